/*
 * Stand-in for Firebase's FirebaseApp: the apps by name (INSTANCES, guarded by LOCK), the
 * default app (getInstance), and its components (componentRuntime). The default app is created
 * at app start by the FirebaseInitProvider stand-in declared in the manifest.
 */
package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    public static final Object LOCK = new Object();
    public static final Map<String, FirebaseApp> INSTANCES = new HashMap<>();

    public final Context applicationContext;
    public final ComponentRuntime componentRuntime;

    private FirebaseApp(Context context) {
        this.applicationContext = context.getApplicationContext();
        this.componentRuntime = new ComponentRuntime(this.applicationContext);
    }

    public static FirebaseApp initializeApp(Context context) {
        synchronized (LOCK) {
            FirebaseApp app = new FirebaseApp(context);
            INSTANCES.put(DEFAULT_APP_NAME, app);
            return app;
        }
    }

    /** The default app. */
    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            FirebaseApp app = INSTANCES.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            return app;
        }
    }

    /** Apps are never deleted here. */
    public void checkNotDeleted() {
    }
}
