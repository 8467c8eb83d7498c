/*
 * Stand-in for the maker's task framework (com.insparx.android, not served).
 */
package com.insparx.android.task;

public interface TaskExecutor {
    <PARAM, RESULT> void execute(Task<PARAM, RESULT> task, PARAM param);

    /** Cancels every task still running; their results are dropped. */
    void cancelAll(boolean mayInterruptIfRunning);
}
