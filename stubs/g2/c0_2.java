/*
 * Stand-in for the Play Billing Library, as the game's code names it: SKU details query timed out
 * (kind: which query; the game has one).
 */
package g2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.m_2;

public class c0_2 implements Runnable {
    private final BillingClientImpl client;
    private final SkuDetailsResponseListener listener;

    public c0_2(BillingClientImpl client, int kind, SkuDetailsResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.f.b(m_2.f(24, 8, d_2.m));
        listener.onSkuDetailsResponse(d_2.m, null);
    }
}
