// Stand-in for the ironSource SDK (com.ironsource), an ad service that is not rebuilt here: an error of the ad network.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final int mErrorCode;
    private final String mErrorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
