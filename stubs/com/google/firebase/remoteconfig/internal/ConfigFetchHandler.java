/*
 * Stand-in for Firebase Remote Config: ConfigFetchHandler, with its executor, fetched-config
 * cache, metadata, custom HTTP headers and the default minimum fetch interval (12 h).
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12L * 60L * 60L;
    public final Executor executor;
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigMetadataClient frcMetadata;
    public final Map<String, String> customHttpHeaders = new HashMap<>();

    public ConfigFetchHandler(Context context, Executor executor) {
        this.executor = executor;
        frcMetadata = new ConfigMetadataClient(context);
    }
}
