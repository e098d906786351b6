/*
 * Stand-in for the game maker's consent helper (obfuscated as h6): updates consent, through the
 * same flow as a_2.
 */
package h6;

public class b_2 extends a_2 {
    public b_2(j_2 state) {
        super(state);
    }
}
