/*
 * Stand-in for Google Play services' Tasks API: SuccessContinuation, run with a successful
 * task's result.
 */
package z4;

public interface f_2<T, R> {
    g_2<R> a(T result) throws Exception;
}
