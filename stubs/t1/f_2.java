/*
 * Stand-in for Google's User Messaging Platform (UMP) SDK: UserMessagingPlatform. No consent
 * form is required here, so loadAndShowConsentFormIfRequired (b) dismisses at once, with no
 * error, on the main looper.
 */
package t1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f_2 {
    /** ConsentForm.OnConsentFormDismissedListener. */
    public interface a_2 {
        void a(e_2 error);
    }

    /** getConsentInformation. */
    public static c_2 a(Context context) {
        return new c_2(context);
    }

    /** loadAndShowConsentFormIfRequired. */
    public static void b(Activity activity, a_2 onDismissed) {
        new Handler(Looper.getMainLooper()).post(() -> onDismissed.a(null));
    }
}
