/*
 * Runs background work on one cached thread pool, which reuses idle threads and creates new ones
 * when all are busy, with no upper limit. Threads are named with a rising counter and are daemons,
 * so they never keep the process alive on their own.
 */
package me.tallaro.android.bydeal.base.util.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's pool of background threads. Work handed to it never runs on the main thread.
 */
public final class TaskExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // The atomic counter keeps the names unique when the pool creates threads from several
            // callers at once.
            Thread thread = new Thread(r, "bydeal-task-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
