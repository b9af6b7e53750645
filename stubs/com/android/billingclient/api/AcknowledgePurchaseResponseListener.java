// Stand-in for the Play Billing library (com.android.billingclient.api), a billing service that is not rebuilt here:
// told the answer to an acknowledge request.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
