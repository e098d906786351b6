/*
 * Drives the ad flow through AdsJniHelper's static calls on an AppActivity, as the native game
 * would, and checks which native callbacks come back. A shadow turns each AdsJniHelper callback
 * into a string in calls, so a test can compare the exact order of callbacks after moving the main
 * looper's clock forward with idleFor. setUp allows AdMob before each test, and going offline
 * clears the active network. Delayed work such as load retries only runs when idleFor reaches its
 * time.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.StartUpTest.readStatic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.cpp.ads.AdmobAds;
import org.cocos2dx.cpp.ads.AdsJniHelper;
import org.cocos2dx.cpp.ads.RewardTimeoutRunnable;
import org.cocos2dx.cpp.ads.RewardedAdCallback;
import org.cocos2dx.cpp.ads.UserEarnedRewardListener;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsTest.NativeAds.class)
public class AdsTest {
    /** Records the native callbacks of AdsJniHelper. */
    @Implements(AdsJniHelper.class)
    public static class NativeAds {
        /**
         * Static so the static shadow methods can append to it; setUp clears it.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        public static void onInitAdsCompleted(int code, String msg) { calls.add("init " + code + " " + msg); }

        @Implementation
        public static void onBannerAdsShowed() { calls.add("banner"); }

        @Implementation
        public static void onInterstitialAdsLoaded() { calls.add("full"); }

        @Implementation
        public static void onInterstitialAdsClosed(int code, String msg) { calls.add("full closed " + code + " " + msg); }

        @Implementation
        public static void onRewardAdsLoaded() { calls.add("reward"); }

        @Implementation
        public static void onRewardAdsClosed(int code, String msg) { calls.add("reward closed " + code + " " + msg); }
    }

    private AppActivity activity;
    private ConnectivityManager cm;
    private NetworkInfo network;

    @Before
    public void setUp() {
        NativeAds.calls.clear();
        // Tests run with AdMob allowed unless they turn it off, as the first test does.
        AdsJniHelper.setSupportAdmob(true);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = cm.getActiveNetworkInfo();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void initAds() {
        AdsJniHelper.initAds();
        // idleFor(0) runs only the tasks already due, which is enough for the init callback. The
        // list is then cleared so each test checks only its own callbacks.
        idleFor(0);
        NativeAds.calls.clear();
    }

    private void assertCalls(String... calls) {
        // Compares the whole ordered list, then clears it so the next check starts from empty.
        assertEquals(Arrays.asList(calls), NativeAds.calls);
        NativeAds.calls.clear();
    }

    private void setOnline(boolean online) {
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    @Test
    public void initAdsReportsOkOnlyWhileAdsMayBeRequested() {
        // With AdMob support off, initAds produces no callback at all.
        AdsJniHelper.setSupportAdmob(false);
        AdsJniHelper.initAds();
        idleFor(1);
        assertCalls();
        AdsJniHelper.setSupportAdmob(true);
        AdsJniHelper.initAds();
        idleFor(1);
        assertCalls("init 0 ok");
    }

    @Test
    public void bannerLoadsIntoTheFrameAndShowsAndHides() {
        initAds();
        AdsJniHelper.showBannerAds(true);
        AdsJniHelper.loadBannerAds();
        // Five seconds is enough time for the banner load to finish and report through
        // onBannerAdsShowed.
        idleFor(5);
        assertCalls("banner");
        assertTrue(AdsJniHelper.isBannerAdsLoaded());
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, frame.getChildCount());
        View banner = frame.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdsJniHelper.showBannerAds(false);
        // idleFor(0) runs any posted work before the visibility is checked.
        idleFor(0);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsClosesOkAndReloads() {
        initAds();
        // Showing before anything has loaded is recorded as a close with code 1 and fail. The load
        // that follows then reports full.
        AdsJniHelper.showInterstitialAds();
        AdsJniHelper.loadInterstitialAds();
        idleFor(5);
        assertCalls("full closed 1 fail", "full");
        assertTrue(AdsJniHelper.isInterstitialAdsLoaded());
        AdsJniHelper.showInterstitialAds();
        idleFor(0);
        assertCalls("full closed 0 ok");
        // This is the first interstitial shown, so the game's stored ad_fullscreen_count reads 1.
        assertEquals(1, Cocos2dxHelper.getIntegerForKey("ad_fullscreen_count", 0));
        assertFalse(AdsJniHelper.isInterstitialAdsLoaded());
        // After the close, another interstitial is loaded, and it reports within five seconds.
        idleFor(5);
        assertCalls("full");
    }

    @Test
    public void failedLoadIsTriedAgainFiveSecondsLater() {
        initAds();
        setOnline(false);
        // Worked example with a retry every five seconds. The load at 0 s fails offline, and the
        // retry at 5 s also falls in the offline window, so nothing is reported. Back online,
        // nothing has arrived by 9 s, and the retry at 10 s succeeds.
        AdsJniHelper.loadInterstitialAds();
        idleFor(5);
        assertCalls();
        setOnline(true);
        idleFor(4);
        assertCalls();
        idleFor(1);
        assertCalls("full");
    }

    @Test
    public void rewardedShowRewardsAndReportsHeldRevenueOnce() {
        initAds();
        AdsJniHelper.showRewardAds(false);
        AdsJniHelper.loadRewardAds();
        idleFor(5);
        // As with the interstitial, a show before any load is reported as a failed close, ahead of
        // the load's own report.
        assertCalls("reward closed 1 fail", "reward");
        AdsJniHelper.showRewardAds(false);
        idleFor(0);
        assertCalls("reward closed 0 ok");
        assertFalse(AdsJniHelper.isRewardAdsLoaded());
        // Counts the Ad_Impression_Revenue events among all analytics events that the test's
        // FirebaseAnalytics kept. One shown reward must log its revenue exactly once.
        int revenueEvents = 0;
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(activity).events) {
            revenueEvents += event.name.equals("Ad_Impression_Revenue") ? 1 : 0;
        }
        assertEquals(1, revenueEvents);
    }

    @Test
    public void unityTimeoutGrantsTheRewardAndCloses() throws Exception {
        // The AdmobAds instance that AppActivity passed to AdsJniHelper.init, read by reflection.
        AdmobAds ads = (AdmobAds) readStatic(AdsJniHelper.class, "mAds");
        // The timeout runnable is run directly rather than through the looper; the expected result
        // is a successful close of the reward.
        new RewardTimeoutRunnable(new UserEarnedRewardListener(ads, "id"), new RewardedAdCallback(ads, false)).run();
        idleFor(0);
        assertCalls("reward closed 0 ok");
    }
}
