/*
 * Stand-in for the Google Mobile Ads SDK: AdValue, the paid-event value (g3.f_2 where Taichi
 * takes it). With no ad server no estimate is known: precision UNKNOWN, value 0.
 */
package g3;

public class AdValue extends f_2 {
    public static final int PRECISION_UNKNOWN = 0;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        super(precisionType, currencyCode, valueMicros);
    }
}
