/*
 * Stand-in for the Play Billing Library, as the game's code names it: the purchases receiver: hands a
 * PURCHASES_UPDATED broadcast (the store's answer to a purchase flow) to the purchases listener.
 * c is whether it is registered, d its broadcast manager.
 */
package g2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

public class u_2 extends BroadcastReceiver {
    private static final String TAG = "BillingBroadcastManager";
    public boolean c;
    public v_2 d;
    private final PurchasesUpdatedListener listener;

    public u_2(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle answer = intent.getExtras();
        BillingResult result = new BillingResult(
                com.google.android.gms.internal.play_billing.u_2.a(answer, TAG),
                com.google.android.gms.internal.play_billing.u_2.c(answer, TAG));
        listener.onPurchasesUpdated(result, com.google.android.gms.internal.play_billing.u_2.purchases(answer));
    }
}
