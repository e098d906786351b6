/*
 * Stand-in for AndroidX Lifecycle: MutableLiveData. setValue sets the current value (the billing
 * callbacks that call it run on the main looper); nothing observes it.
 */
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    public void setValue(T value) {
        mData = value;
    }
}
