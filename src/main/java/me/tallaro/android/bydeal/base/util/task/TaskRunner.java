package me.tallaro.android.bydeal.base.util.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work either on the background threads of {@link TaskExecutor} or on the main thread. The
 * main-thread calls post to the main looper; runOnUiThread, runOnMainThread and postToMain run
 * the work at once when already called from the main thread.
 */
public final class TaskRunner {

    private static Handler sMainHandler;

    private TaskRunner() {
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the work on a background thread. */
    public static void execute(Runnable runnable) {
        TaskExecutor.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void executeOnBackground(Runnable runnable) {
        execute(runnable);
    }

    /** Runs the work on the main thread: at once when called there, otherwise posted to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler().post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void postToMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** Posts the work to the main thread's queue, also when called from the main thread. */
    public static void post(Runnable runnable) {
        mainHandler().post(runnable);
    }

    /** Runs the work on the main thread after the given delay in milliseconds. */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }
}
