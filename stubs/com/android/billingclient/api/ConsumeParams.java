/*
 * Stand-in for the Play Billing Library: ConsumeParams (purchase token a, as the game's code sets it).
 */
package com.android.billingclient.api;

public class ConsumeParams {
    public String a;
}
