/*
 * Stand-in for the Play Billing Library, as the game's code names it: acknowledges a purchase at the
 * store, off the main thread; the listener hears the result on the main looper.
 */
package g2;

import android.os.Bundle;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.u_2;

import java.util.concurrent.Callable;

public class a0_2 implements Callable<Void> {
    private final com.android.billingclient.api.BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public a0_2(com.android.billingclient.api.BillingClientImpl client, AcknowledgePurchaseParams params,
                AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        Bundle answer = client.g.acknowledgePurchase(9, client.e.getPackageName(), params.a, new Bundle());
        BillingResult result = new BillingResult(u_2.a(answer, "BillingClient"), u_2.c(answer, "BillingClient"));
        client.c.post(() -> listener.onAcknowledgePurchaseResponse(result));
        return null;
    }
}
