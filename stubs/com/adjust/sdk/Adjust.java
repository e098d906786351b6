/*
 * Stand-in for the Adjust SDK: Adjust. There is no Adjust server here; once created with a
 * config, it keeps what it would send, in order: "session_start" and "session_end" for resume
 * and pause, and each AdjustEvent and AdjustAdRevenue. Calls before onCreate are dropped.
 */
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    public static final String SESSION_START = "session_start";
    public static final String SESSION_END = "session_end";

    private static AdjustConfig config;
    private static final List<Object> sent = new ArrayList<>();

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        sent.clear();
    }

    private static synchronized void send(Object item) {
        if (config != null) {
            sent.add(item);
        }
    }

    public static void onResume() {
        send(SESSION_START);
    }

    public static void onPause() {
        send(SESSION_END);
    }

    public static void trackEvent(AdjustEvent event) {
        send(event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        send(adRevenue);
    }

    /** What would have been sent since onCreate, in order. */
    public static synchronized List<Object> getSent() {
        return new ArrayList<>(sent);
    }
}
