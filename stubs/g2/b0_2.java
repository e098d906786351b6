/*
 * Stand-in for the Play Billing Library, as the game's code names it: acknowledge timed out.
 */
package g2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.m_2;

public class b0_2 implements Runnable {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseResponseListener listener;

    public b0_2(BillingClientImpl client, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.f.b(m_2.f(24, 3, d_2.m));
        listener.onAcknowledgePurchaseResponse(d_2.m);
    }
}
