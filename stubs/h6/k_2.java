/*
 * Stand-in for the game maker's consent helper (obfuscated as h6): the listener that hears how
 * the consent flow ended.
 */
package h6;

public interface k_2 {
    void onGDPRCompleted(boolean startPayment);

    void onGDPRFailure();
}
