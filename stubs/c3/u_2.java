/*
 * Stand-in for Firebase Remote Config: the step after fetching that activates the fetched config.
 */
package c3;

import b6.e;
import z4.g_2;

public class u_2 implements z4.f_2<Void, Boolean> {
    private final e remoteConfig;

    public u_2(e remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public g_2<Boolean> a(Void unused) {
        return remoteConfig.activate();
    }
}
