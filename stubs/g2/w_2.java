/*
 * Stand-in for the Play Billing Library, as the game's code names it: asks the store for the details of
 * SKUs of one type, off the main thread; the listener hears the result on the main looper.
 */
package g2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.internal.play_billing.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class w_2 implements Callable<Void> {
    private final BillingClientImpl client;
    private final String type;
    private final List<String> skus;
    private final SkuDetailsResponseListener listener;

    public w_2(BillingClientImpl client, String type, List<String> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skus));
        Bundle answer = client.g.getSkuDetails(3, client.e.getPackageName(), type, query);
        BillingResult result = new BillingResult(u_2.a(answer, "BillingClient"), u_2.c(answer, "BillingClient"));
        List<SkuDetails> details = result.a == 0 ? new ArrayList<>() : null;
        if (details != null) {
            for (String json : answer.getStringArrayList("DETAILS_LIST")) {
                details.add(new SkuDetails(json));
            }
        }
        client.c.post(() -> listener.onSkuDetailsResponse(result, details));
        return null;
    }
}
