/*
 * Stand-in for the Play Billing Library, as the game's code names it: ConsumeParams (purchase token a).
 */
package g2;

public class e {
    public String a;
}
