package org.cocos2dx.cpp.sdk;

import android.util.Log;

import z4.c_2;
import z4.g_2;

/**
 * Only logs the result. A failure is reported without its cause.
 */
public final class ConfigFetchListener implements c_2<Boolean> {
    @Override
    public final void onComplete(g_2<Boolean> task) {
        if (task.n()) {
            boolean value = task.k();
            Log.d(FirebaseDelegate.TAG, "firebase Config params updated: " + value);
        } else {
            Log.e(FirebaseDelegate.TAG, "firebase Config params updated: is fail");
        }
    }
}
