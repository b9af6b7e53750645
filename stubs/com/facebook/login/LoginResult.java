// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: the result of a login.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken mAccessToken;

    public LoginResult(AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }
}
