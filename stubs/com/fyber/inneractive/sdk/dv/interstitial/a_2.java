// Stand-in for the ad SDK (com.fyber.inneractive.sdk), which is not rebuilt here: the listener of a shown interstitial:
// v() shown, i() dismissed.
package com.fyber.inneractive.sdk.dv.interstitial;

public interface a_2 {
    void v();

    void i();
}
