/*
 * Stand-in for the Play Billing Library, as the game's code names it: the purchases broadcast manager,
 * holding the app context (a) and the purchases receiver (b); a() unregisters the receiver.
 */
package g2;

import android.content.Context;

public class v_2 {
    public final Object a;
    public final Object b;

    public v_2(Context context, u_2 receiver) {
        a = context;
        b = receiver;
        receiver.d = this;
    }

    public void a() {
        u_2 receiver = (u_2) b;
        if (receiver.c) {
            ((Context) a).unregisterReceiver(receiver);
            receiver.c = false;
        }
    }
}
