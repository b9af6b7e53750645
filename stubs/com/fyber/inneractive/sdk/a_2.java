// Stand-in for the ad SDK (com.fyber.inneractive.sdk), which is not rebuilt here: the base of an adapter of its DV
// path over Google's ads. The SDK sets the request a, loads the adapter with a listener (g), and shows the
// loaded ad (i) with a show listener (j).
package com.fyber.inneractive.sdk;

import android.app.Activity;
import android.util.Log;

import com.fyber.inneractive.sdk.config.global.s;
import com.fyber.inneractive.sdk.config.z;
import com.fyber.inneractive.sdk.dv.d;
import com.fyber.inneractive.sdk.dv.f;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.google.android.gms.ads.AdRequest;

public abstract class a_2<T> {
    public InneractiveAdRequest a;
    public final f b_3;
    public d g;
    public T i;
    public com.fyber.inneractive.sdk.dv.interstitial.a_2 j;

    public a_2(z config, s sdkSettings, f dvContext) {
        b_3 = dvContext;
    }

    /** Loads an ad for the request; the outcome goes to the listener. */
    public abstract void a(AdRequest adRequest, d listener);

    /** Whether an ad is loaded. */
    public abstract boolean e();

    /** Shows the loaded ad; its events go to the listener. */
    public abstract void a(com.fyber.inneractive.sdk.dv.interstitial.a_2 listener, Activity activity);

    public abstract boolean d();

    /** Called once an ad has loaded. */
    public void f() {
        Log.i("a_2", "ad loaded for spot " + (a == null ? null : a.getSpotId()));
    }
}
