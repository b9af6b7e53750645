// Stand-in for the Play Billing library (com.android.billingclient.api), a billing service that is not rebuilt here:
// told when the connection is set up or lost.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
