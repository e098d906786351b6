/*
 * Drives the game's in-app purchase cycle. One shared instance comes from getInstance, is set up
 * by init and connected by start, and onBillingSetupFinished then runs the purchase-history,
 * product-detail and owned-purchase queries. Product details land in skusWithSkuDetails keyed by
 * productId; startPurchase looks its SKU up there, builds BillingFlowParams and hands them to
 * launchBillingFlow, which assembles the buy-intent Bundle and opens ProxyBillingActivity.
 * Purchase results come back through onPurchasesUpdated, processPurchases publishes them to the
 * purchases LiveData, and they are then acknowledged and consumed, with delays posted on the
 * Handler made in init. Outcomes reach the game through IAPServiceLibrary callbacks and
 * FunctionLibrary event names built from purchaseSku, and calls need init before start and a
 * successful setup before querying or buying.
 */
package org.cocos2dx.cpp.gooleplay.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.m_2;
import com.google.android.gms.internal.play_billing.a4_2;
import com.google.android.gms.internal.play_billing.c4_2;
import com.google.android.gms.internal.play_billing.u_2;

import g2.a0_2;
import g2.b0_2;
import g2.c0_2;
import g2.d0_2;
import g2.e0_2;
import g2.j0_2;
import g2.o_2;
import g2.q_2;
import g2.v_2;
import g2.w_2;
import g2.x_2;
import g2.y_2;
import g2.z_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.cocos2dx.cpp.FunctionLibrary;
import org.cocos2dx.cpp.IAPServiceLibrary;
import org.cocos2dx.cpp.utils.Tools;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装 Google Play Billing Library 的连接、商品查询、购买、确认与消耗流程。
 */
public class BillingClientLifecycle implements PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {
    // 每个商品 id 对应的价格
    public Map<String, Double> SkuDetailsPrice = new HashMap<>();
    private static final String TAG = "BillingLifecycle";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-constructed instance.
     */
    private static volatile BillingClientLifecycle INSTANCE;
    /**
     * 一次只能有一个 BillingClient 实例.
     */
    private BillingClient billingClient;
    /**
     * The Activity from the first getInstance call; later calls with a different Activity keep
     * this one. init builds the client from it and startPurchase launches the purchase screen on
     * it.
     */
    private Activity mActivity;
    /**
     * Mode values for handlePurchase's second argument. Only consumeDelay lets a failed consume
     * whose message contains "Server error, please try again" be retried after 5 seconds, and the
     * retry itself runs with consumeImmediately so it does not repeat again.
     */
    private final int consumeImmediately = 0;
    private final int consumeDelay = 1;
    /**
     * Created in init with the no-argument constructor, so it is bound to the Looper of the thread
     * that called init; the delayed consume in acknowledgementStatus and the retry in
     * handlePurchase post to it and therefore need init to have run.
     */
    private Handler handler;
    /**
     * Holds the last list given to processPurchases, including null; because
     * isUnchangedPurchaseList returns false, each query result is published even when it equals
     * the previous one.
     */
    public MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();
    // SkuDetails 查询结果，以商品 id 为键，SkuDetails 对象为值
    public MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails = new MutableLiveData<>();
    /**
     * Copy of init's goodlist in the same order; querySkuDetails requests these ids,
     * onSkuDetailsResponse uses its size as the expected count, and queryPurchasesAsync picks an
     * entry by index.
     */
    private List<String> LIST_OF_SKUS = null; // 商品id
    /**
     * Set by startPurchase before its lookup is validated and used to name failure events in
     * onSkuDetailsResponse; for example with purchaseSku "gems" and result code 1 the event is
     * "shop_buy_gems_failure_cancel".
     */
    private String purchaseSku = "";
    /**
     * True only after a setup result with code 0; cleared on a failed setup or a disconnect.
     * startConnection throws while it is true, and destroy does not reset it.
     */
    boolean mSetupDone = false;

    /**
     * 返回单例实例 BillingLifecycle
     *
     * @param activity - the Context
     * @return Returns the singleton instance of BillingLifecycle
     */
    public static BillingClientLifecycle getInstance(Activity activity) {
        // The outer check skips the lock once the instance exists; the inner check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (INSTANCE == null) {
            synchronized (BillingClientLifecycle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BillingClientLifecycle(activity);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Only stores the Activity; the BillingClient is not created until init, so start, destroy and
     * every query depend on init having run first.
     */
    private BillingClientLifecycle(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Must run before start. SKU ids are copied first, then prices are paired with ids by
     * position, at most three of them. Example: goodlist [a, b, c, d] with list [0.99, 4.99, 9.99,
     * 19.99] gives a to 0.99, b to 4.99 and c to 9.99, leaving d unpriced and 19.99 unused. If
     * fewer than three ids come with more prices, LIST_OF_SKUS.get(j) throws
     * IndexOutOfBoundsException.
     */
    public void init(List<String> goodlist, List<Double> list) {
        Tools.d(TAG, "init 初始化 BillingClient");
        handler = new Handler();
        LIST_OF_SKUS = new ArrayList<>();
        for (String s : goodlist) {
            LIST_OF_SKUS.add(s);
        }
        // j only advances while below 3, so the loop still walks the whole price list but stores
        // nothing after the third entry.
        int j = 0;
        for (Double f : list) {
            if (j < 3) {
                SkuDetailsPrice.put(LIST_OF_SKUS.get(j), f);
                Tools.d(TAG, "init sku price:" + LIST_OF_SKUS.get(j) + "   with:" + f);
                j++;
            }
        }
        // This check runs after the SKU list and price map were filled, so a null Activity leaves
        // them set but throws before any client exists.
        if (mActivity == null) throw new IllegalArgumentException("Please provide a valid Context.");
        // Passing this makes onPurchasesUpdated the receiver of purchase results for this client's
        // lifetime; calling init again replaces the client with a new one.
        billingClient = new BillingClientImpl(mActivity, this);
    }

    /**
     * Connects only when the client is not ready, so calling it on a live connection does nothing;
     * after a disconnect it is the way to reconnect, since onBillingServiceDisconnected does not
     * retry.
     */
    public void start() {
        if (!billingClient.isReady()) {
            Tools.d(TAG, "BillingClient: Start connection...");
            startConnection();
        }
    }

    /**
     * Closes the connection only if the client reports ready; otherwise nothing happens. The
     * finally block sets state a to 3 even when a step throws, and startConnection treats 3 as
     * closed, so a fresh init is needed before start can connect again.
     */
    public void destroy() {
        Tools.d(TAG, "destroy");
        if (billingClient.isReady()) {
            Tools.d(TAG, "BillingClient can only be used once -- closing connection");
            // 结束服务连接，之后该 BillingClient 不能再使用
            BillingClientImpl billingClient2 = (BillingClientImpl) billingClient;
            billingClient2.f.c(m_2.j(12));
            try {
                billingClient2.d.a();
                if (billingClient2.h != null) {
                    o_2 serviceConnection = billingClient2.h;
                    synchronized (serviceConnection.a) {
                        serviceConnection.c = null;
                        serviceConnection.b = true;
                    }
                }
                // Unbinding needs both h and g set; h is cleared right after, so a repeated pass
                // skips the unbind.
                if (billingClient2.h != null && billingClient2.g != null) {
                    u_2.d("BillingClient", "Unbinding from service.");
                    billingClient2.e.unbindService(billingClient2.h);
                    billingClient2.h = null;
                }
                billingClient2.g = null;
                // shutdownNow interrupts running tasks and drops queued ones before t is cleared.
                ExecutorService executorService = billingClient2.t;
                if (executorService != null) {
                    executorService.shutdownNow();
                    billingClient2.t = null;
                }
            } catch (Exception e) {
                u_2.f("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                billingClient2.a = 3;
            }
        }
    }

    public boolean isSetupDone() {
        return this.mSetupDone;
    }


    /**
     * Branches on the client's state field a. A ready client, one already connecting (1) or one
     * closed (3) gets an immediate call to onBillingSetupFinished on the caller's thread; any
     * other state moves to 1 and tries to bind the Play Store billing service, whose result
     * arrives later.
     */
    private void startConnection() {
        // Reached only when start found the client not ready while mSetupDone is still true; start
        // does not check the flag itself.
        if (isSetupDone()) {
            throw new IllegalStateException("BillingClient is already set up.");
        }
        final BillingClientImpl billingClient2 = (BillingClientImpl) billingClient;
        BillingResult result;
        if (billingClient2.isReady()) {
            u_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient2.f.c(m_2.j(6));
            onBillingSetupFinished(com.android.billingclient.api.d_2.k);
        } else if (billingClient2.a == 1) {
            u_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
            q_2 logger = billingClient2.f;
            result = com.android.billingclient.api.d_2.d;
            logger.b(m_2.f(37, 6, result));
            onBillingSetupFinished(result);
        } else if (billingClient2.a == 3) {
            u_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            q_2 logger = billingClient2.f;
            result = com.android.billingclient.api.d_2.l;
            logger.b(m_2.f(38, 6, result));
            onBillingSetupFinished(result);
        } else {
            // State 1 is set before binding, so a second call during the bind takes the "already
            // connecting" branch instead of binding twice.
            billingClient2.a = 1;
            v_2 broadcastManager = billingClient2.d;
            broadcastManager.getClass();
            // One filter covers both broadcast actions; the receiver's c flag makes registration
            // happen once per client, however many connection attempts are made.
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            g2.u_2 purchasesReceiver = (g2.u_2) broadcastManager.b;
            Context context = (Context) broadcastManager.a;
            if (!purchasesReceiver.c) {
                if (Build.VERSION.SDK_INT >= 33) {
                    g2.t.b(context, (g2.u_2) purchasesReceiver.d.b, intentFilter);
                } else {
                    context.registerReceiver((g2.u_2) purchasesReceiver.d.b, intentFilter);
                }
                purchasesReceiver.c = true;
            }
            u_2.d("BillingClient", "Starting in-app billing setup.");
            billingClient2.h = new o_2(billingClient2, this);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // 连接失败时上报的错误码
            int errorCode = 1;
            // Only the first resolved service is examined.
            List<ResolveInfo> queryIntentServices = billingClient2.e.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String str = serviceInfo.packageName;
                    String str2 = serviceInfo.name;
                    if ("com.android.vending".equals(str) && str2 != null) {
                        ComponentName componentName = new ComponentName(str, str2);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", billingClient2.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE. A true return only means the bind
                        // request was accepted; the method returns here, state a stays 1, and the
                        // setup result arrives later.
                        if (billingClient2.e.bindService(intent2, billingClient2.h, 1)) {
                            u_2.d("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        u_2.e("BillingClient", "Connection to Billing service is blocked.");
                        errorCode = 39;
                    } else {
                        u_2.e("BillingClient", "The device doesn't have valid Play Store.");
                        errorCode = 40;
                    }
                }
            } else {
                errorCode = 41;
            }
            // Every failed bind path ends here: state returns to 0 so start can try again, and
            // onBillingSetupFinished receives d_2.c straight away.
            billingClient2.a = 0;
            u_2.d("BillingClient", "Billing service unavailable on device.");
            q_2 logger = billingClient2.f;
            result = com.android.billingclient.api.d_2.c;
            logger.b(m_2.f(errorCode, 6, result));
            onBillingSetupFinished(result);
        }
    }

    /**
     * On code 0 the history, product-detail and owned-purchase queries are started before
     * mSetupDone is set; they check the client's readiness rather than the flag, and their results
     * arrive asynchronously. Any other code clears the flag and tells IAPServiceLibrary setup
     * failed, including the immediate results startConnection passes for a client that is already
     * connecting or closed.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.a;
        Tools.d(TAG, "onBillingSetupFinished: " + responseCode + " " + billingResult.b);
        if (responseCode == 0) { // 设置好了， 连接状态
            queryAndConsumePurchase();
            querySkuDetails();
            queryPurchases();
            mSetupDone = true;
            IAPServiceLibrary.onIAPSetupCompleted(true);
        } else {
            mSetupDone = false;
            IAPServiceLibrary.onIAPSetupCompleted(false);
        }
    }

    /**
     * Only reports failure and clears the flag; it does not reconnect, so the game must call start
     * again.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Tools.d(TAG, "onBillingServiceDisconnected");
        IAPServiceLibrary.onIAPSetupCompleted(false);
        mSetupDone = false;
    }

    /**
     * Receives both the library's detail response and the failures querySkuDetails reports itself
     * with a null list. Code 0 rebuilds the whole skusWithSkuDetails map, so a SKU missing from
     * the new response disappears from it. Each listed non-zero code fires a FunctionLibrary event
     * named from purchaseSku, the id from the last startPurchase call rather than a product of
     * this query; unlisted codes are only logged.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        Tools.d(TAG, "onSkuDetailsResponse 显示可供购买的产品 - 回调");
        if (billingResult == null) {
            Tools.e(TAG, "onSkuDetailsResponse: null BillingResult");
            return;
        }
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        switch (responseCode) {
            case 0:
                Tools.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                // Compared with the map size after keying by productId, so a duplicate id in
                // LIST_OF_SKUS or an unpublished product makes the counts differ: requesting three
                // ids where one is unpublished logs "Expected 3, Found 2" but still stores the two
                // found.
                int expectedCount = LIST_OF_SKUS.size();
                if (skuDetailsList == null) {
                    // A null list under code 0 publishes an empty map, so startPurchase then finds
                    // a map but no SkuDetails for any id and throws "SKU cannot be null."
                    skusWithSkuDetails.setValue(Collections.emptyMap());
                    Tools.e(TAG, "onSkuDetailsResponse: Expected " + expectedCount + ", Found null SkuDetails. Check to see if the SKUs you requested are correctly published " + "in the Google Play Console.");
                } else {
                    Map<String, SkuDetails> newSkusDetailList = new HashMap<>();
                    for (SkuDetails skuDetails : skuDetailsList) {
                        // Keys come from each SkuDetails' productId JSON field, which
                        // startPurchase later matches against the id the game passes.
                        newSkusDetailList.put(skuDetails.b.optString("productId"), skuDetails);
                        Tools.i(TAG, "onSkuDetailsResponse: skusWithSkuDetails" + skuDetails.b.optString("productId"));
                    }
                    skusWithSkuDetails.setValue(newSkusDetailList);
                    // Reading mData and mapping LiveData.NOT_SET to null gives what getValue would
                    // return; right after setValue with a new map this takes the non-null branch.
                    Object currentValue = skusWithSkuDetails.mData;
                    if ((currentValue == LiveData.NOT_SET ? null : currentValue) == null) {
                        Tools.i(TAG, "onSkuDetailsResponse: skusWithSkuDetails==null");
                    } else {
                        Tools.i(TAG, "onSkuDetailsResponse: skusWithSkuDetails!=null");
                    }
                    int foundCount = newSkusDetailList.size();
                    if (foundCount == expectedCount) {
                        Tools.i(TAG, "onSkuDetailsResponse: Found " + foundCount + " SkuDetails");
                    } else {
                        Tools.e(TAG, "onSkuDetailsResponse: Expected " + expectedCount + ", Found " + foundCount + " SkuDetails. Check to see if the SKUs you requested are correctly published " + "in the Google Play Console.");
                    }
                }
                break;
            case -2:
                Tools.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                FunctionLibrary.doEventByName("shop_buy_" + purchaseSku + "_failure_fea_no_support");
                break;
            case -1:
                Tools.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                FunctionLibrary.doEventByName("shop_buy_" + purchaseSku + "_failure_ser_disconnected");
                break;
            case 1:
                Tools.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                FunctionLibrary.doEventByName("shop_buy_" + purchaseSku + "_failure_cancel");
                break;
            case 2:
                Tools.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                FunctionLibrary.doEventByName("shop_buy_" + purchaseSku + "_failure_ser_unavailable");
                break;
            case 3:
                Tools.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                FunctionLibrary.doEventByName("shop_buy_" + purchaseSku + "_failure_bill_unavailable");
                break;
            case 4:
                Tools.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                FunctionLibrary.doEventByName("shop_buy_" + purchaseSku + "_failure_item_unavailable");
                break;
            case 5:
                Tools.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                FunctionLibrary.doEventByName("shop_buy_" + purchaseSku + "_failure_develop_error");
                break;
            case 6:
                Tools.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                FunctionLibrary.doEventByName("shop_buy_" + purchaseSku + "_failure_error");
                break;
            case 7:
                Tools.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                FunctionLibrary.doEventByName("shop_buy_" + purchaseSku + "_failure_item_alr_own");
                break;
            case 8:
                Tools.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                FunctionLibrary.doEventByName("shop_buy_" + purchaseSku + "_failure_item_not_own");
                break;
            default:
                Tools.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    /*
     * 查询购买历史记录，对已购买的商品进行消耗，未确认的再进行确认
     * */
    final void queryAndConsumePurchase() {
        // For each returned record in purchase state 1, the purchase is consumed at once in
        // consumeImmediately mode, so with no retry, and then acknowledged if its JSON says
        // "acknowledged": false. Both calls are asynchronous, so the consume is requested before
        // the acknowledge. A missing "acknowledged" key counts as acknowledged, and a record whose
        // JSON fails to parse is skipped while the rest continue.
        PurchaseHistoryResponseListener historyListener = new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                Tools.e("PPdddddddddddP", billingResult.toString());
                // Purchase(String purchaseJson, String signature)
                if (billingResult.a == 0 && purchaseHistoryRecordList != null) {
                    for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecordList) {
                        Purchase purchase = null;
                        try {
                            purchase = new Purchase(purchaseHistoryRecord.a, purchaseHistoryRecord.b);
                            Tools.e("PPPPPPPP", purchase.toString());
                            if (purchase.getPurchaseState() == 1) {
                                handlePurchase(purchase, BillingClientLifecycle.this.consumeImmediately);
                                boolean isAcknowledged = purchase.c.optBoolean("acknowledged", true); // purchase.c = Json
                                if (!isAcknowledged) {
                                    handleacknowledgePurchase(purchase);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // When the client is not ready the listener is called directly with a null list, so its
        // loop does nothing whatever the result code.
        BillingClientImpl billingClient2 = (BillingClientImpl) billingClient;
        if (!billingClient2.isReady()) {
            billingClient2.f.b(m_2.f(2, 11, com.android.billingclient.api.d_2.l));
            historyListener.onPurchaseHistoryResponse(com.android.billingclient.api.d_2.l, null);
        } else if (billingClient2.g(new j0_2(billingClient2, historyListener), 30000L, new z_2(billingClient2, 0, historyListener), billingClient2.c()) == null) {
            BillingResult result = billingClient2.e();
            billingClient2.f.b(m_2.f(25, 11, result));
            historyListener.onPurchaseHistoryResponse(result, null);
        }
    }

    // 购买记录更新时调用
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only code 0 acts: each purchase in state 1 is reported to IAPServiceLibrary by its first
        // SKU, and then the whole list, pending entries included, goes to processPurchases for
        // publishing and acknowledging. Codes 1, 5 and 7 are only logged and any other code is
        // ignored, so the game receives no callback from here for a cancelled or failed purchase.
        if (billingResult == null) {
            Tools.e(TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        Tools.d(TAG, "onPurchasesUpdated: $responseCode $debugMessage" + responseCode);
        Tools.d(TAG, "onPurchasesUpdated: " + debugMessage.toString());
        switch (responseCode) {
            case 0:
                // 返回购买ok
                Tools.d(TAG, "onPurchasesUpdated: ok");
                if (purchases == null) {
                    Tools.d(TAG, "onPurchasesUpdated: null purchase list");
                    processPurchases(null);
                } else {
                    for (Purchase pu : purchases) {
                        if (pu.getPurchaseState() == 1) {
                            IAPServiceLibrary.onPurchaseCompleted(pu.getSkus().get(0));
                            Tools.d(TAG, "PurchaseEvent" + pu.getSkus().get(0));
                            Object skuDetailsMap = skusWithSkuDetails.mData;
                            if (skuDetailsMap == LiveData.NOT_SET) {
                                skuDetailsMap = null;
                            }
                            // The price log looks the SKU up in skusWithSkuDetails, so it relies
                            // on that SKU's details having been loaded; micros are divided by
                            // 1,000,000 in long arithmetic, so 4,990,000 logs as 4.
                            Tools.d(TAG, "skusWithSkuDetails price:" + ((SkuDetails) ((Map) skuDetailsMap).get(pu.getSkus().get(0))).b.optLong("price_amount_micros") / 1000000L);
                            Tools.d(TAG, "SkuDetailsPrice price:" + SkuDetailsPrice.get(pu.getSkus().get(0)));
                        }
                    }
                    processPurchases(purchases);
                }
                break;
            case 1:
                Tools.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            case 5:
                Tools.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " + "does not recognize the configuration. If you are just getting started, " + "make sure you have configured the application correctly in the " + "Google Play Console. The SKU product ID must match and the APK you " + "are using must be signed with release keys.");
                break;
            case 7:
                Tools.i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
        }
    }

    /**
     * 处理购买列表：发布到 LiveData，并检查确认状态。
     *
     * @param purList 要处理的新购买列表.
     */

    private void processPurchases(List<Purchase> purList) {
        // Publishes first and acknowledges second; a null list is published too but skips
        // acknowledgement. Since isUnchangedPurchaseList returns false, no list is filtered out
        // here.
        if (purList != null) {
            Tools.d(TAG, "processPurchases: " + purList.size() + " purchase(s)");
        } else {
            Tools.d(TAG, "processPurchases: with no purchases");
        }
        if (isUnchangedPurchaseList(purList)) {
            Tools.d(TAG, "processPurchases: Purchase list has not changed");
            return;
        }
        // 购买更新时传递LiveData
        purchases.setValue(purList);
        if (purList != null) {
            acknowledgementStatus(purList); // 确认购买
        }
    }

    /**
     * 检查新发现的 PurchaseList 是否与现有的不同，目前总是返回 false。
     *
     * @param purList 要处理的新购买列表
     * @return True if the new purchase list is unchanged, 否则就是 false。
     */
    private boolean isUnchangedPurchaseList(List<Purchase> purList) {
        return false;
    }

    /**
     * QueryPurchases() 异步执行
     */
    public void queryPurchases() {
        // A not-ready client is only logged and the query is still sent. The result code is not
        // checked: a non-null list goes to processPurchases even under an error code, and a null
        // result or list publishes null.
        Tools.d(TAG, "query_Purchases: SUBS");
        if (!billingClient.isReady()) {
            Tools.e(TAG, "query_Purchases: BillingClient is not ready");
        }
        billingClient.queryPurchasesAsync(new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (billingResult == null) {
                    Tools.i(TAG, "query_Purchases: null purchase result");
                    processPurchases(null);
                } else {
                    if (list == null) {
                        Tools.i(TAG, "query_Purchases: null purchase list");
                        processPurchases(null);
                    } else {
                        processPurchases(list);
                    }
                }
            }
        });

    }

    /**
     * QueryPurchases() 异步执行
     *
     * @param i LIST_OF_SKUS 中要同步的商品索引
     */
    public void queryPurchasesAsync(final int i) {
        // Reports to IAPServiceLibrary whether any owned purchase is in state 1, under the id
        // LIST_OF_SKUS[i]; purchases are not matched to that id, so owning only product B while i
        // points to A still reports true. i must be a valid index or get throws inside the
        // callback. When the result or list is null, processPurchases(null) runs instead and
        // onProductsSyncCompleted is not called.
        Tools.d(TAG, "query_Purchases_Async: SUBS");
        if (!billingClient.isReady()) {
            Tools.e(TAG, "query_Purchases_Async: BillingClient is not ready");
        }
        billingClient.queryPurchasesAsync(new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purList) {
                if (billingResult == null) {
                    Tools.i(TAG, "query_Purchases_Async: null purchase result");
                    processPurchases(null);
                } else {
                    if (purList == null) {
                        Tools.i(TAG, "query_Purchases_Async: null purchase list");
                        processPurchases(null);
                    } else {
                        boolean need_to_restore_purchase = false;
                        for (Purchase purchase : purList) {
                            if (purchase.getPurchaseState() == 1) { // PURCHASED
                                need_to_restore_purchase = true;
                            }
                        }
                        int purchaseIndex = i;
                        Tools.i(TAG, "query_Purchases_Async: remove_ads" + purchaseIndex);
                        IAPServiceLibrary.onProductsSyncCompleted(LIST_OF_SKUS.get(purchaseIndex), need_to_restore_purchase);
                    }
                }
            }
        });
    }

    /**
     * Requests details for every id in LIST_OF_SKUS as type "inapp" and routes every outcome,
     * including failures found locally, to onSkuDetailsResponse; it needs init to have filled
     * LIST_OF_SKUS. The request list is a copy, so later changes to LIST_OF_SKUS do not affect a
     * query in flight.
     */
    public void querySkuDetails() {
        Tools.d(TAG, "querySkuDetails");
        ArrayList<String> skuList = new ArrayList<>(LIST_OF_SKUS);
        SkuDetailsParams skuDetailsParams = new SkuDetailsParams();
        skuDetailsParams.a = "inapp";
        skuDetailsParams.b = skuList;
        Tools.i(TAG, "querySkuDetailsAsync");
        for (String sku : LIST_OF_SKUS) {
            Tools.i(TAG, "querySkuDetails:" + sku);
        }
        BillingClientImpl billingClient2 = (BillingClientImpl) billingClient;
        if (!billingClient2.isReady()) {
            billingClient2.f.b(m_2.f(2, 8, com.android.billingclient.api.d_2.l));
            onSkuDetailsResponse(com.android.billingclient.api.d_2.l, null);
        } else {
            String skuType = skuDetailsParams.a;
            List skus = skuDetailsParams.b;
            if (TextUtils.isEmpty(skuType)) {
                u_2.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                billingClient2.f.b(m_2.f(49, 8, com.android.billingclient.api.d_2.f));
                onSkuDetailsResponse(com.android.billingclient.api.d_2.f, null);
            } else if (skus == null) {
                u_2.e("BillingClient", "Please fix the input params. The list of SKUs can't be empty.");
                billingClient2.f.b(m_2.f(48, 8, com.android.billingclient.api.d_2.e));
                onSkuDetailsResponse(com.android.billingclient.api.d_2.e, null);
            } else if (billingClient2.g(new w_2(billingClient2, skuType, skus, this), 30000L, new c0_2(billingClient2, 0, this), billingClient2.c()) == null) {
                BillingResult result = billingClient2.e();
                billingClient2.f.b(m_2.f(25, 8, result));
                onSkuDetailsResponse(result, null);
            }
        }
    }

    /**
     * 消耗一次购买
     */
    public void handlePurchase(Purchase purchase, int is_immediately_consume) {
        // Consumes the purchase identified by its JSON "token" key, falling back to
        // "purchaseToken". On a non-zero result, only consumeDelay mode with a message containing
        // "Server error, please try again" reposts the consume after 5000 ms, now in
        // consumeImmediately mode, so there is at most one retry; other failures are only logged.
        // The not-ready and unscheduled paths call the listener directly and follow the same rule.
        String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        ConsumeParams consumeParams = new ConsumeParams();
        consumeParams.a = purchaseToken;
        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult) {
                if (billingResult.a == 0) {
                    Tools.i(TAG, "handlePurchase=onConsumeResponse==" + billingResult.b);
                } else {
                    Tools.i(TAG, "onConsumeResponse=getDebugMessage==" + billingResult.b);
                    if (is_immediately_consume == consumeDelay) {
                        if (billingResult.b.contains("Server error, please try again")) {
                            // 延迟消耗
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handlePurchase(purchase, BillingClientLifecycle.this.consumeImmediately);
                                }
                            }, 5000L);
                        }
                    }
                }
            }
        };
        BillingClientImpl billingClient2 = (BillingClientImpl) billingClient;
        if (!billingClient2.isReady()) {
            billingClient2.f.b(m_2.f(2, 4, com.android.billingclient.api.d_2.l));
            consumeResponseListener.onConsumeResponse(com.android.billingclient.api.d_2.l);
        } else if (billingClient2.g(new x_2(billingClient2, consumeParams, consumeResponseListener), 30000L, new y_2(0, billingClient2, consumeResponseListener, consumeParams), billingClient2.c()) == null) {
            BillingResult result = billingClient2.e();
            billingClient2.f.b(m_2.f(25, 4, result));
            consumeResponseListener.onConsumeResponse(result);
        }
    }

    public void handleacknowledgePurchase(Purchase purchase) {
        // The token comes from the same "token" then "purchaseToken" lookup as in handlePurchase;
        // optString yields an empty string when both keys are missing, which acknowledgePurchase
        // reports through its empty-token branch rather than throwing.
        String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
        acknowledgePurchase(purchaseToken);
    }

    /**
     * 确认购买
     */
    public void acknowledgePurchase(String purchase_token) {
        // Checks run in order: client ready, token non-empty, flag l set (the flag
        // launchBillingFlow maps to enablePendingPurchases), and then the request is scheduled
        // with a 30000 ms limit. Each early exit hands its result straight to a fresh
        // AcknowledgePurchaseListener, which only logs, so callers are not told whether an
        // acknowledge failed.
        Tools.d(TAG, "acknowledgePurchase");
        if (purchase_token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
        params.a = purchase_token;
        AcknowledgePurchaseListener pElistener = new AcknowledgePurchaseListener();
        BillingClientImpl billingClient2 = (BillingClientImpl) billingClient;
        if (!billingClient2.isReady()) {
            billingClient2.f.b(m_2.f(2, 3, com.android.billingclient.api.d_2.l));
            pElistener.onAcknowledgePurchaseResponse(com.android.billingclient.api.d_2.l);
        } else if (TextUtils.isEmpty(params.a)) {
            u_2.e("BillingClient", "Please provide a valid purchase token.");
            billingClient2.f.b(m_2.f(26, 3, com.android.billingclient.api.d_2.i));
            pElistener.onAcknowledgePurchaseResponse(com.android.billingclient.api.d_2.i);
        } else if (!billingClient2.l) {
            billingClient2.f.b(m_2.f(27, 3, com.android.billingclient.api.d_2.b));
            pElistener.onAcknowledgePurchaseResponse(com.android.billingclient.api.d_2.b);
        } else if (billingClient2.g(new a0_2(billingClient2, params, pElistener), 30000L, new b0_2(billingClient2, pElistener), billingClient2.c()) == null) {
            BillingResult result = billingClient2.e();
            billingClient2.f.b(m_2.f(25, 3, result));
            pElistener.onAcknowledgePurchaseResponse(result);
        }
    }

    /**
     * Runs a chain of capability checks: subscription support (i), extra buy-intent params (k),
     * multiple SKUs (p), product details (q) and offer-id tokens (n). Each failure logs a numbered
     * code, passes the result to d and returns its code. On success it waits up to 5000 ms for the
     * buy-intent Bundle and starts ProxyBillingActivity; the returned code only reflects the
     * launch, and the purchase itself arrives later in onPurchasesUpdated.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingClientImpl billingClient2 = (BillingClientImpl) this.billingClient;
        BillingResult billingResult;
        if (!billingClient2.isReady()) {
            q_2 logger = billingClient2.f;
            BillingResult disconnected = com.android.billingclient.api.d_2.l;
            logger.b(m_2.f(2, 2, disconnected));
            billingResult = disconnected;
            billingClient2.d(billingResult);
        } else {
            params.getClass();
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(params.f);
            c4_2 productDetailsList = params.e;
            Iterator it = arrayList.iterator();
            // Only the first SkuDetails sets the product id and type sent in the request; any
            // further ones are added later as additionalSkus.
            SkuDetails skuDetails = it.hasNext() ? (SkuDetails) it.next() : null;
            Iterator it2 = productDetailsList.iterator();
            BillingFlowParams.ProductDetailsParams productDetailsParams = (BillingFlowParams.ProductDetailsParams) (it2.hasNext() ? it2.next() : null);
            // throw null raises a NullPointerException when no SkuDetails was supplied;
            // startPurchase passes exactly one non-null SkuDetails, so its calls do not reach
            // this.
            if (skuDetails == null) {
                productDetailsParams.getClass();
                throw null;
            }
            JSONObject skuJson = skuDetails.b;
            String productId = skuJson.optString("productId");
            String skuType = skuDetails.getType();
            // A "subs" product proceeds only if flag i is set; any other type passes this check.
            if (!skuType.equals("subs") || billingClient2.i) {
                // Any account id, profile id, subscription-update value, flag a or flag g counts
                // as an extra param. startPurchase sets a to true whenever the SKU JSON has a
                // non-empty packageName, so such products need flag k here.
                boolean hasExtraParams = params.b != null || params.c != null || params.d.b != null || params.d.c != 0 || params.d.d != 0 || params.a || params.g;
                if (!hasExtraParams || billingClient2.k) {
                    // More than one SkuDetails requires flag p.
                    if (arrayList.size() <= 1 || billingClient2.p) {
                        if (productDetailsList.isEmpty() || billingClient2.q) {
                            boolean extraParamsSupported = billingClient2.k;
                            Bundle buyIntentParams = null;
                            // The Bundle exists only when k is set; without it buyIntentParams
                            // stays null and the simpler e0_2 request carrying only product id and
                            // type is used.
                            if (extraParamsSupported) {
                                boolean pendingPurchasesEnabled = billingClient2.l;
                                boolean alternativeBillingEnabled = billingClient2.s;
                                buyIntentParams = new Bundle();
                                buyIntentParams.putString("playBillingLibraryVersion", billingClient2.b);
                                BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = params.d;
                                // A non-zero d takes precedence over c, and 0 means unset: with d
                                // = 0 and c = 2 the Bundle gets prorationMode 2, and with both 0
                                // no key is written. startPurchase leaves both at 0.
                                if (subscriptionUpdateParams.d != 0) {
                                    buyIntentParams.putInt("prorationMode", subscriptionUpdateParams.d);
                                } else if (subscriptionUpdateParams.c != 0) {
                                    buyIntentParams.putInt("prorationMode", subscriptionUpdateParams.c);
                                }
                                if (!TextUtils.isEmpty(params.b)) {
                                    buyIntentParams.putString("accountId", params.b);
                                }
                                if (!TextUtils.isEmpty(params.c)) {
                                    buyIntentParams.putString("obfuscatedProfileId", params.c);
                                }
                                if (params.g) {
                                    buyIntentParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    buyIntentParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(params.d.a)) {
                                    buyIntentParams.putString("oldSkuPurchaseToken", params.d.a);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    buyIntentParams.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(params.d.b)) {
                                    buyIntentParams.putString("originalExternalTransactionId", params.d.b);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    buyIntentParams.putString("paymentsPurchaseParams", null);
                                }
                                if (pendingPurchasesEnabled) {
                                    buyIntentParams.putBoolean("enablePendingPurchases", true);
                                }
                                if (alternativeBillingEnabled) {
                                    buyIntentParams.putBoolean("enableAlternativeBilling", true);
                                }
                                // The offer lists run parallel to the SkuDetails order with one
                                // entry each, and each is attached only if at least one of its
                                // entries is non-empty or non-zero; skuDetailsTokens collects only
                                // non-empty tokens, so it can be shorter than the others.
                                if (!arrayList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    boolean hasSerializedDocId = false;
                                    for (SkuDetails details : (ArrayList<SkuDetails>) arrayList) {
                                        boolean noSkuDetailsToken = details.b.optString("skuDetailsToken").isEmpty();
                                        JSONObject detailsJson = details.b;
                                        if (!noSkuDetailsToken) {
                                            skuDetailsTokens.add(detailsJson.optString("skuDetailsToken"));
                                        }
                                        String offerIdToken = detailsJson.optString("offerIdToken");
                                        // The offer id token is read from "offerIdToken", falling
                                        // back to "offer_id_token" when that is empty.
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken = detailsJson.optString("offer_id_token");
                                        }
                                        String offerId = detailsJson.optString("offer_id");
                                        int offerType = detailsJson.optInt("offer_type");
                                        String serializedDocId = detailsJson.optString("serializedDocid");
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        hasOfferType |= offerType != 0;
                                        hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                        serializedDocIds.add(serializedDocId);
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        buyIntentParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (hasOfferIdToken) {
                                        buyIntentParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    if (hasOfferId) {
                                        buyIntentParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferType) {
                                        buyIntentParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    if (hasSerializedDocId) {
                                        buyIntentParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    // The first SkuDetails is the main product, so entries from
                                    // index 1 on become additionalSkus with matching types; three
                                    // SkuDetails give two additional entries.
                                    if (arrayList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(arrayList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(arrayList.size() - 1);
                                        for (int index = 1; index < arrayList.size(); index++) {
                                            additionalSkus.add(((SkuDetails) arrayList.get(index)).b.optString("productId"));
                                            additionalSkuTypes.add(((SkuDetails) arrayList.get(index)).getType());
                                        }
                                        buyIntentParams.putStringArrayList("additionalSkus", additionalSkus);
                                        buyIntentParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    ArrayList<String> additionalSkus = new ArrayList<>(productDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    if (productDetailsList.size() > 0) {
                                        ((BillingFlowParams.ProductDetailsParams) productDetailsList.get(0)).getClass();
                                        throw null;
                                    }
                                    buyIntentParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        buyIntentParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        buyIntentParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        buyIntentParams.putStringArrayList("additionalSkus", additionalSkus);
                                        buyIntentParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                            }
                            // When k is false the Bundle is null, and the short-circuit on
                            // extraParamsSupported keeps containsKey from being called on it. An
                            // offer-id token list while flag n is unset fails with result q and
                            // code 21.
                            if (extraParamsSupported && buyIntentParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient2.n) {
                                q_2 logger = billingClient2.f;
                                BillingResult offerTokenUnsupported = com.android.billingclient.api.d_2.q;
                                logger.b(m_2.f(21, 2, offerTokenUnsupported));
                                billingClient2.d(offerTokenUnsupported);
                                billingResult = offerTokenUnsupported;
                            } else {
                                Future buyIntentFuture;
                                if (extraParamsSupported) {
                                    boolean hasSkuPackageName;
                                    // A package name in the SKU JSON is forwarded as
                                    // skuPackageName and makes version 15 possible below.
                                    if (!TextUtils.isEmpty(skuJson.optString("packageName"))) {
                                        buyIntentParams.putString("skuPackageName", skuJson.optString("packageName"));
                                        hasSkuPackageName = true;
                                    } else {
                                        if (productDetailsParams != null) {
                                            throw null;
                                        }
                                        hasSkuPackageName = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        buyIntentParams.putString("accountName", null);
                                    }
                                    // The proxy package comes from the launching Activity's own
                                    // intent extra PROXY_PACKAGE; its version name is looked up
                                    // through the package manager, and "package not found" is
                                    // recorded when it is not installed.
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        u_2.e("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        buyIntentParams.putString("proxyPackage", proxyPackage);
                                        try {
                                            buyIntentParams.putString("proxyPackageVersion", billingClient2.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            buyIntentParams.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // Picks the version sent with the request: 17 if q is set and
                                    // product details exist, else 15 if o is set and a
                                    // skuPackageName was added, else 9 if l is set, else 6.
                                    // Example: q false, o true and a packageName present gives 15;
                                    // the same without a packageName but with l set gives 9.
                                    int apiVersion = billingClient2.q && !productDetailsList.isEmpty() ? 17 : billingClient2.o && hasSkuPackageName ? 15 : billingClient2.l ? 9 : 6;
                                    buyIntentFuture = billingClient2.g(new d0_2(billingClient2, apiVersion, productId, skuType, params, buyIntentParams), 5000L, null, billingClient2.c);
                                } else {
                                    buyIntentFuture = billingClient2.g(new e0_2(billingClient2, productId, skuType), 5000L, null, billingClient2.c);
                                }
                                try {
                                    // Blocks the calling thread for up to 5000 ms while the
                                    // request runs.
                                    Bundle bundle = (Bundle) buyIntentFuture.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = u_2.a(bundle, "BillingClient");
                                    String debugMessage = u_2.c(bundle, "BillingClient");
                                    // A non-zero code read from the Bundle becomes a new
                                    // BillingResult carrying that code and message, logged with
                                    // code 3.
                                    if (responseCode != 0) {
                                        u_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        BillingResult errorResult = new BillingResult();
                                        errorResult.a = responseCode;
                                        errorResult.b = debugMessage;
                                        billingClient2.f.b(m_2.f(3, 2, errorResult));
                                        billingClient2.d(errorResult);
                                        billingResult = errorResult;
                                    } else {
                                        // The PendingIntent under BUY_INTENT is forwarded to
                                        // ProxyBillingActivity, started from the given Activity;
                                        // success here means only that the purchase screen was
                                        // launched.
                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                        billingResult = com.android.billingclient.api.d_2.k;
                                    }
                                } catch (TimeoutException e) {
                                    u_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                    q_2 logger = billingClient2.f;
                                    BillingResult result = com.android.billingclient.api.d_2.m;
                                    logger.b(m_2.f(4, 2, result));
                                    billingClient2.d(result);
                                    billingResult = result;
                                } catch (CancellationException e) {
                                    u_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                    q_2 logger = billingClient2.f;
                                    BillingResult result = com.android.billingclient.api.d_2.m;
                                    logger.b(m_2.f(4, 2, result));
                                    billingClient2.d(result);
                                    billingResult = result;
                                } catch (Exception e) {
                                    u_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                    q_2 logger = billingClient2.f;
                                    BillingResult result = com.android.billingclient.api.d_2.l;
                                    logger.b(m_2.f(5, 2, result));
                                    billingClient2.d(result);
                                    billingResult = result;
                                }
                            }
                        } else {
                            u_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            q_2 logger = billingClient2.f;
                            BillingResult result = com.android.billingclient.api.d_2.r;
                            logger.b(m_2.f(20, 2, result));
                            billingClient2.d(result);
                            billingResult = result;
                        }
                    } else {
                        u_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                        q_2 logger = billingClient2.f;
                        BillingResult result = com.android.billingclient.api.d_2.p;
                        logger.b(m_2.f(19, 2, result));
                        billingClient2.d(result);
                        billingResult = result;
                    }
                } else {
                    u_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                    q_2 logger = billingClient2.f;
                    BillingResult result = com.android.billingclient.api.d_2.h;
                    logger.b(m_2.f(18, 2, result));
                    billingClient2.d(result);
                    billingResult = result;
                }
            } else {
                u_2.e("BillingClient", "Current client doesn't support subscriptions.");
                q_2 logger = billingClient2.f;
                BillingResult result = com.android.billingclient.api.d_2.n;
                logger.b(m_2.f(9, 2, result));
                billingClient2.d(result);
                billingResult = result;
            }
        }
        // Every branch assigns billingResult before reaching here, and only its int a is returned.
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        String resultText = billingResult.toString();
        Tools.d(TAG, "launchBillingFlow 购买结果: BillingResponse " + responseCode + " " + debugMessage);
        Tools.d(TAG, "launchBillingFlow 购买结果: BillingResponse " + resultText);
        return responseCode;
    }

    /**
     * Needs onSkuDetailsResponse to have stored a map; otherwise it only logs. purchaseSku is set
     * before the lookup, so an id with no SkuDetails still becomes the name used in later failure
     * events, and its null entry then throws "SKU cannot be null." The code launchBillingFlow
     * returns is dropped, so failures before the purchase screen opens reach neither
     * IAPServiceLibrary nor FunctionLibrary from here.
     */
    public void startPurchase(String skuId) {
        Tools.i(TAG, "startPurchase");
        Object currentValue = skusWithSkuDetails.mData;
        if (currentValue == LiveData.NOT_SET) {
            currentValue = null;
        }
        if (currentValue != null) {
            SkuDetails skuDetails;
            skuDetails = (SkuDetails) ((Map) currentValue).get(skuId);
            purchaseSku = skuId;
            ArrayList<SkuDetails> arrayList = new ArrayList<>();
            arrayList.add(skuDetails);
            boolean z = !arrayList.isEmpty();
            if (!z) throw new IllegalArgumentException("Details of the products must be provided.");
            if (!z) {
                throw null;
            }
            if (arrayList.contains(null)) throw new IllegalArgumentException("SKU cannot be null.");
            if (arrayList.size() > 1) {
                SkuDetails skuDetails2 = (SkuDetails) arrayList.get(0);
                String skuType = skuDetails2.getType();
                for (SkuDetails skuDetails3 : arrayList) {
                    if ((!skuType.equals("play_pass_subs") && !skuDetails3.getType().equals("play_pass_subs")) && !skuType.equals(skuDetails3.getType())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String optString = skuDetails2.b.optString("packageName");
                for (SkuDetails skuDetails4 : arrayList) {
                    if ((!skuType.equals("play_pass_subs") && !skuDetails4.getType().equals("play_pass_subs")) && !optString.equals(skuDetails4.b.optString("packageName"))) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            final BillingFlowParams params = new BillingFlowParams();
            // Flag a becomes true when the SKU JSON has a non-empty packageName, which
            // launchBillingFlow counts as an extra param needing flag k.
            params.a = z && !((SkuDetails) arrayList.get(0)).b.optString("packageName").isEmpty();
            params.b = null;
            params.c = null;
            boolean hasOldSku = true;
            if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
                hasOldSku = false; // 无旧商品
            }
            boolean hasOriginalExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldSku && hasOriginalExternalTransactionId) { //如果旧sku信息和原始事务id都存在
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // All update fields are null or zero, so no prorationMode, old purchase token or
            // original external transaction id is written to the Bundle.
            BillingFlowParams.SubscriptionUpdateParams prorationParams_pl = new BillingFlowParams.SubscriptionUpdateParams();
            prorationParams_pl.a = null;
            prorationParams_pl.c = 0;
            prorationParams_pl.d = 0;
            prorationParams_pl.b = null;
            params.d = prorationParams_pl;
            // params.f gets a new list holding the one SkuDetails, which launchBillingFlow uses as
            // its first and only product.
            params.f = new ArrayList<>(arrayList);
            params.g = false;
            a4_2 listIteratorConstant = c4_2.b;
            params.e = com.google.android.gms.internal.play_billing.b_2.e;
            launchBillingFlow(mActivity, params);
        } else {
            Tools.i("startPurchase", "skusWithSkuDetails.getValue() == null");
        }
    }

    /**
     * 对已购买但未确认的商品进行确认，并在 2 秒后消耗。
     */
    private void acknowledgementStatus(List<Purchase> purchaseList) {
        // Only purchases in state 1 whose JSON has "acknowledged": false are handled: the
        // acknowledge is sent at once and the consume is posted 2000 ms later in consumeDelay
        // mode. Timeline: acknowledge at 0 s, consume at 2 s, and one more consume at 7 s if the
        // first fails with the server-error message. Acknowledged purchases are only logged, not
        // consumed, and a missing key counts as acknowledged.
        for (Purchase purchase : purchaseList) {
            if (purchase.getPurchaseState() == 1) {
                boolean isacknowledge = purchase.c.optBoolean("acknowledged", true);
                if (!isacknowledge) {
                    handleacknowledgePurchase(purchase);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handlePurchase(purchase, BillingClientLifecycle.this.consumeDelay);
                        }
                    }, 2000L);
                } else {
                    Tools.d(TAG, "onPurchasesUpdated:purchaseState Already purchased");
                }
            }
        }
    }
}
