/*
 * Stand-in for Firebase Remote Config, as the game's code names it: the step after a fetch,
 * finishing with no value (the same as k_2's).
 */
package c3;

public class v_2 extends k_2 {
}
