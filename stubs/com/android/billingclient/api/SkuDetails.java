/*
 * Stand-in for the Play Billing Library: SkuDetails, one product of the store's catalogue as the
 * store's JSON (b); a() is its type ("inapp" or "subs").
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        b = new JSONObject(json);
    }

    public String a() {
        return b.optString("type");
    }
}
