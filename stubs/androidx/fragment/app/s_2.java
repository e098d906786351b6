/*
 * Stand-in for the Google Mobile Ads SDK, as the game's code names it: FullScreenContentCallback
 * (h shown, e dismissed, f failed to show, with either error type: the stand-in's g3.a_2 reaches
 * an f(AdError) override too).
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

    public void f(g3.a_2 adError) {
        f((AdError) adError);
    }
}
