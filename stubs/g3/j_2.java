/*
 * Stand-in for the Google Mobile Ads SDK, as the game's code names it: LoadAdError, with its
 * message (b). The stand-in's failed loads give this type, so both kinds of listener take them.
 */
package g3;

public class j_2 extends LoadAdError {
    public final String b;

    public j_2(int code, String message) {
        super(code, message);
        b = message;
    }
}
