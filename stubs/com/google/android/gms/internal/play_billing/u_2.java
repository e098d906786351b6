/*
 * Stand-in for the Play Billing Library's internal helpers, as the game's code names them:
 * logging (d info, e warning, f warning with a cause) and reading the store's answers: the
 * response code a (ERROR, 6, for no answer; left out by the store when all went well), the debug
 * message c, and the purchases it lists.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class u_2 {
    private u_2() {
    }

    public static void d(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    public static int a(Bundle answer, String tag) {
        if (answer == null) {
            e(tag, "Unexpected null bundle received!");
            return 6;
        }
        return answer.getInt("RESPONSE_CODE", 0);
    }

    public static String c(Bundle answer, String tag) {
        return answer == null ? "" : answer.getString("DEBUG_MESSAGE", "");
    }

    /** The purchases in the store's answer, or null when it lists none. */
    public static List<Purchase> purchases(Bundle answer) {
        List<String> data = answer == null ? null : answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data == null) {
            return null;
        }
        List<String> signatures = answer.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        List<Purchase> purchases = new ArrayList<>();
        for (int index = 0; index < data.size(); index++) {
            try {
                purchases.add(new Purchase(data.get(index), signatures == null ? "" : signatures.get(index)));
            } catch (JSONException ex) {
                f("BillingClient", "Got an exception trying to decode the purchase!", ex);
            }
        }
        return purchases;
    }
}
