/*
 * Stand-in for Google Play services' Tasks API: Tasks (e = forResult).
 */
package z4;

public final class j_2 {
    public static <T> g_2<T> e(T result) {
        g_2<T> task = new g_2<>();
        task.setResult(result);
        return task;
    }
}
