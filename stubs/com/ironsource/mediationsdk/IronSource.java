// Stand-in for the ironSource SDK (com.ironsource), an ad service that is not rebuilt here: an ad network that
// always has an ad once initialised. It calls its listeners on the main thread: a shown ad opens, is
// watched (a rewarded video then pays its placement's reward) and is closed.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static final String TAG = "IronSource";
    private static boolean sInitialised;
    private static boolean sInterstitialReady;
    private static RewardedVideoListener sRewardedVideoListener;
    private static InterstitialListener sInterstitialListener;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static IronSourceError initError() {
        return new IronSourceError(508, "Init not completed: call IronSource.init first");
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        Log.i(TAG, "shouldTrackNetworkState " + track);
    }

    public static String getAdvertiserId(Context context) {
        // Gives the device's Android ID here, whereas the ironSource SDK returns the advertising
        // ID.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }

    /**
     * Unlike the real SDK, any app key succeeds here without network work, and the rewarded video
     * is then reported available.
     */
    public static void init(Activity activity, String appKey, InitializationListener listener) {
        Log.i(TAG, "init " + appKey);
        post(() -> {
            sInitialised = true;
            listener.onInitializationComplete();
            if (sRewardedVideoListener != null) {
                sRewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
            }
        });
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    public static boolean isRewardedVideoAvailable() {
        return sInitialised;
    }

    public static void showRewardedVideo(String placementName) {
        RewardedVideoListener listener = sRewardedVideoListener;
        post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            // The reward is always named Reward with amount 1 in this stub; the SDK pays what the
            // placement is set up with.
            listener.onRewardedVideoAdRewarded(new Placement(placementName, "Reward", 1));
            listener.onRewardedVideoAdClosed();
        });
    }

    public static boolean isInterstitialReady() {
        return sInterstitialReady;
    }

    public static void loadInterstitial() {
        post(() -> {
            if (!sInitialised) {
                sInterstitialListener.onInterstitialAdLoadFailed(initError());
                return;
            }
            sInterstitialReady = true;
            sInterstitialListener.onInterstitialAdReady();
        });
    }

    /**
     * Shows even when no interstitial is ready or init never ran; the SDK reports a show failure
     * then.
     */
    public static void showInterstitial(String placementName) {
        InterstitialListener listener = sInterstitialListener;
        sInterstitialReady = false;
        post(() -> {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        loadBanner(banner, null);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        Log.i(TAG, "loadBanner " + banner.getSize().getDescription() + " " + placementName);
        post(() -> {
            BannerListener listener = banner.getBannerListener();
            if (!sInitialised) {
                listener.onBannerAdLoadFailed(initError());
            } else {
                listener.onBannerAdLoaded();
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        Log.i(TAG, "destroyBanner " + banner.getSize().getDescription());
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
