/*
 * Stand-in for AndroidX Lifecycle, as the game's code names it: LiveData's current value (e),
 * NOT_SET (k) until a value is set. Nothing observes it here.
 */
package androidx.lifecycle;

public abstract class LiveData<T> {
    public static final Object k = new Object();
    public volatile Object e = k;
}
