/*
 * Stand-in for Google Play services' Tasks API: Continuation, run with the finished task.
 */
package com.google.android.gms.tasks;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
