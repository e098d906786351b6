/*
 * Stand-in for the Play Billing Library: SkuDetailsParams (SKU type a, SKUs b, as the game's code
 * sets them).
 */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    public String a;
    public List<String> b;
}
