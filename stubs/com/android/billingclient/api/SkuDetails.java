// Stand-in for the Play Billing library (com.android.billingclient.api), a billing service that is not rebuilt here:
// a product's details, read from their JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String mOriginalJson;
    private final JSONObject mParsedJson;

    public SkuDetails(String originalJson) throws JSONException {
        mOriginalJson = originalJson;
        mParsedJson = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSku() {
        return mParsedJson.optString("productId");
    }

    public String getType() {
        return mParsedJson.optString("type");
    }
}
