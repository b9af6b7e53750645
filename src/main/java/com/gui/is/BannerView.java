/*
 * Hosts an IronSource banner ad in a RelativeLayout as a uni-app component and passes the banner's
 * listener events to the page as component events. The page sets the bannerSize and adUnitId
 * props. Each setter stores its value and calls doLoadBanner, which acts only once both are
 * non-empty: it destroys any previous banner, then creates, attaches and loads a new one.
 * refreshBanner reloads the current banner, and destroy releases it. Failures from IronSource,
 * from an unknown size name or from an exception all reach the page as onAdLoadFailed with an
 * error message and code.
 */
package com.gui.is;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gui.is.utils.LogUtil;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;

import java.util.HashMap;
import java.util.Map;

public class BannerView extends UniComponent<RelativeLayout> implements BannerListener {
    private static final String TAG = BannerView.class.getSimpleName();
    private Context mContext;
    /**
     * Starts empty, while mBannerSize starts null; TextUtils.isEmpty treats both as unset.
     */
    private String mAdUnitId = "";
    private String mBannerSize;
    /**
     * Null until doLoadBanner creates a banner; each later prop change replaces it with a new
     * instance.
     */
    private IronSourceBannerLayout ironSourceBanner;

    public BannerView(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    private RelativeLayout bannerLayout;


    @Override
    protected RelativeLayout initComponentHostView(Context context) {
        bannerLayout = new RelativeLayout(context);
        // Kept for the Toast that refreshBanner shows.
        mContext = context;
        return bannerLayout;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Null if no banner was ever created, for example when a prop never arrived or the size
        // name was unknown.
        if (ironSourceBanner != null) {
            IronSource.destroyBanner(ironSourceBanner);
        }
    }

    @UniJSMethod
    public void refreshBanner() {
        if (TextUtils.isEmpty(mAdUnitId) || TextUtils.isEmpty(mBannerSize)) {
            Toast.makeText(mContext, "Incomplete data!", Toast.LENGTH_SHORT).show();
        } else {
            // Reloads the banner that doLoadBanner made, without passing the ad unit id again.
            IronSource.loadBanner(ironSourceBanner);
        }
    }

    @UniComponentProp(name = "bannerSize")
    public void setBannerSize(String bannerSize) {
        mBannerSize = bannerSize;
        LogUtil.e("mBannerSize: " + mBannerSize);
        // Props may arrive in either order; nothing loads until the second one arrives, and any
        // later change to either prop rebuilds the banner.
        doLoadBanner();
    }

    @UniComponentProp(name = "adUnitId")
    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
        LogUtil.e("mAdUnitId: " + mAdUnitId);
        doLoadBanner();
    }

    /**
     * Replaces the banner with a new one, attached and loaded, each time both props are non-empty.
     * An unknown size name or any exception is reported through onAdLoadFailed with code 400.
     */
    public void doLoadBanner() {
        // Cast to Activity for createBanner below; a non-Activity context throws
        // ClassCastException, which the catch reports through onAdLoadFailed.
        Context currentActivity = this.mUniSDKInstance.getContext();
        try {
            if (TextUtils.isEmpty(mBannerSize) || TextUtils.isEmpty(mAdUnitId)) {
                LogUtil.e("Incomplete data");
            } else {
                LogUtil.e("do function doLoadBanner.");
                ISBannerSize bannerSizeModel = null;
                // The String switch is case-sensitive: "banner" matches no case, leaves
                // bannerSizeModel null and produces onAdLoadFailed with code 400.
                switch (mBannerSize) {
                    case "BANNER":
                        bannerSizeModel = ISBannerSize.BANNER;
                        break;
                    case "LARGE":
                        bannerSizeModel = ISBannerSize.LARGE;
                        break;
                    case "RECTANGLE":
                        bannerSizeModel = ISBannerSize.RECTANGLE;
                        break;
                    case "SMART":
                        bannerSizeModel = ISBannerSize.SMART;
                        break;
                }
                if (bannerSizeModel == null) {
                    doLoadFailedCallBack("bannerSize spell error.", 400);
                    return;
                }
                LogUtil.e("bannerSizeModel: " + bannerSizeModel.getDescription());
                // A banner loaded before for other props is destroyed and removed first.
                if (ironSourceBanner != null) {
                    IronSource.destroyBanner(ironSourceBanner);
                    bannerLayout.removeView(ironSourceBanner);
                }
                ironSourceBanner = IronSource.createBanner((Activity) currentActivity, bannerSizeModel);
                // Full width, with the height sized to the banner's content.
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                //Set a BannerListener to banner
                ironSourceBanner.setBannerListener(this);
                // Index 0 makes the banner the first child of the host layout.
                bannerLayout.addView(ironSourceBanner, 0, layoutParams);
                // The outcome arrives through the BannerListener methods below, ending in either
                // onAdLoaded or onAdLoadFailed.
                IronSource.loadBanner(ironSourceBanner, mAdUnitId);
            }
        } catch (Exception e) {
            // getMessage may be null, in which case the event carries a null errorMessage.
            doLoadFailedCallBack(e.getMessage(), 400);
            e.printStackTrace();
        }
    }

    @Override
    public void onBannerAdLoaded() {
        LogUtil.e("IronSource BannerView " + "onBannerAdLoaded: " + mAdUnitId);
        // Fired as a component event on this view, with no payload.
        fireEvent("onAdLoaded");
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        LogUtil.e("IronSource BannerView " + "onBannerAdLoadFailed: " + mAdUnitId);
        LogUtil.e("error msg: " + ironSourceError.getErrorMessage());
        LogUtil.e("error code: " + ironSourceError.getErrorCode());
        // IronSource's own message and code go to the same onAdLoadFailed event as local failures,
        // which always use 400.
        doLoadFailedCallBack(ironSourceError.getErrorMessage(), ironSourceError.getErrorCode());
    }

    @Override
    public void onBannerAdClicked() {
        LogUtil.e("IronSource BannerView " + "onBannerAdClicked: " + mAdUnitId);
        fireEvent("onAdClicked");
    }

    @Override
    public void onBannerAdScreenPresented() {
        LogUtil.e("IronSource BannerView " + "onBannerAdScreenPresented: " + mAdUnitId);
        fireEvent("onAdScreenPresented");
    }

    @Override
    public void onBannerAdScreenDismissed() {
        LogUtil.e("IronSource BannerView " + "onBannerAdScreenDismissed: " + mAdUnitId);
        fireEvent("onAdScreenDismissed");
    }

    @Override
    public void onBannerAdLeftApplication() {
        LogUtil.e("IronSource BannerView " + "onBannerAdLeftApplication: " + mAdUnitId);
        fireEvent("onAdLeftApplication");
    }

    /**
     * Nests the pair under the key detail; for example, the size error becomes {detail:
     * {errorMessage: "bannerSize spell error.", errorCode: 400}}.
     */
    private void doLoadFailedCallBack(String errorMessage, int errorCode) {
        Map<String, Object> detail = new HashMap<>();
        Map<String, Object> errorInfo = new HashMap<>();
        errorInfo.put("errorMessage", errorMessage);
        errorInfo.put("errorCode", errorCode);
        detail.put("detail", errorInfo);
        fireEvent("onAdLoadFailed", detail);
    }
}
