/*
 * Stand-in for the Google Mobile Ads SDK, as the game's code names it: AdView (a destroy,
 * b(request) loadAd, c pause, d resume). Nothing refreshes here, so pause and resume have nothing
 * to stop or start.
 */
package g3;

import android.content.Context;

public class g_2 extends AdView {
    public g_2(Context context) {
        super(context);
    }

    public void a() {
        destroy();
    }

    public void b(AdRequest request) {
        loadAd(request);
    }

    public void c() {
    }

    public void d() {
    }
}
