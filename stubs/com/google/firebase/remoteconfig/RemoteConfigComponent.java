/*
 * Stand-in for Firebase Remote Config: RemoteConfigComponent, holding the default
 * FirebaseRemoteConfig (getDefault).
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

public class RemoteConfigComponent {
    private final Context context;
    private FirebaseRemoteConfig defaultInstance;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    /**
     * Built here from the Context alone, unlike the library's constructor.
     */
    public synchronized FirebaseRemoteConfig getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new FirebaseRemoteConfig(context);
        }
        return defaultInstance;
    }
}
