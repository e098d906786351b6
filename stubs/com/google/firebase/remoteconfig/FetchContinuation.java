/*
 * Stand-in for Firebase Remote Config: the step (a lambda in the library) after a fetch,
 * finishing with no value.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class FetchContinuation implements SuccessContinuation<ConfigContainer, Void> {
    @Override
    public Task<Void> then(ConfigContainer fetched) {
        return Tasks.forResult(null);
    }
}
