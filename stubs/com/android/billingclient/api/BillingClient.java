// Stand-in for the Play Billing library (com.android.billingclient.api), a billing service that is not rebuilt here:
// it connects, lists the products of a catalogue file and takes no payment. The system property
// billing.catalogue names the file: a JSON array of product details, each with productId and type.
// A purchase flow ends unpaid, nothing is owned, and acknowledge and consume answer ITEM_NOT_OWNED.
// Listeners are called on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final String TAG = "BillingClient";

    public interface BillingResponseCode {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener mListener;
    private boolean mReady;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    /**
     * The context is ignored in this stub, unlike Play Billing, which uses it to bind to the Play
     * Store's billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Setup always finishes with OK and onBillingServiceDisconnected is never called in this stub,
     * unlike Play Billing, where the connection can fail or drop.
     */
    public void startConnection(BillingClientStateListener listener) {
        post(() -> {
            mReady = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Answers without checking for a connection, unlike Play Billing, which answers
     * SERVICE_DISCONNECTED until startConnection has finished.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        BillingResult result = new BillingResult(BillingResponseCode.OK, "");
        List<SkuDetails> found = new ArrayList<>();
        String catalogue = System.getProperty("billing.catalogue");
        try {
            JSONArray products = catalogue == null ? new JSONArray()
                    : new JSONArray(new String(Files.readAllBytes(Paths.get(catalogue)), "UTF-8"));
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (product.optString("type").equals(params.mSkuType) && params.mSkusList.contains(product.optString("productId"))) {
                    found.add(new SkuDetails(product.toString()));
                }
            }
        } catch (Exception e) {
            result = new BillingResult(BillingResponseCode.ERROR, "catalogue " + catalogue + ": " + e);
        }
        BillingResult answer = result;
        post(() -> listener.onSkuDetailsResponse(answer, found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i(TAG, "launchBillingFlow " + params.mSkuDetails.getOriginalJson()
                + " accountId=" + params.mObfuscatedAccountId + " profileId=" + params.mObfuscatedProfileId);
        post(() -> mListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No payment is taken here."), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), Collections.emptyList()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Log.i(TAG, "acknowledgePurchase " + params.mPurchaseToken);
        post(() -> listener.onAcknowledgePurchaseResponse(notOwned(params.mPurchaseToken)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Log.i(TAG, "consumeAsync " + params.mPurchaseToken);
        post(() -> listener.onConsumeResponse(notOwned(params.mPurchaseToken), params.mPurchaseToken));
    }

    private static BillingResult notOwned(String purchaseToken) {
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Not owned: " + purchaseToken);
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with no checks, unlike Play Billing, which throws IllegalArgumentException when
         * no listener is set or enablePendingPurchases was not called.
         */
        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
