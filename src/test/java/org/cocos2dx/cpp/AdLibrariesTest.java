/*
 * Checks the banner and interstitial ad libraries on an AppActivity under Robolectric. Each test
 * builds a library by hand, runs the main looper so ad callbacks arrive, then reads the frame's
 * child views or the interstitial slots. A shadow replaces FunctionLibrary.onInterstitialClosed
 * with a counter, so each close reported to the native game becomes a number the tests can check.
 * Going offline clears the connectivity manager's active network, which makes ad loads fail, and
 * setUp keeps the real network so it can be put back.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.StartUpTest.writeStatic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdLibrariesTest.NativeFunctions.class)
public class AdLibrariesTest {
    /** Counts FunctionLibrary.onInterstitialClosed calls to the native game. */
    @Implements(FunctionLibrary.class)
    public static class NativeFunctions {
        /**
         * Static so the static shadow method can increment it; setUp sets it to zero before each
         * test.
         */
        static int interstitialClosed;

        @Implementation
        public static void onInterstitialClosed() { interstitialClosed++; }
    }

    private AppActivity activity;
    private FrameLayout frame;
    private ConnectivityManager cm;
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        NativeFunctions.interstitialClosed = 0;
        // mIsFullAdLoading is static, so a load that an earlier test left marked as in flight
        // would otherwise carry into this test.
        writeStatic(AdFullLibrary.class, "mIsFullAdLoading", false);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The first child of the content view is the layout that the banner tests expect the ad
        // view to be added to; the tests count its children.
        frame = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that setOnline(true) can restore the same network after setOnline(false) has
        // cleared it.
        network = cm.getActiveNetworkInfo();
    }

    private static void idle() {
        // Runs every task already due on the main looper, which is where the tests observe load
        // and show callbacks arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setOnline(boolean online) {
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    /**
     * Builds the interstitial library from a first unit id and a secondary one. With an empty
     * first id, the loaded ad goes to the second slot, as
     * shownSecondaryInterstitialIsRequestedAgain shows.
     */
    private AdFullLibrary fullAd(String firstId, String secondId) {
        AdFullLibrary full = new AdFullLibrary(activity, firstId);
        full.setSecondaryUnitIds(secondId);
        return full;
    }

    @Test
    public void bannerLoadsIntoTheFrameFollowingVisibilityAndPosition() {
        AdBannerLibrary banner = new AdBannerLibrary(activity, frame, "banner-1");
        // Visibility is set before the load, so the view that arrives is already visible.
        banner.showBannerAd(true);
        banner.loadBannerAd();
        idle();
        assertTrue(banner.isBannerLoaded());
        assertEquals(1, frame.getChildCount());
        View view = frame.getChildAt(0);
        assertEquals(View.VISIBLE, view.getVisibility());
        banner.showBannerAd(false);
        assertEquals(View.GONE, view.getVisibility());
        banner.setBannerIsTop(true);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
        // With the banner at the top, alignment 2 keeps TOP and changes the horizontal gravity to
        // RIGHT.
        banner.setHorizontalAlignment(2);
        assertEquals(Gravity.TOP | Gravity.RIGHT, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
    }

    @Test
    public void failingBannerSwitchesOnceToTheSecondaryUnit() {
        // Offline, the first unit's load fails, and the library puts an AdView for banner-2 in its
        // place.
        setOnline(false);
        AdBannerLibrary banner = new AdBannerLibrary(activity, frame, "banner-1");
        banner.setSecondaryUnitIds("banner-2");
        banner.loadBannerAd();
        idle();
        assertEquals(1, frame.getChildCount());
        AdView view = (AdView) frame.getChildAt(0);
        assertEquals("banner-2", view.getAdUnitId());
        // A second idle lets the banner-2 load fail as well. The same view stays in place, so the
        // library switches only once and the banner is still not loaded.
        idle();
        assertSame(view, frame.getChildAt(0));
        assertFalse(banner.isBannerLoaded());
    }

    @Test
    public void alignmentOfABannerThatWasNeverRequestedIsIgnored() {
        // With an empty unit id the load adds no view, and setting the alignment afterwards does
        // not add one either.
        AdBannerLibrary banner = new AdBannerLibrary(activity, frame, "");
        banner.loadBannerAd();
        banner.setHorizontalAlignment(0);
        idle();
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void interstitialShowsThenTellsTheGameAndLoadsAgain() {
        AdFullLibrary full = fullAd("full-1", null);
        full.loadFullAd();
        idle();
        assertTrue(full.isFullAdLoaded());
        InterstitialAd shown = full.mFirstAdmobUnit;
        full.showFullAd();
        // Showing marks the ad as spent at once, before any callback runs.
        assertFalse(full.isFullAdLoaded());
        // The idle delivers the dismissal. It tells the game once, and a new ad object takes the
        // first slot.
        idle();
        assertEquals(1, NativeFunctions.interstitialClosed);
        assertTrue(full.isFullAdLoaded());
        assertNotSame(shown, full.mFirstAdmobUnit);
    }

    @Test
    public void shownSecondaryInterstitialIsRequestedAgain() {
        AdFullLibrary full = fullAd("", "full-2");
        full.loadFullAd();
        idle();
        InterstitialAd shown = full.mSecondAdmobUnit;
        assertNotNull(shown);
        full.showFullAd();
        idle();
        assertEquals(1, NativeFunctions.interstitialClosed);
        assertTrue(full.isFullAdLoaded());
        assertNotSame(shown, full.mSecondAdmobUnit);
    }

    @Test
    public void gameIsToldWhenTheInterstitialIsDismissedOrFailsToShow() {
        AdFullLibrary full = fullAd("full-1", null);
        // The show listener is called directly. A shown ad alone does not count as closed; only
        // the dismissal does.
        full.mFullShowListener.onAdShowedFullScreenContent();
        idle();
        assertEquals(0, NativeFunctions.interstitialClosed);
        full.mFullShowListener.onAdDismissedFullScreenContent();
        idle();
        assertEquals(1, NativeFunctions.interstitialClosed);

        // spent records whatever the first slot holds before the failed show, so the last check
        // can see that the slot was refilled with a different object.
        InterstitialAd spent = full.mFirstAdmobUnit;
        // With the activity finished, the show cannot go ahead. The test expects that failure to
        // tell the game too, raising the count to 2, and to put a new ad in the first slot.
        activity.finish();
        full.showFullAd();
        idle();
        assertEquals(2, NativeFunctions.interstitialClosed);
        assertTrue(full.isFullAdLoaded());
        assertNotSame(spent, full.mFirstAdmobUnit);
    }

    @Test
    public void primaryFailureMovesToSecondaryAndSecondaryFailuresStopLoading() {
        AdFullLibrary almost = fullAd("", "full-2");
        AdFullLibrary spent = fullAd("", "full-2");
        setOnline(false);
        // Both libraries fail while offline. spent fails MAX_FULL_TOTAL_FAIL_TIMES times; almost
        // skips the first round, so it fails one time fewer.
        for (int i = 0; i < AdFullLibrary.MAX_FULL_TOTAL_FAIL_TIMES; i++) {
            if (i > 0) {
                almost.loadFullAd();
                idle();
            }
            spent.loadFullAd();
            idle();
        }
        setOnline(true);
        // Back online, almost is still under the limit and loads into the second slot. spent has
        // reached the limit and does not load.
        almost.loadFullAd();
        idle();
        spent.loadFullAd();
        idle();
        assertTrue(almost.isFullAdLoaded());
        assertNull(almost.mFirstAdmobUnit);
        assertNotNull(almost.mSecondAdmobUnit);
        assertFalse(spent.isFullAdLoaded());
    }
}
