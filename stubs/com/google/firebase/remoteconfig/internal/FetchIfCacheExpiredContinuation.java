/*
 * Stand-in for Firebase Remote Config: the fetch step (a lambda in ConfigFetchHandler), run on
 * the cached fetched config. Within the minimum interval since the last fetch (kept in the
 * fetch metadata) the cache is returned; otherwise a fetch runs. There is no config server
 * here, so a fetch brings no new values: the fetched config keeps the values it had, with a new
 * fetch time.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchIfCacheExpiredContinuation
        implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    public static final String LAST_FETCH_TIME = "last_fetch_time_in_millis";
    private final ConfigFetchHandler handler;
    private final long minimumFetchIntervalSeconds;

    public FetchIfCacheExpiredContinuation(ConfigFetchHandler handler, long minimumFetchIntervalSeconds,
                                           HashMap customHeaders) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cached) throws Exception {
        SharedPreferences metadata = handler.frcMetadata.frcMetadata;
        long now = System.currentTimeMillis();
        long last = metadata.getLong(LAST_FETCH_TIME, -1L);
        ConfigContainer previous = cached.isSuccessful() ? cached.getResult() : null;
        if (previous != null && last >= 0 && now - last < minimumFetchIntervalSeconds * 1000L) {
            return cached;
        }
        JSONObject values = previous != null ? previous.configs : new JSONObject();
        ConfigContainer fetched = new ConfigContainer(values, new Date(now), new JSONArray(), new JSONObject(), 0L);
        metadata.edit().putLong(LAST_FETCH_TIME, now).apply();
        return handler.fetchedConfigsCache.put(fetched);
    }
}
