/*
 * Holds the analytics and remote config handles behind a lazily created singleton. init first gets
 * analytics. Only when a Firebase app has been initialized does it take the default remote config,
 * load key/value defaults from an XML resource into the defaults cache, and start an asynchronous
 * fetch that is activated on success and reported by ConfigFetchListener. The typed getters return
 * fixed fallbacks (false, or 1 for numbers) while remote config is absent or a read throws. The
 * event methods do nothing until init has set analytics.
 */
package org.cocos2dx.cpp.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import bts.kpop.piano.music.tiles.R;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.concurrent.DirectExecutor;
import com.google.firebase.remoteconfig.ActivateContinuation;
import com.google.firebase.remoteconfig.FetchContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SetDefaultsContinuation;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.FetchIfCacheExpiredContinuation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FirebaseDelegate {
    static String TAG = "FirebaseDelegate";
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * The first getInstance call creates this; init must then run on it before the getters or
     * event methods do anything.
     */
    private static FirebaseDelegate instance;

    public static FirebaseDelegate getInstance() {
        if (instance == null) {
            instance = new FirebaseDelegate();
        }
        return instance;
    }

    /**
     * When no Firebase app exists, everything but analytics is skipped, the remote config field
     * stays null, and the getters keep returning their fallbacks.
     */
    public void init(Activity activity) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        ArrayList arrayList;
        // The app instances are copied under the library's lock, so the emptiness check works on a
        // stable snapshot.
        synchronized (FirebaseApp.LOCK) {
            arrayList = new ArrayList(FirebaseApp.INSTANCES.values());
        }
        if (!arrayList.isEmpty()) {
            FirebaseApp app = FirebaseApp.getInstance();
            app.checkNotDeleted();
            // Reached only when at least one app exists; the default app's component runtime
            // supplies the remote config instance.
            this.mFirebaseRemoteConfig = app.componentRuntime.get(RemoteConfigComponent.class).getDefault();
        }

        FirebaseRemoteConfig mFirebaseRemoteConfig = this.mFirebaseRemoteConfig;
        if (mFirebaseRemoteConfig != null) {

            Context context = mFirebaseRemoteConfig.context;
            HashMap<String, String> map = new HashMap<>();
            // read the <entry><key/><value/></entry> pairs of the defaults XML
            try {
                Resources resources = context.getResources();
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
                } else {
                    XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                    String tagName = null;
                    String key = null;
                    String value = null;
                    // Each end tag clears tagName, so whitespace text between tags is not read as a
                    // key or value.
                    for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tagName = xml.getName();
                        } else if (eventType == XmlPullParser.END_TAG) {
                            // Example: <entry><key>k</key><value>v</value></entry> stores k → v
                            // when </entry> closes. An entry that lacks either part is logged and
                            // dropped, and a repeated key overwrites the earlier value. Both parts
                            // are then reset, so neither carries into the next entry.
                            if (xml.getName().equals("entry")) {
                                if (key != null && value != null) {
                                    map.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                key = null;
                                value = null;
                            }
                            tagName = null;
                        } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                            if (tagName.equals("key")) {
                                key = xml.getText();
                            } else if (tagName.equals("value")) {
                                value = xml.getText();
                            } else {
                                // Text inside any tag other than key or value is logged and
                                // ignored.
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                            }
                        }
                    }
                }
            } catch (XmlPullParserException | IOException ex) {
                // Entries read before the error stay in the map and are still stored as defaults
                // below.
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", ex);
            }

            ConfigContainer defaults;
            try {
                // Every value is stored as a string in one JSONObject, tagged with the library's
                // defaults fetch time.
                defaults = new ConfigContainer(new JSONObject(map), ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(), new JSONObject(), 0L);
            } catch (JSONException ex) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", ex);
                Tasks.forResult(null);
                defaults = null;
            }
            if (defaults != null) {
                // Storing the defaults is asynchronous; SetDefaultsContinuation runs directly,
                // with no extra executor, and only if the put succeeds.
                mFirebaseRemoteConfig.defaultConfigsCache.put(defaults).onSuccessTask(DirectExecutor.INSTANCE, new SetDefaultsContinuation());
            }

            // fetch with the stored minimum fetch interval, then activate
            ConfigFetchHandler fetchHandler = mFirebaseRemoteConfig.fetchHandler;
            ConfigMetadataClient metadataClient = fetchHandler.frcMetadata;
            // The stored interval is used when present, otherwise the default of 12 hours.
            long minimumFetchInterval = metadataClient.frcMetadata.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
            // This is a copy, so adding the fetch type header leaves the handler's own header map
            // unchanged.
            HashMap customHeaders = new HashMap(fetchHandler.customHttpHeaders);
            customHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");
            Task fetchTask = fetchHandler.fetchedConfigsCache.get();
            // The continuation receives the cached config read, the interval and the headers, and
            // runs on the fetch handler's executor.
            FetchIfCacheExpiredContinuation fetchContinuation = new FetchIfCacheExpiredContinuation(fetchHandler, minimumFetchInterval, customHeaders);
            Task fetchedTask = fetchTask.continueWithTask(fetchHandler.executor, fetchContinuation).onSuccessTask(DirectExecutor.INSTANCE, new FetchContinuation());
            ActivateContinuation activateContinuation = new ActivateContinuation(mFirebaseRemoteConfig);
            // Activation runs on the remote config executor only after a successful fetch; the
            // listener is registered with the activity, so the Tasks API drops it when the
            // activity stops.
            fetchedTask.onSuccessTask(mFirebaseRemoteConfig.executor, activateContinuation).addOnCompleteListener(activity, new ConfigFetchListener());
        }
    }

    /**
     * Returns false when remote config is missing or the read throws; only the exception message
     * is logged.
     */
    public boolean getBooleanRemoteConfig(String param) {
        Boolean value = false;
        try {
            if (mFirebaseRemoteConfig != null) {
                value = mFirebaseRemoteConfig.getBoolean(param);
            }
        } catch (Exception e) {
            Log.e(TAG, "firebase getBooleanRemoteConfig error: " + e.getMessage());
        }
        return value;
    }

    /**
     * Falls back to 1.0 rather than 0, so a caller cannot tell a missing value from a configured
     * 1.0; TaichiDelegate's revenue thresholds are read through this getter.
     */
    public double getDoubleRemoteConfig(String param) {
        double value = 1.0;
        try {
            if (mFirebaseRemoteConfig != null) {
                value = mFirebaseRemoteConfig.getDouble(param);
            }
        } catch (Exception e) {
            Log.e(TAG, "firebase getDoubleRemoteConfig error: " + e.getMessage());
        }
        return value;
    }

    /**
     * Reads the double and narrows it to float; the fallback is 1.
     */
    public float getFloatRemoteConfig(String param) {
        float value = 1;
        try {
            if (mFirebaseRemoteConfig != null) {
                value = (float) mFirebaseRemoteConfig.getDouble(param);
            }
        } catch (Exception e) {
            Log.e(TAG, "firebase getFloatRemoteConfig error: " + e.getMessage());
        }
        return value;
    }

    /**
     * The long is narrowed to int, which keeps only its low 32 bits: 4294967297 becomes 1.
     */
    public int getIntRemoteConfig(String param) {
        int value = 1;
        try {
            if (mFirebaseRemoteConfig != null) {
                value = (int) mFirebaseRemoteConfig.getLong(param);
            }
        } catch (Exception e) {
            Log.e(TAG, "firebase getIntRemoteConfig error: " + e.getMessage());
        }
        return value;
    }

    /**
     * Same as getIntRemoteConfig but without narrowing; the fallback is 1.
     */
    public long getLongRemoveConfig(String param) {
        long value = 1;
        try {
            if (mFirebaseRemoteConfig != null) {
                value = mFirebaseRemoteConfig.getLong(param);
            }
        } catch (Exception e) {
            Log.e(TAG, "firebase getLongRemoveConfig error: " + e.getMessage());
        }
        return value;
    }

    /**
     * Behaves the same as getIntRemoteConfig.
     */
    public int getRemoteConfig(String param) {
        int value = 1;
        try {
            if (mFirebaseRemoteConfig != null) {
                value = (int) mFirebaseRemoteConfig.getLong(param);
            }
        } catch (Exception e) {
            Log.e(TAG, "firebase getRemoteConfig error: " + e.getMessage());
        }
        return value;
    }

    /**
     * Sends the event with no parameters, and silently does nothing before init.
     */
    public void doEventByName(String name) {
        if (mFirebaseAnalytics == null) {
            return;
        }
        mFirebaseAnalytics.logEvent(name, null);
    }

    /**
     * The value travels under the single parameter key "param_value" and is logged first at debug
     * level.
     */
    public void doEventByParam(String name, String value) {
        if (mFirebaseAnalytics == null) {
            return;
        }
        Log.d(TAG, "firebase doEventByParam: name =  " + name);
        Log.d(TAG, "firebase doEventByParam: value =  " + value);
        Bundle bundle = new Bundle();
        bundle.putString("param_value", value);
        mFirebaseAnalytics.logEvent(name, bundle);
    }

    /**
     * The caller's bundle is passed to logEvent as given.
     */
    public void doEventByBundle(String name, Bundle bundle) {
        if (mFirebaseAnalytics == null) {
            return;
        }
        mFirebaseAnalytics.logEvent(name, bundle);

    }


}
