/*
 * Stand-in for AndroidX Lifecycle: LiveData's current value (mData), NOT_SET until a value is set.
 * Nothing observes it here.
 */
package androidx.lifecycle;

public abstract class LiveData<T> {
    public static final Object NOT_SET = new Object();
    public volatile Object mData = NOT_SET;
}
