// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt here: told when a full-screen ad is shown
// and dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
