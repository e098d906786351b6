/*
 * Stand-in for Firebase Remote Config: the fetch step, run on the cached fetched config. Within
 * the minimum interval since the last fetch (kept in the fetch metadata) the cache is returned;
 * otherwise a fetch runs. There is no config server here, so a fetch brings no new values: the
 * fetched config keeps the values it had, with a new fetch time.
 */
package c6;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.internal.b_2;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import z4.a_2;

public class g_2 implements a_2<f_2, z4.g_2<f_2>> {
    public static final String LAST_FETCH_TIME = "last_fetch_time_in_millis";
    private final b_2 handler;
    private final long minimumFetchIntervalSeconds;

    public g_2(b_2 handler, long minimumFetchIntervalSeconds, HashMap customHeaders) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public z4.g_2<f_2> a(z4.g_2<f_2> cached) throws Exception {
        SharedPreferences metadata = handler.g.a;
        long now = System.currentTimeMillis();
        long last = metadata.getLong(LAST_FETCH_TIME, -1L);
        f_2 previous = cached.n() ? cached.k() : null;
        if (previous != null && last >= 0 && now - last < minimumFetchIntervalSeconds * 1000L) {
            return cached;
        }
        JSONObject values = previous != null ? previous.configs : new JSONObject();
        f_2 fetched = new f_2(values, new Date(now), new JSONArray(), new JSONObject(), 0L);
        metadata.edit().putLong(LAST_FETCH_TIME, now).apply();
        return handler.e.d(fetched);
    }
}
