/*
 * Stand-in for Firebase Remote Config: ConfigContainer, the values of one config and the time
 * they were fetched (DEFAULTS_FETCH_TIME: the time given to defaults).
 */
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    final JSONObject configs;
    public final Date fetchTime;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments,
                           JSONObject personalization, long templateVersion) throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }

    public String get(String key) {
        return configs.has(key) ? configs.optString(key) : null;
    }
}
