/*
 * Stand-in for the maker's task framework (com.insparx.android, not served): runs the wrapped task
 * and reports its start and end to a callback.
 */
package com.insparx.android.task;

public class CallbackTaskWrapper<RESULT> implements Task<Object, RESULT> {
    private final Task<Object, RESULT> task;
    private final TaskCallback<RESULT> callback;

    @SuppressWarnings("unchecked")
    public CallbackTaskWrapper(Task<?, RESULT> task, TaskCallback<RESULT> callback) {
        this.task = (Task<Object, RESULT>) task;
        this.callback = callback;
    }

    @Override
    public RESULT execute(Object param) throws Exception {
        return task.execute(param);
    }

    @Override
    public void onTaskStart() {
        task.onTaskStart();
        callback.onTaskStart(this);
    }

    @Override
    public void onTaskComplete(RESULT result) {
        task.onTaskComplete(result);
        callback.onTaskComplete(this, result);
    }

    @Override
    public void onTaskError(Exception error) {
        task.onTaskError(error);
        callback.onTaskComplete(this, null);
    }
}
