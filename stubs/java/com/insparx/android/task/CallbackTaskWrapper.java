/*
 * Stand-in for the maker's task framework (com.insparx.android, not served): runs the wrapped task
 * and reports its start and end to a callback.
 */
package com.insparx.android.task;

public class CallbackTaskWrapper<RESULT> extends TaskWrapper<RESULT> {
    private final TaskCallback<RESULT> callback;

    public CallbackTaskWrapper(Task<?, RESULT> task, TaskCallback<RESULT> callback) {
        super(task);
        this.callback = callback;
    }

    @Override
    public void onTaskStart() {
        super.onTaskStart();
        callback.onTaskStart(this);
    }

    @Override
    public void onTaskComplete(RESULT result) {
        super.onTaskComplete(result);
        callback.onTaskComplete(this, result);
    }

    @Override
    public void onTaskError(Exception error) {
        super.onTaskError(error);
        callback.onTaskComplete(this, null);
    }
}
