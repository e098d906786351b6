/*
 * Checks the consent flow that GdprSdk drives through GDPRManager, FirebaseDelegate and
 * TaichiDelegate inside a Robolectric-built AppActivity with a German default locale. A shadow
 * replaces GDPRManager.onCompleted and records each call's flag. Tests then compare the flags, the
 * ad level and the names and parameters of the logged Firebase events against the expected
 * sequence. Main-looper work is drained before each check.
 */
package org.cocos2dx.cpp.sdk;

import static org.cocos2dx.cpp.StartUpTest.writeStatic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.calrodex.gamesdk.GDPR.GdprSdk;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GdprTest.ShadowGDPRManager.class)
public class GdprTest {
    /**
     * Robolectric calls this shadow's onCompleted in place of GDPRManager's own, so the list
     * records each call's isPurchasedUser flag in call order.
     */
    @Implements(GDPRManager.class)
    public static class ShadowGDPRManager {
        /**
         * The list is static and outlives each test, so startApp must clear it first.
         */
        static final List<Boolean> completed = new ArrayList<>();

        @Implementation
        public static void onCompleted(boolean isPurchasedUser) {
            completed.add(isPurchasedUser);
        }
    }

    /**
     * Captured when the test instance is built, before startApp changes it, so restoreLocale can
     * put it back.
     */
    private final Locale defaultLocale = Locale.getDefault();
    private AppActivity activity;

    @Before
    public void startApp() throws Exception {
        ShadowGDPRManager.completed.clear();
        // GERMANY gives the country code "DE" that the tests assert on.
        Locale.setDefault(Locale.GERMANY);
        // Passing null as instance for each of the three classes lets the activity's setup build
        // them afresh, not reuse what an earlier test left.
        for (Class<?> type : new Class<?>[]{GDPRManager.class, FirebaseDelegate.class, TaichiDelegate.class}) {
            writeStatic(type, "instance", null);
        }
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    private List<String> events() {
        List<String> names = new ArrayList<>();
        // The events list keeps logged events in order, so the tests can check sequences by name.
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(activity).events) {
            names.add(e.name);
        }
        return names;
    }

    @Test
    public void countryComesFromTheDefaultLocale() throws Exception {
        assertTrue(GdprSdk.isGDPRCountry());
        // The instance is cleared before the locale changes, so the country is read again under
        // the US locale, which the test expects to give false.
        writeStatic(GDPRManager.class, "instance", null);
        Locale.setDefault(Locale.US);
        assertFalse(GdprSdk.isGDPRCountry());
    }

    @Test
    public void startGdprRunsConsentAndLogsTheFirstFinishOnce() {
        GdprSdk.startGDPR();
        // Runs the tasks posted to the main looper, so the consent callbacks have finished before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, GdprSdk.getAdLevels());
        assertEquals(Arrays.asList(false), ShadowGDPRManager.completed);
        // Index 1 because gdpr_start_form is logged first, at index 0.
        FirebaseAnalytics.Event finish = FirebaseAnalytics.getInstance(activity).events.get(1);
        assertEquals("gdpr_start_form_finish", finish.name);
        assertEquals("DE", finish.params.getString("gdpr_user_country"));
        assertEquals(1, finish.params.getInt("Ad_Level"));

        // Taichi now sends the country and ad level with each revenue event.
        TaichiDelegate.getInstance().logAdImpressionRevenue(new AdValue(0, "USD", 1_000L));
        // The revenue event follows the two consent events, so it sits at index 2.
        FirebaseAnalytics.Event revenue = FirebaseAnalytics.getInstance(activity).events.get(2);
        assertEquals("DE", revenue.params.getString("CountryCode"));
        assertEquals(1, revenue.params.getInt("Ad_Level"));

        // A second start logs gdpr_start_form again but no second finish event, though onCompleted
        // still records another false.
        GdprSdk.startGDPR();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("gdpr_start_form", "gdpr_start_form_finish", "Ad_Impression_Revenue",
                "gdpr_start_form"), events());
        assertEquals(Arrays.asList(false, false), ShadowGDPRManager.completed);
    }

    @Test
    public void updateGdprLogsUpdateEvents() {
        GdprSdk.updateGDPR();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("gdpr_update_form", "gdpr_update_form_finish"), events());
        assertEquals(Arrays.asList(false), ShadowGDPRManager.completed);
    }

    @Test
    public void consentFailureLogsTheExceptionAndCompletes() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the consent attempt fails. The test expects an exception event
        // in place of the finish event, ad level 0 and a completion flagged true.
        shadowOf(cm).setActiveNetworkInfo(null);
        GdprSdk.startGDPR();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("gdpr_start_form", "gdpr_start_form_exception"), events());
        assertEquals(0, GdprSdk.getAdLevels());
        assertEquals(Arrays.asList(true), ShadowGDPRManager.completed);
    }

    @Test
    public void startGdprBeforeInitOnlyLogs() throws Exception {
        // Cleared after setup, so startGDPR runs with no manager: only the start event is logged
        // and onCompleted is never reached.
        writeStatic(GDPRManager.class, "instance", null);
        GdprSdk.startGDPR();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("gdpr_start_form"), events());
        assertTrue(ShadowGDPRManager.completed.isEmpty());
    }
}
