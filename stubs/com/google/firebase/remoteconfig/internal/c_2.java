/*
 * Stand-in for Firebase Remote Config: ConfigMetadataClient, the fetch settings and metadata in
 * SharedPreferences (a).
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class c_2 {
    public final SharedPreferences a;

    public c_2(Context context) {
        a = context.getSharedPreferences("frc_default_settings", Context.MODE_PRIVATE);
    }
}
