/*
 * Stand-in for AndroidX Lifecycle, as the game's code names it: MutableLiveData; i sets the value.
 */
package androidx.lifecycle;

public class t<T> extends LiveData<T> {
    public void i(T value) {
        e = value;
    }
}
