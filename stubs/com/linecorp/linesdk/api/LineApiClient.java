// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that is not rebuilt here: the API of a channel, answered
// from the session that the channel's last login kept.
package com.linecorp.linesdk.api;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineProfile;

public interface LineApiClient {
    LineApiResponse<Boolean> verifyToken();

    LineApiResponse<LineAccessToken> getCurrentAccessToken();

    LineApiResponse<LineProfile> getProfile();

    LineApiResponse<?> logout();
}
