/*
 * Drives the loadAd, showAd and offline host steps and checks the ad lines printed for three
 * cases: a load then a show, a show with nothing loaded, and a load made with no active network.
 */
package com.fyber.inneractive.sdk.dv.interstitial;

import org.junit.Test;

import java.util.List;

import uni.UNIFE53BBB.HostTest;

public class bTest extends HostTest {
    @Test
    public void aLoadedInterstitialIsShownThenDismissed() throws Exception {
        assertPrinted(run("[['loadAd','spot-7'],['showAd']]"), "ad ", "ad d() loaded", "ad e() true", "ad v() shown", "ad i() dismissed");
    }

    @Test
    public void beforeALoadNothingIsShown() throws Exception {
        assertPrinted(run("[['showAd']]"), "ad ", "ad e() false");
    }

    @Test
    public void aFailedLoadIsReportedWithItsSpot() throws Exception {
        List<String> lines = run("[['offline'],['loadAd','spot-7'],['showAd']]");
        assertPrinted(lines, "ad ", "ad f() failed", "ad e() false");
        // The failure is also expected in the log, naming the spot passed to loadAd.
        assertPrinted(lines, "log DV", "log DV: Load error, spot spot-7: Network error.");
    }
}
