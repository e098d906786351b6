/*
 * Stand-in for Firebase Remote Config: ConfigMetadataClient, the fetch settings and metadata in
 * SharedPreferences (frcMetadata).
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;

    public ConfigMetadataClient(Context context) {
        frcMetadata = context.getSharedPreferences("frc_default_settings", Context.MODE_PRIVATE);
    }
}
