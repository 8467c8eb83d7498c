/*
 * Stand-in for the maker's task framework (com.insparx.android, not served). Both methods are
 * called on the main thread; a task that fails completes with a null result.
 */
package com.insparx.android.task;

public interface TaskCallback<RESULT> {
    void onTaskStart(Task task);

    void onTaskComplete(Task task, RESULT result);
}
