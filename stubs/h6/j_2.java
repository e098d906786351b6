/*
 * Stand-in for the game maker's consent helper (obfuscated as h6): the consent state, with the
 * activity (a), the listener (c), the ad level (d) and the test device id (e).
 */
package h6;

import android.app.Activity;

public class j_2 {
    public Activity a;
    public k_2 c;
    public final c_2 d = new c_2();
    public String e;
}
