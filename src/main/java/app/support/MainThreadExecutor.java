/*
 * Executor singleton that runs each submitted task later on the main thread by posting it to a
 * Handler bound to the main Looper.
 */
package app.support;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    @SuppressLint({"ThreadPoolCreation"})
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
