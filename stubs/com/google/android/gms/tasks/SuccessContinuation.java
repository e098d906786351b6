/*
 * Stand-in for Google Play services' Tasks API: SuccessContinuation, run with a successful
 * task's result.
 */
package com.google.android.gms.tasks;

public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}
