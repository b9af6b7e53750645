// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that is not rebuilt here: a permission that a login asks for.
package com.linecorp.linesdk;

public class Scope {
    public static final Scope PROFILE = new Scope("profile");

    private final String mCode;

    private Scope(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
