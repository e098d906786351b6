/*
 * Stand-in for the Play Billing Library, as the game's code names it: AcknowledgePurchaseParams (purchase
 * token a).
 */
package g2;

public class a_2 {
    public String a;
}
