// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that is not rebuilt here: the result of a login.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

/**
 * Holds one login's outcome unchanged; in this stub only an error carries error data, and only a
 * success carries profile and credential.
 */
public class LineLoginResult {
    private final LineApiResponseCode mResponseCode;
    private final LineProfile mLineProfile;
    private final LineCredential mLineCredential;
    private final LineApiError mErrorData;

    LineLoginResult(LineApiResponseCode responseCode, LineProfile lineProfile, LineCredential lineCredential, LineApiError errorData) {
        mResponseCode = responseCode;
        mLineProfile = lineProfile;
        mLineCredential = lineCredential;
        mErrorData = errorData;
    }

    public LineApiResponseCode getResponseCode() {
        return mResponseCode;
    }

    public LineProfile getLineProfile() {
        return mLineProfile;
    }

    public LineCredential getLineCredential() {
        return mLineCredential;
    }

    public LineApiError getErrorData() {
        return mErrorData;
    }
}
