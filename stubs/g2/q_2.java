/*
 * Stand-in for the Play Billing Library, as the game's code names it: the client's logger; b logs a failure
 * record, c a success record (see com.android.billingclient.api.m_2).
 */
package g2;

import com.google.android.gms.internal.play_billing.u_2;

public class q_2 {
    public void b(String record) {
        u_2.e("BillingLogger", record);
    }

    public void c(String record) {
        u_2.d("BillingLogger", record);
    }
}
