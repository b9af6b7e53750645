/*
 * Exposes Google Play Billing to uni-app JavaScript. Each @UniJSMethod builds Billing parameters
 * from a fastjson object and answers through a UniJSCallback via CallbackUtil, with a success code
 * or 400. doInit creates the shared BillingClient and starts its connection. The other methods
 * then use that client, so doInit has to run first, and again after a disconnect clears it. doPay
 * and doPayAll only launch the purchase screen and keep their callback in payCallback; the outcome
 * comes back later through purchasesUpdatedListener, while queries, acknowledgement and
 * consumption answer from Billing's own response listeners.
 */
package com.google.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.gui.is.constant.CallBackCode;
import com.gui.is.utils.CallbackUtil;
import com.gui.is.utils.LogUtil;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Pay service
 */
public class GooglePayModule extends UniModule {

    private static final String TAG = "GooglePayModule";

    /**
     * Created by doInit and set back to null when the service disconnects; getConnectionState
     * checks both null and isReady before reporting success.
     */
    private BillingClient mBillingClient;
    /**
     * Holds the callback of the latest doPay or doPayAll call; purchase results arrive later
     * through purchasesUpdatedListener and go to whichever callback was stored last.
     */
    private UniJSCallback payCallback;

    /**
     * Implements {@link PurchasesUpdatedListener} to monitor the status of the purchase changes.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {

        @Override
        public void onPurchasesUpdated(final BillingResult billingResult, List<Purchase> purchases) {
            LogUtil.e("*** onPurchasesUpdated ***" + billingResult.getResponseCode());
            // Only an OK response with a non-null list counts as a purchase; any other response
            // code, or a null list, is reported to payCallback as 400.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                handlePurchase(purchases);

            } else {
                CallbackUtil.handleCallback(payCallback, 400, "data error!");
            }
        }

        /**
         * Passes the updated purchases to the pay callback.
         */
        private void handlePurchase(final List<Purchase> purchases) {
            LogUtil.e("*** handlePurchase ***");
            // The result carries a code key and a data key, and data is the list of Purchase
            // objects exactly as Billing delivered it.
            JSONObject result = new JSONObject();
            result.put("code", CallBackCode.SUCCESS_CODE);
            result.put("data", purchases);
            CallbackUtil.handleCallback(payCallback, result);
        }
    };

    /**
     * @param paramJSONObject "original": "originalJson",
     *                        "signature": "signature"
     * @param callback        code=200        success
     *                        code=400        error
     */
    @UniJSMethod
    public void doAcknowledgePurchase(final JSONObject paramJSONObject, final UniJSCallback callback) {
        try {
            // The original field must be a JSON object rather than a string; it is serialized back
            // with toJSONString so that Purchase can parse it.
            if (paramJSONObject != null && paramJSONObject.getJSONObject("original") != null) {
                LogUtil.e("paramJSONObject: " + paramJSONObject);
                LogUtil.e("original: " + paramJSONObject.getJSONObject("original"));

                String originalJson = paramJSONObject.getJSONObject("original").toJSONString();
                String signature = paramJSONObject.getString("signature");

                // Purchase parses originalJson and throws a JSONException on malformed input,
                // which the catch below turns into a 400 carrying the exception message.
                Purchase purchase = new Purchase(originalJson, signature);
                // Only a purchase in the PURCHASED state (not pending) with both strings non-empty
                // goes on to acknowledgement.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && !TextUtils.isEmpty(originalJson)
                        && !TextUtils.isEmpty(signature)) {
                    if (!purchase.isAcknowledged()) {
                        // The token taken from the parsed purchase is what identifies the purchase
                        // to Play for acknowledgement.
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                CallbackUtil.handleCallback(callback, CallBackCode.SUCCESS_CODE, "");
                            }
                        });
                    }
                } else {
                    CallbackUtil.handleCallback(callback, 400, "data error!");
                }
            } else {
                CallbackUtil.handleCallback(callback, 400, "data error!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("error: " + e.getMessage());
            CallbackUtil.handleCallback(callback, 400, e.getMessage());
        }
    }

    /**
     * @param paramsJson {
     *                   "purchaseToken": "xxxxx"
     *                   }
     * @param callback   code=200        success
     *                   code=400        error
     */
    @UniJSMethod
    public void doConsume(JSONObject paramsJson, final UniJSCallback callback) {
        // paramsJson must not be null, because it is read here before any check.
        LogUtil.e("paramsJson: " + paramsJson.toJSONString());
        String purchaseToken = paramsJson.getString("purchaseToken");
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                LogUtil.e("Consume \u4ea4\u6613\u6210\u529f\u3002");
                CallbackUtil.handleCallback(callback, CallBackCode.SUCCESS_CODE, "");
            }
        };
        // consumeAsync returns at once; the callback is answered from the listener when Play
        // responds.
        mBillingClient.consumeAsync(consumeParams, listener);
    }

    @UniJSMethod
    public void getConnectionState(UniJSCallback callback) {
        if (mBillingClient != null && mBillingClient.isReady()) {
            CallbackUtil.handleCallback(callback, CallBackCode.SUCCESS_CODE, "");
        } else {
            CallbackUtil.handleCallback(callback, 400, "");
        }
    }

    @UniJSMethod
    public void doInit(JSONObject paramJSONObject, final UniJSCallback callback) {
        // Each call builds a new client and replaces the previous reference; the Billing library
        // requires pending purchases to be enabled when the client is built.
        mBillingClient = BillingClient.newBuilder(mUniSDKInstance.getContext())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        LogUtil.e("do init function.");

        // startConnection is asynchronous, so a call made before onBillingSetupFinished finds a
        // client that is not ready yet, which getConnectionState reports as 400.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final BillingResult billingResult) {
                CallbackUtil.handleCallback(callback, CallBackCode.SUCCESS_CODE, "");
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Clearing the reference means getConnectionState reports 400 until doInit runs
                // again.
                mBillingClient = null;
            }
        });
    }

    /**
     * @param paramJSONObject {
     *                        "originalJson":"originalJson"
     *                        }
     * @param callback        code=200        success
     *                        code=400        error
     */
    @UniJSMethod
    public void doPay(JSONObject paramJSONObject, UniJSCallback callback) {
        // The module's context must be an Activity, because launchBillingFlow needs one; the cast
        // happens outside the try block.
        Activity activity = (Activity) mUniSDKInstance.getContext();
        // Stored first, so that validation errors and later purchase updates all go to this
        // caller.
        payCallback = callback;
        try {
            // originalJson is the string form of a product's details; new SkuDetails parses it and
            // throws a JSONException on bad input, which is then reported as 400.
            String originalJson = paramJSONObject.getString("originalJson");
            if (TextUtils.isEmpty(originalJson)) {
                CallbackUtil.handleCallback(payCallback, 400, "data error.");
                return;
            }
            BillingFlowParams paymentFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(new SkuDetails(originalJson))
                    .build();
            // launchBillingFlow only opens the purchase screen; the outcome arrives later in
            // purchasesUpdatedListener and goes to payCallback.
            mBillingClient.launchBillingFlow(activity, paymentFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("error: " + e.getMessage());
            CallbackUtil.handleCallback(payCallback, 400, e.getMessage());
        }
    }

    /**
     * @param paramJSONObject {
     *                        "sku":{},
     *                        "accountId":"",
     *                        "profileId":""
     *                        }
     * @param callback        code=200        success
     *                        code=400        error
     */
    @UniJSMethod
    public void doPayAll(JSONObject paramJSONObject, UniJSCallback callback) {
        Activity activity = (Activity) mUniSDKInstance.getContext();
        payCallback = callback;
        String sku;
        String accountId;
        String profileId;
        // Unlike doPay, the product details here are given as a JSON object and are serialized
        // back to a string for SkuDetails.
        if (paramJSONObject.containsKey("sku")) {
            sku = paramJSONObject.getJSONObject("sku").toJSONString();
        } else {
            CallbackUtil.handleCallback(payCallback, 400, "sku is null, data error.");
            return;
        }
        accountId = paramJSONObject.getString("accountId");
        profileId = paramJSONObject.getString("profileId");
        try {
            BillingFlowParams.Builder builder = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(new SkuDetails(sku));
            if (!TextUtils.isEmpty(accountId))
                builder.setObfuscatedAccountId(accountId);
            if (!TextUtils.isEmpty(profileId))
                builder.setObfuscatedProfileId(profileId);
            BillingFlowParams paymentFlowParams = builder.build();
            mBillingClient.launchBillingFlow(activity, paymentFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("error: " + e.getMessage());
            CallbackUtil.handleCallback(payCallback, 400, e.getMessage());
        }
    }

    /**
     * Used for querying purchases that have already been made by the user.
     *
     * @param paramJSONObject {
     *                        "skuType":"inapp" or "subs"
     *                        }
     * @param callback        code=200        success
     *                        code=400        error
     */
    @UniJSMethod
    public void doQueryPurchases(JSONObject paramJSONObject, final UniJSCallback callback) {
        // skuType is passed straight to queryPurchasesAsync; the doc above lists inapp and subs as
        // its values.
        String skuType = paramJSONObject.getString("skuType");
        mBillingClient.queryPurchasesAsync(skuType, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                JSONObject result = new JSONObject();
                // The success code depends only on billingResult being non-null, and the
                // BillingResult itself is passed along for callers to inspect. The purchase list
                // is added only when it is non-empty, so a missing purchasesList means no
                // purchases.
                if (billingResult != null) {
                    result.put("code", CallBackCode.SUCCESS_CODE);
                    result.put("billingResult", billingResult);
                    if (list != null && !list.isEmpty())
                        result.put("purchasesList", list);
                } else {
                    result.put("code", 400);
                    result.put("data", "\u6682\u65e0\u4ea4\u6613");
                }
                CallbackUtil.handleCallback(callback, result);
            }
        });
    }

    /**
     * @param paramJSONObject {
     *                        "inapp":[],
     *                        "subs":[]
     *                        }
     * @param callback        code=200        success
     *                        code=400        error
     */
    @UniJSMethod
    public void doQuerySku(JSONObject paramJSONObject, final UniJSCallback callback) {
        List<String> inappSkuList = new ArrayList<>();
        List<String> subsSkuList = new ArrayList<>();
        LogUtil.e("do querySku function.");

        // A missing key leaves its list empty; for example {"inapp":["a","b"]} gives inappSkuList
        // [a, b] and an empty subsSkuList.
        if (paramJSONObject.containsKey("inapp")) {
            JSONArray jsonArray = paramJSONObject.getJSONArray("inapp");
            for (int i = 0; i < jsonArray.size(); i++) {
                // Each array element is read as a string.
                inappSkuList.add(jsonArray.getString(i));
            }
        }

        if (paramJSONObject.containsKey("subs")) {
            JSONArray jsonArray = paramJSONObject.getJSONArray("subs");
            for (int i = 0; i < jsonArray.size(); i++) {
                subsSkuList.add(jsonArray.getString(i));
            }
        }

        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        // A list is set on the builder, together with its matching type, only when it is
        // non-empty.
        if (!inappSkuList.isEmpty()) {
            skuDetailsParamsBuilder
                    .setSkusList(inappSkuList)
                    .setType(BillingClient.SkuType.INAPP);
        }
        if (!subsSkuList.isEmpty()) {
            skuDetailsParamsBuilder
                    .setSkusList(subsSkuList)
                    .setType(BillingClient.SkuType.SUBS);
        }
        mBillingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                JSONObject result = new JSONObject();
                // A null or empty list is reported as 400 with no list attached; the count logged
                // below is 0 when the list is null.
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    result.put("code", CallBackCode.SUCCESS_CODE);
                    result.put("list", skuDetailsList);
                } else {
                    result.put("code", 400);
                }
                LogUtil.e("querySku result skuDetailsList size: " + (skuDetailsList != null ? skuDetailsList.size() : 0));
                CallbackUtil.handleCallback(callback, result);
            }
        });
    }
}
