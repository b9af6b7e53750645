// Stand-in for the Play Billing library (com.android.billingclient.api), a billing service that is not rebuilt here:
// told the details of the products looked up.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
