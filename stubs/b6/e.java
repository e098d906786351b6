/*
 * Stand-in for Firebase Remote Config: FirebaseRemoteConfig. Defaults (f), fetched (g.e) and
 * active configs are kept in memory; activation makes a newer fetched config active. Getters
 * (a boolean, b double, c long) read the active value, else the default, else false/0; a value
 * of the wrong form throws IllegalArgumentException. Work runs on the main looper (c).
 */
package b6;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.remoteconfig.internal.b_2;

import java.util.concurrent.Executor;

import c6.d_2;
import c6.f_2;
import z4.g_2;
import z4.j_2;

public class e {
    public final Context a;
    public final Executor c;
    public final d_2 f = new d_2();
    public final b_2 g;
    private final d_2 active = new d_2();

    e(Context context) {
        a = context;
        Handler main = new Handler(Looper.getMainLooper());
        c = main::post;
        g = new b_2(context, c);
    }

    /** activate: true when a newer fetched config became active. */
    public g_2<Boolean> activate() {
        f_2 fetched = g.e.b().k();
        f_2 current = active.b().k();
        if (fetched == null || (current != null && !fetched.fetchTime.after(current.fetchTime))) {
            return j_2.e(false);
        }
        active.d(fetched);
        return j_2.e(true);
    }

    private String value(String key) {
        f_2 activeConfig = active.b().k();
        String v = activeConfig != null ? activeConfig.get(key) : null;
        f_2 defaults = f.b().k();
        return v != null || defaults == null ? v : defaults.get(key);
    }

    public boolean a(String key) {
        String v = value(key);
        if (v == null) {
            return false;
        }
        switch (v.toLowerCase()) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            case "0": case "false": case "f": case "no": case "n": case "off": case "":
                return false;
            default:
                throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a boolean.");
        }
    }

    public double b(String key) {
        String v = value(key);
        if (v == null) {
            return 0.0;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a double.", ex);
        }
    }

    public long c(String key) {
        String v = value(key);
        if (v == null) {
            return 0L;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a long.", ex);
        }
    }
}
