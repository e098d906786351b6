/*
 * Stand-in for the Play Billing Library, as the game's code names it: SkuDetailsParams (SKU type a,
 * SKUs b).
 */
package g2;

import java.util.List;

public class j_2 {
    public String a;
    public List<String> b;
}
