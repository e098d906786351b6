/*
 * Stand-in for the Play Billing Library, as the game's code names it: consumes a purchase at the store,
 * off the main thread; the listener hears the result on the main looper.
 */
package g2;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;

import java.util.concurrent.Callable;

public class x_2 implements Callable<Void> {
    private final a_2 client;
    private final e params;
    private final f_2 listener;

    public x_2(a_2 client, e params, f_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        int code = client.g.consumePurchase(3, client.e.getPackageName(), params.a);
        c_2 result = new c_2(code, code == 0 ? "" : "Error consuming purchase.");
        client.c.post(() -> listener.a(result));
        return null;
    }
}
