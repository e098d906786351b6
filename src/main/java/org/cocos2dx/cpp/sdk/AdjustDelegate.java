/*
 * Wraps the Adjust attribution SDK in a lazily created singleton. init builds an AdjustConfig from
 * the application and app token, sets logging, start delay, buffering and background sending,
 * attaches listeners that only write debug logs, and ends with Adjust.onCreate. init also
 * registers the instance for activity lifecycle callbacks, so pause and resume events reach Adjust
 * afterwards. The remaining methods each build one event or ad-revenue object and pass it to
 * Adjust.
 */
package org.cocos2dx.cpp.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

import org.cocos2dx.cpp.utils.Tools;

/**
 * Of the lifecycle callbacks, only paused and resumed do any work.
 */
public class AdjustDelegate implements Application.ActivityLifecycleCallbacks {


    //单例
    private static AdjustDelegate instance;
    final String TAG = "AdjustDelegate";

    /**
     * Created on the first call and then reused, so every caller shares one instance.
     */
    public static AdjustDelegate getInstance() {
        if (instance == null) {
            instance = new AdjustDelegate();
        }
        return instance;
    }

    public void init(Application application, String token) {

        // The last argument is Adjust's allowSuppressLogLevel flag, which lets the SUPPRESS level
        // set below take effect in production.
        AdjustConfig config = new AdjustConfig(application, token, AdjustConfig.ENVIRONMENT_PRODUCTION, true);
        Tools.d(TAG, "config= " + config);
        // Registered here so that later activity pauses and resumes reach onActivityPaused and
        // onActivityResumed.
        application.registerActivityLifecycleCallbacks(this);

        // Test mode gives verbose Adjust logs; otherwise Adjust logging is silenced.
        if (Tools.getIsTestMode()) config.setLogLevel(LogLevel.VERBOSE);
        else config.setLogLevel(LogLevel.SUPPRESS);


        // Adjust waits 2 seconds before sending its first session, and it buffers events so they
        // are sent in batches.
        config.setDelayStart(2);
        config.setEventBufferingEnabled(true);



        // Tracking requests keep being sent while the app is in the background.
        config.setSendInBackground(true);

        // None of these listeners feed results back to the game; each only passes the response to
        // Tools.d.
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                Tools.d(TAG, "onAttributionChanged" + attribution);
            }
        });

        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                Tools.d(TAG, "setOnEventTrackingSucceededListener" + eventSuccessResponseData);
            }
        });

        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                Tools.d(TAG, "setOnEventTrackingFailedListener" + eventFailureResponseData);
            }
        });

        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
                Tools.d(TAG, "setOnSessionTrackingSucceededListener" + sessionSuccessResponseData);
            }
        });

        config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {
                Tools.d(TAG, "setOnSessionTrackingFailedListener" + sessionFailureResponseData);
            }
        });

        // Called last so that the log level, delay and all listeners are already set on the config
        // when the SDK starts.
        Adjust.onCreate(config);
    }

    /**
     * eventname 事件名
     */
    public void logEventName(String eventName) {

        // The name is used as the Adjust event token, so it must match a token set up in Adjust.
        AdjustEvent event = new AdjustEvent(eventName);
        Adjust.trackEvent(event);
    }

    /**
     * eventname 事件名 value点数值
     */
    public void logEventNameValue(String eventName, int value) {
        AdjustEvent event = new AdjustEvent(eventName);
        // The value is sent as a partner parameter keyed by the event name itself; for example,
        // ("level", 5) adds level="5".
        event.addPartnerParameter(eventName, String.valueOf(value));
        Adjust.trackEvent(event);
    }

    public void trackAdRevenueEvent(double amount, String currency) {
        // The ad revenue source is fixed as "admob_sdk", whoever calls this.
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
        adRevenue.setRevenue(amount, currency);
        Adjust.trackAdRevenue(adRevenue);
        Tools.d(TAG, "yttstrackAdRevenueEvent: " + amount + currency);
    }

    /**
     * 记录 收入 事件
     */
    public void trackRevenueEvent(String eventToken, double value, String currency) {
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        // The amount and currency code, such as 0.99 and "USD", are attached to the event before
        // it is tracked.
        adjustEvent.setRevenue(value, currency);
        Adjust.trackEvent(adjustEvent);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Forwarding pause and resume lets Adjust track session start and end.
        Adjust.onPause();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Adjust.onResume();
    }

    /**
     * The other lifecycle callbacks are required by the interface and left empty.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
