/*
 * Exposes IronSource mediation to uni-app JavaScript: initIronSource starts the SDK, and
 * showRewardedAd and showInterstitialAd present an ad for a placement. Each show call stores its
 * callback and placement in fields. The listener methods below report later events through the
 * stored callback, mostly as a code and message, so a newer show call takes over the events of any
 * ad still running. An interstitial load is requested right after init and after each close, and a
 * show request that finds no ad ready sets a pending flag that onInterstitialAdReady consumes. The
 * constructor registers the listeners, and activity resume and pause are forwarded to IronSource.
 */
package com.gui.is;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.gui.is.constant.CallBackCode;
import com.gui.is.utils.CallbackUtil;
import com.gui.is.utils.LogUtil;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

public class IronSourceMediation extends UniModule implements RewardedVideoListener, InterstitialListener {
    private static final String TAG = IronSourceMediation.class.getSimpleName();
    /**
     * Both callbacks stay null until a show call arrives with a non-empty placement; listener
     * events before that are handed a null callback.
     */
    private UniJSCallback mRewardCallback;
    private UniJSCallback mInterstitialCallback;
    private String mRewardPlacementId;
    private String mInterstitialPlacementId;
    /**
     * Set when showInterstitialAd finds no ad ready; cleared when onInterstitialAdReady shows the
     * ad or the load fails.
     */
    private boolean mInterstitialShowPending = false;
    /**
     * Set only inside onInitializationComplete, so until that callback runs, a repeated
     * initIronSource call is not blocked.
     */
    private boolean hasInitIronSource = false;
    /**
     * Holds the latest value reported to onRewardedVideoAvailabilityChanged.
     */
    private boolean isAvailability = false;

    public IronSourceMediation() {
        // Registers this instance through the static IronSource setters so that rewarded and
        // interstitial events arrive here.
        IronSource.setRewardedVideoListener(this);
        IronSource.setInterstitialListener(this);
    }

    @UniJSMethod(uiThread = true)
    public void showRewardedAd(String placementId, UniJSCallback uniJSCallback) {
        // Checked before storing, so an empty id is answered on the given callback and the
        // previously stored callback stays in place.
        if (TextUtils.isEmpty(placementId)) {
            CallbackUtil.handleCallback(uniJSCallback, CallBackCode.PLACEMENT_ID_EMPTY_CODE, "placementId cannot be empty");
            return;
        }
        mRewardCallback = uniJSCallback;
        mRewardPlacementId = placementId;
        // Unlike interstitials, no load is requested and nothing is left pending; the caller gets
        // SHOW_ADS_FAILED_CODE and can retry once onRewardedVideoAvailabilityChanged reports true.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo(placementId);
        } else {
            LogUtil.e("IronSource reward video ad not ready.");
            CallbackUtil.handleCallback(mRewardCallback, CallBackCode.SHOW_ADS_FAILED_CODE, "IronSource reward video ad not ready.");
        }
    }

    @UniJSMethod(uiThread = true)
    public void showInterstitialAd(String placementId, UniJSCallback uniJSCallback) {
        if (TextUtils.isEmpty(placementId)) {
            CallbackUtil.handleCallback(uniJSCallback, CallBackCode.PLACEMENT_ID_EMPTY_CODE, "placementId cannot be empty");
            return;
        }
        mInterstitialCallback = uniJSCallback;
        mInterstitialPlacementId = placementId;
        LogUtil.e("interstitial placementId: " + placementId);
        LogUtil.e("ironSource is Interstitial Ready: " + IronSource.isInterstitialReady());
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial(placementId);
        } else {
            LogUtil.e("do load interstitial ad.");
            // Shown by onInterstitialAdReady once loaded.
            mInterstitialShowPending = true;
            // If this load fails, onInterstitialAdLoadFailed clears the flag and reports
            // LOAD_ADS_FAILED_CODE to this callback.
            IronSource.loadInterstitial();
        }
    }

    @UniJSMethod(uiThread = true)
    public void initIronSource(String appKey, UniJSCallback uniJSCallback) {
        LogUtil.e("start to initIronSource function");
        // Returns with no reply to the callback, which is used only for the two error cases below;
        // a successful init is never reported to it.
        if (hasInitIronSource) {
            LogUtil.e("has init iron source ad.");
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            CallbackUtil.handleCallback(uniJSCallback, CallBackCode.APP_KEY_EMPTY_CODE, "appKey cannot be empty");
            return;
        }
        //Note: The init method can be called only on Activity Context.
        if (!(mUniSDKInstance.getContext() instanceof Activity)) {
            CallbackUtil.handleCallback(uniJSCallback, CallBackCode.NOT_IN_ACTIVITY_CODE, "Error, Ads cannot be displayed on the current page");
            return;
        }
        //In case you are working with no IronSource CallBacks to know when video is available.
        LogUtil.e("start to init IronSource Ads.");
        LogUtil.e("appKey: " + appKey);
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        //This call is to set network monitor
        IronSource.shouldTrackNetworkState(mUniSDKInstance.getContext(), true);
        //This method doesn't setting the user id, need to call IronSource.setUserID(<userId>) for that
        IronSource.setUserId(IronSource.getAdvertiserId(mUniSDKInstance.getContext()));
        // The instanceof check above makes this cast succeed; the init listener only sets
        // hasInitIronSource.
        IronSource.init((Activity) mUniSDKInstance.getContext(), appKey, new InitializationListener() {
            @Override
            public void onInitializationComplete() {
                hasInitIronSource = true;
                LogUtil.e("ironSource onInitializationComplete.");
            }
        });
        // Load an interstitial ad.
        IronSource.loadInterstitial();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // Forwarded only when the context is an Activity, because IronSource.onResume needs one;
        // the same holds for onPause below.
        if (mUniSDKInstance.getContext() instanceof Activity) {
            IronSource.onResume((Activity) mUniSDKInstance.getContext());
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        if (mUniSDKInstance.getContext() instanceof Activity) {
            IronSource.onPause((Activity) mUniSDKInstance.getContext());
        }
    }

    //ironSource reward video ad callback
    @Override
    public void onRewardedVideoAdOpened() {
        LogUtil.e("IronSource reward video ad opened.");
        // Both a rewarded ad opening and an interstitial show succeeding report
        // SHOW_ADS_START_CODE.
        CallbackUtil.handleCallback(mRewardCallback, CallBackCode.SHOW_ADS_START_CODE, "IronSource reward video ad opened.");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        LogUtil.e("IronSource reward video ad close.");
        // Close reports SUCCESS_CODE whether or not a reward was granted; the reward arrives
        // separately with ADS_REWARD_CODE.
        CallbackUtil.handleCallback(mRewardCallback, CallBackCode.SUCCESS_CODE, "IronSource reward video ad close.");
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        LogUtil.e("IronSource reward video ad availability changed : " + available);
        isAvailability = available;
        Map<String, Object> data = new HashMap<>();
        data.put("availability", available);
        // Sent as a global event rather than through mRewardCallback, so pages receive it even
        // before any show call.
        mUniSDKInstance.fireGlobalEventCallback("onRewardedVideoAvailabilityChanged", data);
    }

    @Override
    public void onRewardedVideoAdStarted() {
        LogUtil.e("** onRewardedVideoAdStarted **");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        LogUtil.e("** onRewardedVideoAdEnded **");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        int rewardAmount = placement.getRewardAmount();
        String rewardName = placement.getRewardName();
        LogUtil.e("rewardAmount: " + rewardAmount);
        LogUtil.e("rewardName: " + rewardName);
        // Sent as a JSON object rather than the usual code and message; for example, a placement
        // granting 10 coins gives {rewardAmount: 10, rewardName: "coins", code: ADS_REWARD_CODE}.
        JSONObject data = new JSONObject();
        data.put("rewardAmount", rewardAmount);
        data.put("rewardName", rewardName);
        data.put("code", CallBackCode.ADS_REWARD_CODE);
        CallbackUtil.handleCallback(mRewardCallback, data);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        // Embeds the SDK code and text: code 1 with text "x" yields "IronSource reward video ad
        // show failed [1] x".
        String msg = "IronSource reward video ad show failed [" + ironSourceError.getErrorCode() + "] " + ironSourceError.getErrorMessage();
        LogUtil.e(msg);
        CallbackUtil.handleCallback(mRewardCallback, CallBackCode.SHOW_ADS_FAILED_CODE, msg);
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        String msg = "IronSource reward video ad clicked: " + placement.getPlacementName();
        LogUtil.e(msg);
        CallbackUtil.handleCallback(mRewardCallback, CallBackCode.ADS_SHOW_CLICK_CODE, msg);
    }
    //end ironSource reward video ad callback

    //ironSource interstitial video ad callback

    @Override
    public void onInterstitialAdReady() {
        LogUtil.e("IronSource interstitial video ad ready.");
        // Only a show call that found no ad ready sets the flag, so loads from init or after a
        // close just leave an ad ready for the next showInterstitialAd.
        if (mInterstitialShowPending) {
            mInterstitialShowPending = false;
            // Uses the placement from the latest showInterstitialAd call, which may be newer than
            // the call that set the flag.
            IronSource.showInterstitial(mInterstitialPlacementId);
        }
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        String msg = "IronSource interstitial video ad load failed [" + ironSourceError.getErrorCode() + "] " + ironSourceError.getErrorMessage();
        LogUtil.e(msg);
        // With the flag cleared, a later ready event shows nothing until showInterstitialAd is
        // called again.
        mInterstitialShowPending = false;
        // mInterstitialCallback is still null if the load requested by init fails before any show
        // call.
        CallbackUtil.handleCallback(mInterstitialCallback, CallBackCode.LOAD_ADS_FAILED_CODE, msg);
    }

    @Override
    public void onInterstitialAdOpened() {
        LogUtil.e("IronSource interstitial video ad opened.");
    }

    @Override
    public void onInterstitialAdClosed() {
        LogUtil.e("IronSource interstitial video ad close.");
        // Reports the close first, then requests the next interstitial so that a later show can
        // find one ready.
        CallbackUtil.handleCallback(mInterstitialCallback, CallBackCode.SUCCESS_CODE, "IronSource interstitial video ad close.");
        // Load an interstitial ad.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        LogUtil.e("IronSource interstitial video ad show succeeded.");
        CallbackUtil.handleCallback(mInterstitialCallback, CallBackCode.SHOW_ADS_START_CODE, "IronSource interstitial video ad show succeeded.");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        String msg = "IronSource interstitial video ad show failed [" + ironSourceError.getErrorCode() + "] " + ironSourceError.getErrorMessage();
        LogUtil.e(msg);
        CallbackUtil.handleCallback(mInterstitialCallback, CallBackCode.SHOW_ADS_FAILED_CODE, msg);
    }

    @Override
    public void onInterstitialAdClicked() {
        String msg = "IronSource interstitial video ad clicked";
        LogUtil.e(msg);
        CallbackUtil.handleCallback(mInterstitialCallback, CallBackCode.ADS_SHOW_CLICK_CODE, msg);
    }
}
