/*
 * Stand-in for Firebase Remote Config: the step (a lambda in the library) after defaults are
 * stored, finishing with no value.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class SetDefaultsContinuation implements SuccessContinuation<ConfigContainer, Void> {
    @Override
    public Task<Void> then(ConfigContainer stored) {
        return Tasks.forResult(null);
    }
}
