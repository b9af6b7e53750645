// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: the token of the
// account that signed in on the stand-in's login screen, and the account itself.
package com.facebook;

import android.os.Bundle;

import java.util.Set;

public final class AccessToken {
    private static AccessToken sCurrent;
    private final String mToken;
    private final long mExpires;
    final Bundle mAccount;
    final Set<String> mPermissions;

    /**
     * @param expires    the time it expires, in milliseconds since the epoch
     * @param account    id, name, email and picture (a URL) of the account
     */
    public AccessToken(String token, long expires, Bundle account, Set<String> permissions) {
        mToken = token;
        mExpires = expires;
        mAccount = account;
        mPermissions = permissions;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        sCurrent = token;
    }

    public String getToken() {
        return mToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= mExpires;
    }
}
