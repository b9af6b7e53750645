// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that is not rebuilt here: the login screen. Its answer
// carries the account that signed in (extras userId, displayName, statusMessage, pictureUrl, accessToken),
// or none (canceled), or the extra error (its message). A login keeps the session for the screen's channel.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LineLoginApi {
    /** The logged-in session of each channel. */
    public static final Map<String, LineLoginResult> SESSIONS = new ConcurrentHashMap<>();
    private static String sLoginChannelId;

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        sLoginChannelId = channelId;
        List<String> scopes = new ArrayList<>();
        for (Scope scope : params.getScopes()) {
            scopes.add(scope.getCode());
        }
        return new Intent("com.linecorp.linesdk.LOGIN")
                .putExtra("channelId", channelId)
                .putExtra("scopes", String.join(" ", scopes));
    }

    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        if (data != null && data.getStringExtra("error") != null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null,
                    new LineApiError(data.getStringExtra("error")));
        }
        if (data == null || data.getStringExtra("userId") == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, null, null);
        }
        String pictureUrl = data.getStringExtra("pictureUrl");
        LineLoginResult result = new LineLoginResult(LineApiResponseCode.SUCCESS,
                new LineProfile(data.getStringExtra("userId"), data.getStringExtra("displayName"),
                        pictureUrl == null ? null : Uri.parse(pictureUrl), data.getStringExtra("statusMessage")),
                new LineCredential(new LineAccessToken(data.getStringExtra("accessToken"))), null);
        SESSIONS.put(sLoginChannelId, result);
        return result;
    }
}
