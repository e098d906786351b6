/*
 * Logs the end of the remote config fetch-and-activate chain started in FirebaseDelegate.init: the
 * task's Boolean result on success, otherwise an error line; it changes no state.
 */
package org.cocos2dx.cpp.sdk;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ConfigFetchListener implements OnCompleteListener<Boolean> {
    @Override
    public final void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean value = task.getResult();
            Log.d(FirebaseDelegate.TAG, "firebase Config params updated: " + value);
        } else {
            Log.e(FirebaseDelegate.TAG, "firebase Config params updated: is fail");
        }
    }
}
