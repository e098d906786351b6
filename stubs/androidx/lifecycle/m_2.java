/*
 * Stand-in for the Play Billing Library's log records, as the game's code names them (kept by
 * the obfuscator under androidx.lifecycle): f is a failure (reason, operation, result), j a
 * successful operation.
 */
package androidx.lifecycle;

import com.android.billingclient.api.c_2;

public final class m_2 {
    private m_2() {
    }

    public static String f(int reason, int operation, c_2 result) {
        return "operation " + operation + " failed, reason " + reason + ": " + result;
    }

    public static String j(int operation) {
        return "operation " + operation + " done";
    }
}
