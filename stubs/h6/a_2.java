/*
 * Stand-in for the game maker's consent helper (obfuscated as h6): starts the consent flow
 * through the User Messaging Platform, then sets the ad level (1 when ads may be requested,
 * else 0) and calls onGDPRCompleted(false), or onGDPRFailure() when the consent update fails.
 */
package h6;

import t1.c_2;
import t1.d_2;
import t1.f_2;

public class a_2 implements Runnable {
    private final j_2 state;

    public a_2(j_2 state) {
        this.state = state;
    }

    @Override
    public void run() {
        c_2 consent = f_2.a(state.a);
        d_2 params = new d_2.a_2().d(false).a();
        consent.a(state.a, params,
                () -> f_2.b(state.a, formError -> {
                    state.d.a = consent.b() ? 1 : 0;
                    state.c.onGDPRCompleted(false);
                }),
                requestError -> state.c.onGDPRFailure());
    }
}
