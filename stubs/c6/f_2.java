/*
 * Stand-in for Firebase Remote Config, as the game's code names it: ConfigContainer, the values
 * of one config and the time they were fetched (g: the time given to defaults).
 */
package c6;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class f_2 {
    public static final Date g = new Date(0L);

    final JSONObject configs;
    public final Date fetchTime;

    public f_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization,
               long templateVersion) throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }

    public String get(String key) {
        return configs.has(key) ? configs.optString(key) : null;
    }
}
