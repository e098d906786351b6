/*
 * Stand-in for the Google Mobile Ads SDK, as the game's code names it: AdError.
 */
package g3;

public class a_2 extends AdError {
    public a_2(int code, String message) {
        super(code, message);
    }
}
