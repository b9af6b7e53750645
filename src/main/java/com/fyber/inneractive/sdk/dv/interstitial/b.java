/*
 * Loads and shows a Google Mobile Ads interstitial. The load method a(AdRequest, listener) stores
 * the listener in g and starts an asynchronous load, whose result arrives in k. On success, k
 * keeps the ad in i, which makes e() return true and lets a(listener, Activity) show it. Before
 * showing, the ad is given l_2, which forwards shown and dismissed events to the listener stored
 * in j. Load therefore has to come before show, and show does nothing while no ad is held.
 */
package com.fyber.inneractive.sdk.dv.interstitial;

import android.app.Activity;

import com.fyber.inneractive.sdk.config.global.s;
import com.fyber.inneractive.sdk.config.z;
import com.fyber.inneractive.sdk.dv.f;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.util.l;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class b extends com.fyber.inneractive.sdk.a_2<InterstitialAd> {
    public final InterstitialAdLoadCallback k = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // A load result that arrives with no listener registered is dropped, so i stays unset
            // and e() keeps returning false.
            if (g != null) {
                i = interstitialAd;
                f();
                ((com.fyber.inneractive.sdk.dv.b) g).d();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            com.fyber.inneractive.sdk.dv.d callback = g;
            if (callback != null) {
                ((com.fyber.inneractive.sdk.dv.b) callback).f();
                InneractiveAdRequest adRequest = a;
                String spotId = adRequest != null ? adRequest.getSpotId() : null;
                // The failure is reported with the request's spot id, or null when no request is
                // held, together with the ad library's error message.
                com.fyber.inneractive.sdk.dv.handler.c.a(spotId, com.fyber.inneractive.sdk.dv.enums.a_2.Load, a, (f) b.this.b_3, loadAdError.getMessage());
            }
        }
    };

    public final FullScreenContentCallback l_2 = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            a_2 listener = j;
            if (listener != null) {
                listener.v();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            a_2 listener = j;
            if (listener != null) {
                listener.i();
            }
        }
    };

    public b(z config, s sdkSettings, f dvContext) {
        super(config, sdkSettings, dvContext);
    }

    @Override
    public void a(AdRequest adRequest, com.fyber.inneractive.sdk.dv.d listener) {
        // g must be set before the load starts, because both callbacks in k return early while it
        // is null.
        g = listener;
        InterstitialAd.load(
                l.a,
                "FyberInterstitial",
                adRequest,
                k);
    }

    @Override
    public boolean e() {
        return i != null;
    }

    @Override
    public void a(a_2 listener, Activity activity) {
        j = listener;
        // Calling show before a successful load, or after a failed one, shows nothing and sends no
        // events, though j is still replaced.
        if (i != null) {
            i.setFullScreenContentCallback(l_2);
            i.show(activity);
        }
    }

    @Override
    public boolean d() {
        return true;
    }

}
