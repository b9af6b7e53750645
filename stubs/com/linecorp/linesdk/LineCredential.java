// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that is not rebuilt here: the credential of a login.
package com.linecorp.linesdk;

public class LineCredential {
    private final LineAccessToken mAccessToken;

    public LineCredential(LineAccessToken accessToken) {
        mAccessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return mAccessToken;
    }
}
