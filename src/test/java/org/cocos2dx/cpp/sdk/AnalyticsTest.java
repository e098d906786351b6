/*
 * Checks the analytics delegates that AppActivity sets up: Firebase remote config and events, the
 * Taichi ad revenue thresholds, and the sessions, events and revenue sent to Adjust. startApp
 * clears the three singletons by reflection before building AppActivity, so each test gets
 * delegates that the activity's onCreate has just created and initialised. Results are read from
 * the events kept by the test's FirebaseAnalytics and Adjust, from log lines under
 * FirebaseDelegate.TAG, and from values stored through Cocos2dxHelper.
 */
package org.cocos2dx.cpp.sdk;

import static org.cocos2dx.cpp.StartUpTest.writeStatic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.FunctionLibrary;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private ActivityController<AppActivity> app;
    private FirebaseDelegate firebase;

    @Before
    public void startApp() throws Exception {
        // The singletons are static; clearing them makes the getInstance calls in onCreate create
        // and init new ones.
        writeStatic(FirebaseDelegate.class, "instance", null);
        writeStatic(TaichiDelegate.class, "instance", null);
        writeStatic(AdjustDelegate.class, "instance", null);
        // setup takes the activity through create, start and resume, so a session is already
        // running when the Adjust test pauses it.
        app = Robolectric.buildActivity(AppActivity.class).setup();
        firebase = FirebaseDelegate.getInstance();
    }

    private List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(app.get()).events) {
            names.add(e.name);
        }
        return names;
    }

    private List<String> fetchResults() {
        List<String> results = new ArrayList<>();
        // Each fetch-and-activate result is logged under FirebaseDelegate.TAG, and the list keeps
        // the results in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FirebaseDelegate.TAG)) {
            results.add(item.msg);
        }
        return results;
    }

    @Test
    public void remoteConfigGettersReadDefaultsAndFallBack() {
        // Top50 defaults to 0.02, the threshold that the Taichi test crosses.
        assertEquals(0.02, firebase.getDoubleRemoteConfig("AdLTV_OneDay_Top50Percent"), 1e-9);
        assertEquals(0.12f, firebase.getFloatRemoteConfig("AdLTV_OneDay_Top10Percent"), 1e-6);
        // A missing key reads as the remote config's zero, a value of the wrong form as the fallback.
        assertEquals(0, firebase.getIntRemoteConfig("missing"));
        assertFalse(firebase.getBooleanRemoteConfig("missing"));
        // For a double-valued key, the int and long getters return their fallback of 1, unlike the
        // 0 returned for a missing key.
        assertEquals(1, firebase.getIntRemoteConfig("AdLTV_OneDay_Top50Percent"));
        assertEquals(1L, firebase.getLongRemoveConfig("AdLTV_OneDay_Top50Percent"));
        assertFalse(firebase.getBooleanRemoteConfig("AdLTV_OneDay_Top50Percent"));
    }

    @Test
    public void fetchAndActivateReachTheListenerAndKeepDefaults() {
        shadowOf(Looper.getMainLooper()).idle();
        // This first result comes from the activity's own init in onCreate.
        assertEquals(Arrays.asList("firebase Config params updated: true"), fetchResults());
        // Within the minimum fetch interval the cached config is not activated again.
        firebase.init(app.get());
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is the second init's result; the default value still reads back afterwards.
        assertEquals("firebase Config params updated: false", fetchResults().get(1));
        assertEquals(0.03, firebase.getDoubleRemoteConfig("AdLTV_OneDay_Top40Percent"), 1e-9);
    }

    @Test
    public void eventsReachAnalytics() {
        Bundle bundle = new Bundle();
        bundle.putInt("level", 3);
        firebase.doEventByName("plain");
        firebase.doEventByParam("with_param", "v1");
        firebase.doEventByBundle("with_bundle", bundle);
        // The native game's entry, FunctionLibrary.doEventByName, reaches the same delegate and
        // the same event list.
        FunctionLibrary.doEventByName("from_native");
        assertEquals(Arrays.asList("plain", "with_param", "with_bundle", "from_native"), eventNames());
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(app.get()).events;
        // doEventByParam sends its value under param_value, and the bundle's own keys pass through
        // unchanged.
        assertEquals("v1", events.get(1).params.getString("param_value"));
        assertEquals(3, events.get(2).params.getInt("level"));
    }

    @Test
    public void taichiThresholdsOncePerDayAndRunningTotal() {
        TaichiDelegate taichi = TaichiDelegate.getInstance();
        // 25000 micros is 0.025 USD, which passes the 0.02 Top50 default. Top50 fires, and the
        // running total is sent at once as Total_Ads_Revenue_001, which leaves the cache empty.
        taichi.logAdImpressionRevenue(new AdValue(0, "USD", 25_000L));
        // 0.004 stays below the point where the total is sent, so it is kept in TaichiTroasCache.
        taichi.logAdImpressionRevenue(new AdValue(0, "USD", 4_000L));
        assertEquals(0.004f, Cocos2dxHelper.getFloatForKey("TaichiTroasCache", -1f), 1e-6);
        // 0.007 brings the cache to 0.011, which is sent with that value and clears the cache. The
        // day's total of 0.036 passes the 0.03 Top40 default, and Top50 does not fire again that
        // day.
        taichi.logAdImpressionRevenue(new AdValue(0, "USD", 7_000L));
        assertEquals(Arrays.asList("Ad_Impression_Revenue", "AdLTV_OneDay_Top50Percent", "Total_Ads_Revenue_001",
                "Ad_Impression_Revenue",
                "Ad_Impression_Revenue", "AdLTV_OneDay_Top40Percent", "Total_Ads_Revenue_001"), eventNames());
        assertEquals(0.011, FirebaseAnalytics.getInstance(app.get()).events.get(6).params.getDouble("value"), 1e-6);
        assertEquals(0f, Cocos2dxHelper.getFloatForKey("TaichiTroasCache", -1f), 0f);

        // A new day starts the daily total over, so Top50 fires again.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Stores a different day of the year so the next impression starts a new daily total; 2 is
        // used when today is the first day.
        Cocos2dxHelper.setIntegerForKey("TaichiLastYDay", today == 1 ? 2 : today - 1);
        // 0.021 alone passes 0.02, so Top50 fires again at index 8, just after this impression's
        // Ad_Impression_Revenue at index 7.
        taichi.logAdImpressionRevenue(new AdValue(0, "USD", 21_000L));
        assertEquals("AdLTV_OneDay_Top50Percent", eventNames().get(8));
    }

    @Test
    public void adjustGetsSessionsEventsAndRevenue() {
        // Pausing ends the session that started when setup resumed the activity.
        app.pause();
        AdjustDelegate adjust = AdjustDelegate.getInstance();
        adjust.logEventNameValue("tok1", 5);
        adjust.trackRevenueEvent("tok2", 1.99, "EUR");
        adjust.trackAdRevenueEvent(0.0015, "USD");
        List<Object> sent = Adjust.getSent();
        assertEquals(Adjust.SESSION_START, sent.get(0));
        assertEquals(Adjust.SESSION_END, sent.get(1));
        AdjustEvent event = (AdjustEvent) sent.get(2);
        assertEquals("tok1", event.eventToken);
        // The value 5 is sent as a string partner parameter under the event's own token.
        assertEquals("5", event.partnerParameters.get("tok1"));
        AdjustEvent revenue = (AdjustEvent) sent.get(3);
        assertEquals("tok2", revenue.eventToken);
        assertEquals("EUR", revenue.currency);
        assertEquals(1.99, revenue.revenue, 1e-9);
        // Ad revenue goes to Adjust with source admob_sdk.
        assertEquals("admob_sdk", ((AdjustAdRevenue) sent.get(4)).source);
        // Exactly five: two session calls, two events and one ad revenue.
        assertEquals(5, sent.size());
    }
}
