/*
 * Stand-in for the Google Mobile Ads SDK: AdValue, the paid-event value (precision type, currency
 * code, value in micros). With no ad server no estimate is known: precision UNKNOWN, value 0.
 */
package com.google.android.gms.ads;

public class AdValue {
    public static final int PRECISION_UNKNOWN = 0;

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
