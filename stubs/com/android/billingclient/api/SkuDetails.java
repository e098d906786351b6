/*
 * Stand-in for the Play Billing Library: SkuDetails, one product of the store's catalogue as the
 * store's JSON (b) and its type ("inapp" or "subs").
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        b = new JSONObject(json);
    }

    public String getType() {
        return b.optString("type");
    }
}
