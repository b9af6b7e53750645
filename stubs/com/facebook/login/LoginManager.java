// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: it ends the local session.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
