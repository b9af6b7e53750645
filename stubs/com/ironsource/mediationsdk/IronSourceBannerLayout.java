// Stand-in for the ironSource SDK (com.ironsource), an ad service that is not rebuilt here: the view that a banner shows in.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private final ISBannerSize mSize;
    private BannerListener mBannerListener;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        mSize = size;
    }

    public ISBannerSize getSize() {
        return mSize;
    }

    public BannerListener getBannerListener() {
        return mBannerListener;
    }

    public void setBannerListener(BannerListener listener) {
        mBannerListener = listener;
    }
}
