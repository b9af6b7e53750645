// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that is not rebuilt here: what a login asks for.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.List;

public class LineAuthenticationParams {
    private final List<Scope> mScopes;

    private LineAuthenticationParams(List<Scope> scopes) {
        mScopes = scopes;
    }

    public List<Scope> getScopes() {
        return mScopes;
    }

    public static final class Builder {
        private List<Scope> mScopes;

        public Builder scopes(List<Scope> scopes) {
            mScopes = scopes;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(mScopes);
        }
    }
}
