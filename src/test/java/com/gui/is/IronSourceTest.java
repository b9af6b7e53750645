/*
 * Drives IronSourceMediation and the BannerView component through the host: initialisation,
 * rewarded and interstitial ads, activity pause and resume, and banner loading. Most cases make
 * some calls before INIT and some after it, so the expected answers show which parameter checks
 * run first and what a call made before initialisation reports.
 */
package com.gui.is;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import uni.UNIFE53BBB.HostTest;

public class IronSourceTest extends HostTest {
    private static final String ADS = "com.gui.is.IronSourceMediation";
    private static final String BANNER = "com.gui.is.BannerView";
    /**
     * One initIronSource step ending in a comma; the replace in the first test turns it into the
     * array's last step.
     */
    private static final String INIT = "['" + ADS + "','initIronSource','app-key'],";

    @Test
    public void initIronSourceInitialisesOnceAndAnnouncesTheRewardedVideo() throws Exception {
        // An empty key is refused, then the key is sent twice, yet only one init log line and one
        // availability event are expected.
        List<String> lines = run("[['" + ADS + "','initIronSource','']," + INIT + INIT.replace("],", "]]"));
        assertPrinted(lines, "IronSourceMediation.", "IronSourceMediation.initIronSource {'code':1000,'msg':'appKey cannot be empty'}");
        assertPrinted(lines, "event", "event onRewardedVideoAvailabilityChanged {'availability':true}");
        assertPrinted(lines, "log IronSource: init", "log IronSource: init app-key");
    }

    @Test
    public void initIronSourceNeedsAnActivity() {
        IronSourceMediation ads = new IronSourceMediation();
        // An instance built on the Application instead of an Activity is expected to make
        // initIronSource answer 1005.
        ads.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());
        List<Object> answers = new ArrayList<>();
        ads.initIronSource("app-key", into(answers));
        assertEquals(1005, ((JSONObject) answers.get(0)).getIntValue("code"));
    }

    @Test
    public void showRewardedAdPlaysTheVideoOnceOneIsAvailable() throws Exception {
        List<String> lines = run("[['" + ADS + "','showRewardedAd',''],['" + ADS + "','showRewardedAd','main']," + INIT
                + "['" + ADS + "','showRewardedAd','main']]");
        // An empty placement gives 1002 and a placement before init gives 1004. After init, one
        // call is expected to answer several times in order: opened, rewarded, closed.
        assertPrinted(lines, "IronSourceMediation.", "IronSourceMediation.showRewardedAd {'code':1002,'msg':'placementId cannot be empty'}",
                "IronSourceMediation.showRewardedAd {'code':1004,'msg':'IronSource reward video ad not ready.'}",
                "IronSourceMediation.showRewardedAd {'code':1006,'msg':'IronSource reward video ad opened.'}",
                "IronSourceMediation.showRewardedAd {'code':1009,'rewardAmount':1,'rewardName':'Reward'}",
                "IronSourceMediation.showRewardedAd {'code':200,'msg':'IronSource reward video ad close.'}");
    }

    @Test
    public void showInterstitialAdLoadsWhenNotReadyAndShowsWhenReady() throws Exception {
        String show = "['" + ADS + "','showInterstitialAd','level-end']";
        List<String> lines = run("[['" + ADS + "','showInterstitialAd','']," + show + "," + INIT + show + "," + show + "]");
        // Before init, the interstitial is loaded instead of shown, and the load error is passed
        // on with its code 508. After init, each of the two shows gives a succeeded answer and a
        // close answer.
        assertPrinted(lines, "IronSourceMediation.", "IronSourceMediation.showInterstitialAd {'code':1002,'msg':'placementId cannot be empty'}",
                "IronSourceMediation.showInterstitialAd {'code':1003,'msg':'IronSource interstitial video ad load failed [508] Init not completed: call IronSource.init first'}",
                "IronSourceMediation.showInterstitialAd {'code':1006,'msg':'IronSource interstitial video ad show succeeded.'}",
                "IronSourceMediation.showInterstitialAd {'code':200,'msg':'IronSource interstitial video ad close.'}",
                "IronSourceMediation.showInterstitialAd {'code':1006,'msg':'IronSource interstitial video ad show succeeded.'}",
                "IronSourceMediation.showInterstitialAd {'code':200,'msg':'IronSource interstitial video ad close.'}");
    }

    @Test
    public void showInterstitialAdShowsTheAdThatItHadToLoad() throws Exception {
        // A run with no steps only starts the host; the module is then called directly so its
        // answers can be kept as objects.
        run("[]");
        IronSourceMediation ads = (IronSourceMediation) host.module(ADS);
        List<Object> answers = new ArrayList<>();
        ads.initIronSource("app-key", into(answers));
        ads.showInterstitialAd("level-end", into(answers));
        // No run step settles the looper here, so it is idled by hand; the codes 1006 then 200
        // show the ad was shown within the same call that had to load it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1006, 200]", answers.stream().map(answer -> ((JSONObject) answer).getIntValue("code"))
                .collect(Collectors.toList()).toString());
    }

    @Test
    public void activityPauseAndResumeReachIronSource() throws Exception {
        // The pause and resume steps are expected to reach IronSource's onPause and onResume with
        // the Activity, as seen in the log.
        assertPrinted(run("[" + INIT + "['pause'],['resume']]"), "log IronSource: on",
                "log IronSource: onPause Activity", "log IronSource: onResume Activity");
    }

    @Test
    public void bannerLoadsOnceBothPropsAreSetAndReloadsOnRefresh() throws Exception {
        // refreshBanner before either prop is set gives the 'Incomplete data!' toast. Setting the
        // unit id and then the size loads the banner once, refresh loads it again (logged with a
        // null unit id), and destroy follows.
        List<String> lines = run("[['" + BANNER + "','refreshBanner'],['" + BANNER + "','setAdUnitId','home']," + INIT
                + "['" + BANNER + "','setBannerSize','BANNER'],['" + BANNER + "','refreshBanner'],['" + BANNER + "','destroy']]");
        assertPrinted(lines, "toast", "toast Incomplete data!");
        assertPrinted(lines, "event BannerView", "event BannerView.onAdLoaded null", "event BannerView.onAdLoaded null");
        assertPrinted(lines, "log IronSource: loadBanner", "log IronSource: loadBanner BANNER home", "log IronSource: loadBanner BANNER null");
        assertPrinted(lines, "log IronSource: destroyBanner", "log IronSource: destroyBanner BANNER");
        // After destroy, the component's host layout holds no banner view.
        assertEquals(0, ((RelativeLayout) ((BannerView) host.module(BANNER)).getHostView()).getChildCount());
    }

    @Test
    public void bannerReportsAWrongSizeAndALoadFailure() throws Exception {
        List<String> lines = run("[['" + BANNER + "','setBannerSize','HUGE'],['" + BANNER + "','setAdUnitId','home'],"
                + "['" + BANNER + "','setBannerSize','LARGE']]");
        // An unknown size name is reported as 400. LARGE with a unit id but no init is reported
        // with the 508 init error.
        assertPrinted(lines, "event BannerView", "event BannerView.onAdLoadFailed {'detail':{'errorCode':400,'errorMessage':'bannerSize spell error.'}}",
                "event BannerView.onAdLoadFailed {'detail':{'errorCode':508,'errorMessage':'Init not completed: call IronSource.init first'}}");
        // The failed banner still stays in the layout as its one child.
        assertEquals(1, ((RelativeLayout) ((BannerView) host.module(BANNER)).getHostView()).getChildCount());
    }
}
