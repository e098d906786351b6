/*
 * Stand-in for the Google Mobile Ads SDK: AdSize in dp. a(width, context) is the anchored
 * adaptive banner size: the given width, and 15% of the screen height kept within 50..90 dp.
 */
package g3;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize a(int width, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(screenHeight * 0.15f))));
    }
}
