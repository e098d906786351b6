/*
 * Stand-in for the Play Billing Library, as the game's code names it: purchase history query timed out
 * (kind: which query; the game has one).
 */
package g2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.m_2;

public class z_2 implements Runnable {
    private final BillingClientImpl client;
    private final PurchaseHistoryResponseListener listener;

    public z_2(BillingClientImpl client, int kind, PurchaseHistoryResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.f.b(m_2.f(24, 11, d_2.m));
        listener.onPurchaseHistoryResponse(d_2.m, null);
    }
}
