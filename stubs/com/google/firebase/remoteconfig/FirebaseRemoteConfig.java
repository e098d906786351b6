/*
 * Stand-in for Firebase Remote Config: FirebaseRemoteConfig. Defaults (defaultConfigsCache),
 * fetched (fetchHandler.fetchedConfigsCache) and active configs are kept in memory; activation
 * makes a newer fetched config active. Getters (getBoolean, getDouble, getLong) read the active
 * value, else the default, else false/0; a value of the wrong form throws
 * IllegalArgumentException. Work runs on the main looper (executor).
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    public final Context context;
    public final Executor executor;
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler;
    private final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();

    FirebaseRemoteConfig(Context context) {
        this.context = context;
        Handler main = new Handler(Looper.getMainLooper());
        executor = main::post;
        fetchHandler = new ConfigFetchHandler(context, executor);
    }

    /** True when a newer fetched config became active. */
    public Task<Boolean> activate() {
        ConfigContainer fetched = fetchHandler.fetchedConfigsCache.get().getResult();
        ConfigContainer current = activatedConfigsCache.get().getResult();
        if (fetched == null || (current != null && !fetched.fetchTime.after(current.fetchTime))) {
            return Tasks.forResult(false);
        }
        activatedConfigsCache.put(fetched);
        return Tasks.forResult(true);
    }

    private String value(String key) {
        ConfigContainer activeConfig = activatedConfigsCache.get().getResult();
        String v = activeConfig != null ? activeConfig.get(key) : null;
        ConfigContainer defaults = defaultConfigsCache.get().getResult();
        return v != null || defaults == null ? v : defaults.get(key);
    }

    public boolean getBoolean(String key) {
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
                // For a value it cannot convert, Firebase falls back to the default value, then
                // false, and does not throw. This stub throws without trying the default.
                throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a boolean.");
        }
    }

    public double getDouble(String key) {
        String v = value(key);
        if (v == null) {
            return 0.0;
        }
        // When the active value fails to parse, Firebase falls back to the default, then 0.0. This
        // stub throws instead.
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a double.", ex);
        }
    }

    public long getLong(String key) {
        String v = value(key);
        if (v == null) {
            return 0L;
        }
        // When the active value fails to parse, Firebase falls back to the default, then 0. This
        // stub throws instead.
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a long.", ex);
        }
    }
}
