/*
 * Stand-in for the Google Mobile Ads SDK, as the game's code names it: the paid-event ad value
 * (precision type a, currency code b, value in micros c).
 */
package g3;

public class f_2 {
    public final int a;
    public final String b;
    public final long c;

    public f_2(int precisionType, String currencyCode, long valueMicros) {
        a = precisionType;
        b = currencyCode;
        c = valueMicros;
    }
}
