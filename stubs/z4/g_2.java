/*
 * Stand-in for Google Play services' Tasks API: a small Task. It completes once, with a result
 * or an exception; continuations run on the executor given, and activity-bound complete
 * listeners on the main looper.
 */
package z4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class g_2<T> {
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

    /** isSuccessful. */
    public synchronized boolean n() {
        return complete && exception == null;
    }

    /** getResult. */
    public synchronized T k() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    /** continueWithTask. */
    public <R> g_2<R> i(Executor executor, a_2<T, g_2<R>> continuation) {
        g_2<R> next = new g_2<>();
        whenComplete(() -> executor.execute(() -> {
            try {
                continuation.a(this).whenCompleteCopyTo(next);
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    /** onSuccessTask. */
    public <R> g_2<R> o(Executor executor, f_2<T, R> continuation) {
        g_2<R> next = new g_2<>();
        whenComplete(() -> {
            if (exception != null) {
                next.setException(exception);
                return;
            }
            executor.execute(() -> {
                try {
                    continuation.a(result).whenCompleteCopyTo(next);
                } catch (Exception e) {
                    next.setException(e);
                }
            });
        });
        return next;
    }

    /** addOnCompleteListener, bound to an activity: the listener runs on the main looper. */
    public g_2<T> b(Activity activity, c_2<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        whenComplete(() -> main.post(() -> listener.onComplete(this)));
        return this;
    }

    private void whenCompleteCopyTo(g_2<T> other) {
        whenComplete(() -> {
            if (exception != null) {
                other.setException(exception);
            } else {
                other.setResult(result);
            }
        });
    }
}
