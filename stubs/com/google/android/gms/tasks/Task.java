/*
 * Stand-in for Google Play services' Tasks API: a small Task. It completes once, with a result
 * or an exception; continuations run on the executor given, and activity-bound complete
 * listeners on the main looper.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    private boolean complete = false;
    private T result;
    private Exception exception;
    private final List<Runnable> onComplete = new ArrayList<>();

    public synchronized void setResult(T value) {
        result = value;
        finish();
    }

    public synchronized void setException(Exception e) {
        exception = e;
        finish();
    }

    private void finish() {
        complete = true;
        for (Runnable r : onComplete) {
            r.run();
        }
        onComplete.clear();
    }

    private synchronized void whenComplete(Runnable r) {
        if (complete) {
            r.run();
        } else {
            onComplete.add(r);
        }
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Play services' getResult throws IllegalStateException while the task is pending and
     * RuntimeExecutionException after a failure. This stub instead returns the current result,
     * null while pending, and wraps a failure in IllegalStateException.
     */
    public synchronized T getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<T, Task<R>> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> executor.execute(() -> {
            try {
                continuation.then(this).whenCompleteCopyTo(next);
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<T, R> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> {
            if (exception != null) {
                next.setException(exception);
                return;
            }
            executor.execute(() -> {
                try {
                    continuation.then(result).whenCompleteCopyTo(next);
                } catch (Exception e) {
                    next.setException(e);
                }
            });
        });
        return next;
    }

    /** Bound to an activity: the listener runs on the main looper. */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        // The activity is ignored here. Play services also removes an activity-scoped listener
        // when that activity stops.
        whenComplete(() -> main.post(() -> listener.onComplete(this)));
        return this;
    }

    private void whenCompleteCopyTo(Task<T> other) {
        whenComplete(() -> {
            if (exception != null) {
                other.setException(exception);
            } else {
                other.setResult(result);
            }
        });
    }
}
