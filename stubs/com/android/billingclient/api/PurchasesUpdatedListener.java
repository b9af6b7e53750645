// Stand-in for the Play Billing library (com.android.billingclient.api), a billing service that is not rebuilt here:
// told how a purchase flow ended.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
