/*
 * Stand-in for the Google Mobile Ads SDK, as the game's code names it: AdSize, with its width (a)
 * and height (b) in dp; i is the 320x50 banner, a(width, context) the anchored adaptive size and
 * c(context) the width in pixels.
 */
package g3;

import android.content.Context;

public class e extends AdSize {
    public static final e i = new e(320, 50);
    public final int a;
    public final int b;

    public e(int width, int height) {
        super(width, height);
        a = width;
        b = height;
    }

    public static e a(int width, Context context) {
        AdSize size = AdSize.a(width, context);
        return new e(size.width, size.height);
    }

    public int c(Context context) {
        return Math.round(a * context.getResources().getDisplayMetrics().density);
    }
}
