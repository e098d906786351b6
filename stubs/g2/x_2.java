/*
 * Stand-in for the Play Billing Library, as the game's code names it: consumes a purchase at the store,
 * off the main thread; the listener hears the result on the main looper.
 */
package g2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

import java.util.concurrent.Callable;

public class x_2 implements Callable<Void> {
    private final BillingClientImpl client;
    private final ConsumeParams params;
    private final ConsumeResponseListener listener;

    public x_2(BillingClientImpl client, ConsumeParams params, ConsumeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        int code = client.g.consumePurchase(3, client.e.getPackageName(), params.a);
        BillingResult result = new BillingResult(code, code == 0 ? "" : "Error consuming purchase.");
        client.c.post(() -> listener.onConsumeResponse(result));
        return null;
    }
}
