// Stand-in for the Play Billing library (com.android.billingclient.api), a billing service that is not rebuilt here:
// told the answer to a consume request.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
