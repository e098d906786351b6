/*
 * Stand-in for Google Play services' Tasks API: Continuation, run with the finished task.
 */
package z4;

public interface a_2<T, R> {
    R a(g_2<T> task) throws Exception;
}
