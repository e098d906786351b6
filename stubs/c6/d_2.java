/*
 * Stand-in for Firebase Remote Config: ConfigCacheClient, one config kept in memory (d = put,
 * b = get).
 */
package c6;

import z4.g_2;
import z4.j_2;

public class d_2 {
    private f_2 container = null;

    public synchronized g_2<f_2> d(f_2 value) {
        container = value;
        return j_2.e(value);
    }

    public synchronized g_2<f_2> b() {
        return j_2.e(container);
    }
}
