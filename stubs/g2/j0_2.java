/*
 * Stand-in for the Play Billing Library, as the game's code names it: asks the store for the purchase
 * history of in-app products, off the main thread; the listener hears it on the main looper.
 */
package g2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.google.android.gms.internal.play_billing.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class j0_2 implements Callable<Void> {
    private final BillingClientImpl client;
    private final PurchaseHistoryResponseListener listener;

    public j0_2(BillingClientImpl client, PurchaseHistoryResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        Bundle answer = client.g.getPurchaseHistory(6, client.e.getPackageName(), "inapp", null, new Bundle());
        BillingResult result = new BillingResult(u_2.a(answer, "BillingClient"), u_2.c(answer, "BillingClient"));
        List<PurchaseHistoryRecord> records = result.a == 0 ? new ArrayList<>() : null;
        if (records != null) {
            List<String> data = answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            List<String> signatures = answer.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            for (int index = 0; index < data.size(); index++) {
                records.add(new PurchaseHistoryRecord(data.get(index), signatures.get(index)));
            }
        }
        client.c.post(() -> listener.onPurchaseHistoryResponse(result, records));
        return null;
    }
}
