// Stand-in for the Play Billing library (com.android.billingclient.api), a billing service that is not rebuilt here:
// told the purchases that are owned.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
