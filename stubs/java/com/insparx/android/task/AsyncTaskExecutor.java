/*
 * Stand-in for the maker's task framework (com.insparx.android, not served): runs each task on a
 * background thread and hands its result back on the main thread.
 */
package com.insparx.android.task;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncTaskExecutor implements TaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Future<?>> running = ConcurrentHashMap.newKeySet();
    /** Raised by cancelAll: results of tasks started under an older generation are dropped. */
    private volatile int generation;

    @Override
    public <PARAM, RESULT> void execute(Task<PARAM, RESULT> task, PARAM param) {
        final int started = generation;
        task.onTaskStart();
        running.add(POOL.submit(() -> {
            RESULT result = null;
            Exception error = null;
            try {
                result = task.execute(param);
            } catch (Exception e) {
                error = e;
            }
            final RESULT finalResult = result;
            final Exception finalError = error;
            mainHandler.post(() -> {
                if (started != generation) {
                    return;
                }
                if (finalError != null) {
                    task.onTaskError(finalError);
                } else {
                    task.onTaskComplete(finalResult);
                }
            });
        }));
        running.removeIf(Future::isDone);
    }

    @Override
    public void cancelAll(boolean mayInterruptIfRunning) {
        generation++;
        for (Future<?> future : running) {
            future.cancel(mayInterruptIfRunning);
        }
        running.clear();
    }
}
