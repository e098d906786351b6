/*
 * Stand-in for the Google Mobile Ads SDK, as the game's code names it: FullScreenContentCallback
 * (h shown, e dismissed, f failed to show).
 */
package androidx.fragment.app;

import g3.AdError;

public abstract class s_2 {
    public void h() {
    }

    public void e() {
    }

    public void f(AdError adError) {
    }
}
