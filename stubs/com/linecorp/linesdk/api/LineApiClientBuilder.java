// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that is not rebuilt here: builds the client of a channel.
// Its token check, profile and logout go over the network, so on the main thread they throw, as Android does; the
// current access token is read locally.
package com.linecorp.linesdk.api;

import android.content.Context;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.function.Function;

public class LineApiClientBuilder {
    private final String mChannelId;

    public LineApiClientBuilder(Context context, String channelId) {
        mChannelId = channelId;
    }

    public LineApiClient build() {
        String channelId = mChannelId;
        return new LineApiClient() {
            private void network() {
                if (Looper.getMainLooper().isCurrentThread()) {
                    throw new NetworkOnMainThreadException();
                }
            }

            private <R> LineApiResponse<R> fromSession(Function<LineLoginResult, R> read) {
                LineLoginResult session = LineLoginApi.SESSIONS.get(channelId);
                if (session == null) {
                    return LineApiResponse.createAsError(LineApiResponseCode.INTERNAL_ERROR);
                }
                return LineApiResponse.createAsSuccess(read.apply(session));
            }

            @Override
            public LineApiResponse<Boolean> verifyToken() {
                network();
                return fromSession(session -> true);
            }

            @Override
            public LineApiResponse<LineAccessToken> getCurrentAccessToken() {
                return fromSession(session -> session.getLineCredential().getAccessToken());
            }

            @Override
            public LineApiResponse<LineProfile> getProfile() {
                network();
                return fromSession(LineLoginResult::getLineProfile);
            }

            @Override
            public LineApiResponse<?> logout() {
                network();
                return LineApiResponse.createAsSuccess(LineLoginApi.SESSIONS.remove(channelId));
            }
        };
    }
}
