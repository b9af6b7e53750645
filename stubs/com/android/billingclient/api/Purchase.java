// Stand-in for the Play Billing library (com.android.billingclient.api), a billing service that is not rebuilt here:
// a purchase, read from its JSON: purchaseState (0 purchased, 2 pending), acknowledged, purchaseToken.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject mParsedJson;

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public Purchase(String originalJson, String signature) throws JSONException {
        mParsedJson = new JSONObject(originalJson);
    }

    public int getPurchaseState() {
        switch (mParsedJson.optInt("purchaseState", 1)) {
            case 0:
                return PurchaseState.PURCHASED;
            case 2:
                return PurchaseState.PENDING;
            default:
                return PurchaseState.UNSPECIFIED_STATE;
        }
    }

    public boolean isAcknowledged() {
        return mParsedJson.optBoolean("acknowledged", false);
    }

    public String getPurchaseToken() {
        return mParsedJson.optString("purchaseToken");
    }
}
