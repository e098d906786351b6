/*
 * Stand-in for the Play Billing Library, as the game's code names it: registers the purchases receiver
 * on Android 13 and later, where a receiver must say whether other apps may reach it.
 */
package g2;

import android.content.Context;
import android.content.IntentFilter;

public final class t {
    private t() {
    }

    public static void b(Context context, u_2 receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
