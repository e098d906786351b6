/*
 * Stand-in for the Play Billing Library: BillingClientImpl, the billing client, with its internal
 * fields as the game's code names them: state a (0 disconnected, 1 connecting, 2 connected,
 * 3 closed), library version b, main-looper handler c, purchases broadcast manager d, app context
 * e, logger f, the bound store g, its connection h, the store's features (i subscriptions, k extra
 * buy params, l acknowledge, n offer tokens, o SKU package names, p multi-item, q product details,
 * s alternative billing) and the executor t that talks to the store off the main thread. Results
 * come on the main looper.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.internal.play_billing.u_2;

import g2.o_2;
import g2.q_2;
import g2.v_2;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    public volatile int a;
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final v_2 d;
    public final Context e;
    public final q_2 f = new q_2();
    public volatile IInAppBillingService g;
    public o_2 h;
    public volatile boolean i, k, l, n, o, p, q, s;
    public ExecutorService t;
    private final PurchasesUpdatedListener listener;

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        e = context.getApplicationContext();
        this.listener = listener;
        d = new v_2(e, new g2.u_2(listener));
    }

    @Override
    public boolean isReady() {
        return a == 2 && g != null && h != null;
    }

    /** queryPurchasesAsync for in-app products. */
    @Override
    public void queryPurchasesAsync(PurchasesResponseListener purchasesListener) {
        if (!isReady()) {
            f.b(m_2.f(2, 9, d_2.l));
            purchasesListener.onQueryPurchasesResponse(d_2.l, null);
        } else if (g(() -> {
            Bundle answer = g.getPurchases(3, e.getPackageName(), "inapp", null);
            BillingResult result = new BillingResult(u_2.a(answer, "BillingClient"), u_2.c(answer, "BillingClient"));
            List<Purchase> purchases = result.a == 0 ? u_2.purchases(answer) : null;
            c.post(() -> purchasesListener.onQueryPurchasesResponse(result, purchases));
            return null;
        }, 30000L, () -> purchasesListener.onQueryPurchasesResponse(d_2.m, null), c()) == null) {
            purchasesListener.onQueryPurchasesResponse(e(), null);
        }
    }

    /** The handler that timeouts run on. */
    public Handler c() {
        return c;
    }

    /** Tells the purchases listener of a purchase flow that ended in an error. */
    public void d(BillingResult result) {
        c.post(() -> listener.onPurchasesUpdated(result, null));
    }

    /** The result for a call the executor could not take. */
    public BillingResult e() {
        return a == 0 || a == 3 ? d_2.l : d_2.j;
    }

    /**
     * Runs task on the executor; if it has not finished after timeoutMs, cancels it and runs
     * onTimeout on handler. Returns null when the task could not be started.
     */
    public Future<?> g(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        try {
            if (t == null) {
                t = Executors.newSingleThreadExecutor(r -> {
                    Thread thread = new Thread(r, "PlayBillingLibrary");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            Future<?> future = t.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    u_2.e("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, timeoutMs);
            return future;
        } catch (Exception ex) {
            u_2.f("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }
}
