/*
 * Runs Play billing end to end. The game's static IAPServiceLibrary calls reach
 * BillingClientLifecycle and its billing client, which binds to an InAppBillingService that the
 * test installs on the device. A shadow records the three native callbacks as strings in order,
 * and each test compares that list. The client's store calls run on its executor and report back
 * on the main looper, so settle alternates between the two, while buy walks a purchase through the
 * proxy activity and the store's purchase screen.
 */
package org.cocos2dx.cpp.gooleplay.billing;

import static org.cocos2dx.cpp.StartUpTest.writeStatic;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.vending.billing.InAppBillingService;
import com.android.vending.billing.PurchaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.IAPServiceLibrary;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BillingTest.ShadowIAPServiceLibrary.class)
public class BillingTest {
    @Implements(IAPServiceLibrary.class)
    public static class ShadowIAPServiceLibrary {
        /**
         * Static so the static shadow methods can append to it; startApp clears it.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        public static void onIAPSetupCompleted(boolean success) {
            calls.add("setup " + success);
        }

        @Implementation
        public static void onPurchaseCompleted(String sku) {
            calls.add("purchase " + sku);
        }

        @Implementation
        public static void onProductsSyncCompleted(String sku, boolean restore) {
            calls.add("sync " + sku + " " + restore);
        }
    }

    private AppActivity activity;
    private InAppBillingService store;
    private BillingClientLifecycle billing;

    @Before
    public void startApp() throws Exception {
        ShadowIAPServiceLibrary.calls.clear();
        // INSTANCE is the singleton; clearing it makes AppActivity's IAPServiceLibrary.init build
        // a new one for this test.
        writeStatic(BillingClientLifecycle.class, "INSTANCE", null);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        store = Robolectric.setupService(InAppBillingService.class);
        // Prices are in micros: 990_000 is 0.99 and 2_990_000 is 2.99, matching the prices that
        // start passes. vip gets no product.
        store.addProduct("gems", 990_000L);
        store.addProduct("remove_ads", 2_990_000L);
        billing = BillingClientLifecycle.getInstance(activity); // the one AppActivity created
    }

    /** Puts the Play Store stand-in on the device, where the billing client looks for it. */
    private void installPlayStore() {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        ComponentName name = new ComponentName("com.android.vending", InAppBillingService.class.getName());
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // The package manager must resolve the bind action to the store component, and bindService
        // must return the store's binder. Without both, setup reports false, as
        // setupFailsWithoutPlayStore shows.
        packages.addServiceIfNotPresent(name);
        packages.addIntentFilterForService(name, new IntentFilter(bind.getAction()));
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(name, store.onBind(bind));
    }

    /** The game's start of billing, with its SKU list and prices. */
    private void start() throws Exception {
        // vip has no product in the store, so only two SKU details come back.
        IAPServiceLibrary.start(new String[] {"gems", "remove_ads", "vip"}, new double[] {0.99, 2.99, 9.99});
        settle();
    }

    /** Runs the main looper and the billing client's store calls until both are idle. */
    private void settle() throws Exception {
        Field client = BillingClientLifecycle.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        // Four rounds give each hop between the main looper and the executor a chance to run; the
        // final idle delivers whatever the last executor task posted.
        for (int round = 0; round < 4; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // t is the billing client's executor field. Submitting a no-op and waiting on its
            // result blocks until that task, queued after the pending store calls, has run.
            ExecutorService executor = ((BillingClientImpl) client.get(billing)).t;
            // The executor may not exist yet, or may be shut down after destroy, in which case
            // submit would throw RejectedExecutionException.
            if (executor != null && !executor.isShutdown()) {
                executor.submit(() -> null).get();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Buys sku through the game's call, the proxy activity and the store's purchase screen. */
    private void buy(String sku) throws Exception {
        IAPServiceLibrary.startPurchase(sku);
        // startPurchase starts the proxy activity from the game's activity; the proxy then starts
        // the store's purchase screen through the application.
        Intent toProxy = shadowOf(activity).getNextStartedActivity();
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, toProxy).setup().get();
        Intent toScreen = shadowOf(activity.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(PurchaseActivity.class, toScreen).setup().get();
        // The purchase screen's result code and intent are handed to the proxy's onActivityResult
        // under request code 100.
        shadowOf(proxy).callOnActivityResult(100, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    private void sync() throws Exception {
        // Each owned purchase found reports through onProductsSyncCompleted.
        IAPServiceLibrary.queryPurchasesAsync(0);
        settle();
    }

    @Test
    public void setupFailsWithoutPlayStore() throws Exception {
        start();
        assertEquals(Arrays.asList("setup false"), ShadowIAPServiceLibrary.calls);
    }

    @Test
    public void setupFillsSkuDetailsForTheCatalogue() throws Exception {
        installPlayStore();
        start();
        assertEquals(Arrays.asList("setup true"), ShadowIAPServiceLibrary.calls);
        Map<?, ?> details = (Map<?, ?>) billing.skusWithSkuDetails.mData;
        // Two entries, not three, because vip has no product.
        assertEquals(2, details.size());
        assertEquals(990_000L, ((SkuDetails) details.get("gems")).b.optLong("price_amount_micros"));
        assertEquals("inapp", ((SkuDetails) details.get("remove_ads")).getType());
    }

    @Test
    public void unpaidPurchaseEndsCancelled() throws Exception {
        installPlayStore();
        start();
        // Without store.pay the purchase is not paid, so no purchase callback arrives and the sync
        // reports gems with restore false.
        buy("gems");
        sync();
        assertEquals(Arrays.asList("setup true", "sync gems false"), ShadowIAPServiceLibrary.calls);
    }

    @Test
    public void paidPurchaseCompletesThenIsAcknowledgedAndConsumedTwoSecondsLater() throws Exception {
        installPlayStore();
        start();
        // pay marks gems as paid, so the purchase completes and onPurchaseCompleted fires.
        store.pay("gems");
        buy("gems");
        sync();
        // queryPurchases refreshes billing.purchases so the acknowledgement can be read from the
        // purchase's JSON.
        billing.queryPurchases();
        settle();
        Purchase owned = ((List<Purchase>) billing.purchases.mData).get(0);
        assertEquals(true, owned.c.optBoolean("acknowledged", false));
        // The consume waits two seconds on the main looper. After it, gems is no longer owned, and
        // the next sync reports restore false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        sync();
        assertEquals(Arrays.asList("setup true", "purchase gems", "sync gems true", "sync gems false"),
                ShadowIAPServiceLibrary.calls);
    }

    @Test
    public void purchaseLeftUnconsumedIsConsumedFromHistoryAtNextSetup() throws Exception {
        installPlayStore();
        start();
        store.pay("gems");
        buy("gems");
        IAPServiceLibrary.destroy(); // the game ends before the delayed consume
        // A new singleton, as at a fresh start, while the purchase is still owned but not
        // consumed.
        writeStatic(BillingClientLifecycle.class, "INSTANCE", null);
        IAPServiceLibrary.init(activity);
        billing = BillingClientLifecycle.getInstance(activity);
        start();
        // Setup has consumed the leftover purchase, so the sync reports gems with restore false.
        sync();
        assertEquals(Arrays.asList("setup true", "purchase gems", "setup true", "sync gems false"),
                ShadowIAPServiceLibrary.calls);
    }

    @Test
    public void destroyClosesTheConnectionAndSkuQueryErrorsSendFailureEvents() throws Exception {
        installPlayStore();
        start();
        IAPServiceLibrary.destroy();
        // destroy unbinds the one store connection.
        assertEquals(1, shadowOf(activity.getApplication()).getUnboundServiceConnections().size());
        // After destroy the service is disconnected. The test expects the failure to be sent as an
        // analytics event and no native callback after setup.
        IAPServiceLibrary.startPurchase("gems");
        billing.querySkuDetails();
        settle();
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(activity).events;
        assertEquals("shop_buy_gems_failure_ser_disconnected", events.get(events.size() - 1).name);
        assertEquals(Arrays.asList("setup true"), ShadowIAPServiceLibrary.calls);
    }
}
