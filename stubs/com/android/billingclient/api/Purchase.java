/*
 * Stand-in for the Play Billing Library: Purchase, the store's purchase JSON (c), its
 * purchase state (1 purchased, 2 pending, 0 unspecified, from the store's 0 purchased and
 * 2 pending) and its product ids. The signature is not checked.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        c = new JSONObject(json);
    }

    public int getPurchaseState() {
        switch (c.optInt("purchaseState", -1)) {
            case 0:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public List<String> getSkus() {
        return Collections.singletonList(c.optString("productId"));
    }
}
