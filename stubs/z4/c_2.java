/*
 * Stand-in for Google Play services' Tasks API, as the game's code names it:
 * OnCompleteListener.
 */
package z4;

public interface c_2<T> {
    void onComplete(g_2<T> task);
}
