/*
 * Stand-in for Firebase Remote Config, as the game's code names it: the step after defaults are
 * stored, finishing with no value.
 */
package c3;

import c6.f_2;
import z4.g_2;
import z4.j_2;

public class k_2 implements z4.f_2<f_2, Void> {
    @Override
    public g_2<Void> a(f_2 stored) {
        return j_2.e(null);
    }
}
