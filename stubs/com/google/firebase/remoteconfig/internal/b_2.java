/*
 * Stand-in for Firebase Remote Config: ConfigFetchHandler, with its executor (c), fetched-config
 * cache (e), metadata (g), custom headers (h) and the default minimum fetch interval (i, 12 h).
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import c6.d_2;

public class b_2 {
    public static final long i = 12L * 60L * 60L;
    public final Executor c;
    public final d_2 e = new d_2();
    public final c_2 g;
    public final Map<String, String> h = new HashMap<>();

    public b_2(Context context, Executor executor) {
        c = executor;
        g = new c_2(context);
    }
}
