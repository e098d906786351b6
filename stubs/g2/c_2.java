/*
 * Stand-in for the Play Billing Library, as the game's code names it: BillingClient (isReady a,
 * queryPurchasesAsync b).
 */
package g2;

public abstract class c_2 {
    public abstract boolean a();

    public abstract void b(h_2 listener);
}
