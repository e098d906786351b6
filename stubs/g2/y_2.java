/*
 * Stand-in for the Play Billing Library, as the game's code names it: consume timed out (kind: which
 * call; the game has one).
 */
package g2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.m_2;

public class y_2 implements Runnable {
    private final BillingClientImpl client;
    private final ConsumeResponseListener listener;

    public y_2(int kind, BillingClientImpl client, ConsumeResponseListener listener, ConsumeParams params) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.f.b(m_2.f(24, 4, d_2.m));
        listener.onConsumeResponse(d_2.m);
    }
}
