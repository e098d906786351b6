/*
 * Stand-in for the Play Billing Library, as the game's code names it: the connection to the store's
 * billing service. On connecting it asks the store, off the main thread, for the newest billing
 * API version it supports and the features that version brings, then reports the setup to the
 * state listener c on the main looper. a locks c; b is set once the client has ended it.
 */
package g2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.d_2;
import com.android.vending.billing.IInAppBillingService;

public class o_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public BillingClientStateListener c;
    private final BillingClientImpl client;

    public o_2(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.g = (IInAppBillingService) service.queryLocalInterface(IInAppBillingService.DESCRIPTOR);
        if (client.g(() -> {
            try {
                setUp();
            } catch (Exception ex) {
                client.a = 0;
                report(d_2.l);
            }
            return null;
        }, 30000L, () -> {
            client.a = 0;
            client.g = null;
            report(d_2.m);
        }, client.c()) == null) {
            report(client.e());
        }
    }

    private void setUp() throws Exception {
        String packageName = client.e.getPackageName();
        int version = 17;
        while (version >= 3 && client.g.isBillingSupported(version, packageName, "inapp") != 0) {
            version--;
        }
        if (version < 3) {
            client.a = 0;
            report(d_2.c);
            return;
        }
        client.i = client.g.isBillingSupported(version, packageName, "subs") == 0;
        client.k = version >= 6;
        client.l = version >= 9;
        client.n = version >= 12;
        client.o = version >= 15;
        client.p = version >= 17;
        client.q = version >= 17;
        client.a = 2;
        report(d_2.k);
    }

    private void report(BillingResult result) {
        client.c.post(() -> {
            synchronized (a) {
                if (!b && c != null) {
                    c.onBillingSetupFinished(result);
                }
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.g = null;
        client.a = 0;
        synchronized (a) {
            if (!b && c != null) {
                c.onBillingServiceDisconnected();
            }
        }
    }
}
