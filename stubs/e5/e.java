/*
 * Stand-in for Firebase's FirebaseApp, as the game's code names it: the apps by name (k, guarded
 * by j), the default app (b), and its components (d). The default app is created at app start by
 * the FirebaseInitProvider stand-in declared in the manifest.
 */
package e5;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class e {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    public static final Object j = new Object();
    public static final Map<String, e> k = new HashMap<>();

    public final Context context;
    public final f_2 d;

    private e(Context context) {
        this.context = context.getApplicationContext();
        this.d = new f_2(this.context);
    }

    public static e initializeApp(Context context) {
        synchronized (j) {
            e app = new e(context);
            k.put(DEFAULT_APP_NAME, app);
            return app;
        }
    }

    /** getInstance: the default app. */
    public static e b() {
        synchronized (j) {
            e app = k.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            return app;
        }
    }

    /** checkNotDeleted: apps are never deleted here. */
    public void a() {
    }
}
