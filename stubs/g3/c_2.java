/*
 * Stand-in for the Google Mobile Ads SDK, as the game's code names it: AdListener (f loaded,
 * c(error) failed to load, h opened, b closed), fed by the banner view's AdListener events.
 */
package g3;

public abstract class c_2 extends AdListener {
    public void f() {
    }

    public void c(j_2 error) {
    }

    public void h() {
    }

    public void b() {
    }

    @Override
    public void onAdLoaded() {
        f();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        c((j_2) error);
    }
}
