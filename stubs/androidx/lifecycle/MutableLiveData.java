/*
 * Stand-in for AndroidX Lifecycle: MutableLiveData. postValue sets the value at once here (the
 * library hands it to the main thread first); nothing observes it.
 */
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    public void postValue(T value) {
        mData = value;
    }
}
