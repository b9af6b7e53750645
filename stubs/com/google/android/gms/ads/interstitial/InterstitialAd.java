// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt here: an interstitial. It loads for any ad
// unit while the device is online, and fails with a network error otherwise. Shown, it reports shown and
// then, as it closes, dismissed. Callbacks come on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private final String mAdUnitId;
    private FullScreenContentCallback mFullScreenContentCallback;

    private InterstitialAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                callback.onAdLoaded(new InterstitialAd(adUnitId));
            } else {
                callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NETWORK_ERROR, "Network error."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mFullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "show " + mAdUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mFullScreenContentCallback != null) {
                mFullScreenContentCallback.onAdShowedFullScreenContent();
                mFullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
