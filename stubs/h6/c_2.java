/*
 * Stand-in for the game maker's consent helper (obfuscated as h6): the ad level (a) that consent
 * allows, 1 when ads may be requested, else 0.
 */
package h6;

public class c_2 {
    public int a = 0;
}
