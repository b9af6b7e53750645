// Stand-in for the Play Billing library (com.android.billingclient.api), a billing service that is not rebuilt here:
// the answer to a request.
package com.android.billingclient.api;

public final class BillingResult {
    private final int mResponseCode;
    private final String mDebugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        mResponseCode = responseCode;
        mDebugMessage = debugMessage;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getDebugMessage() {
        return mDebugMessage;
    }
}
