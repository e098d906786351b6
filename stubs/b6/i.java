/*
 * Stand-in for Firebase Remote Config: RemoteConfigComponent, holding the default
 * FirebaseRemoteConfig (c).
 */
package b6;

import android.content.Context;

public class i {
    private final Context context;
    private e defaultInstance;

    public i(Context context) {
        this.context = context;
    }

    public synchronized e c() {
        if (defaultInstance == null) {
            defaultInstance = new e(context);
        }
        return defaultInstance;
    }
}
