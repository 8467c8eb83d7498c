/*
 * Stand-in for the maker's task framework (com.insparx.android, not served): hands a failure of
 * the wrapped task to an ErrorHandler.
 */
package com.insparx.android.task;

public class ErrorTaskWrapper<RESULT> implements Task<Object, RESULT> {
    private final Task<Object, RESULT> task;
    private final ErrorHandler handler;

    @SuppressWarnings("unchecked")
    public ErrorTaskWrapper(Task<?, RESULT> task, ErrorHandler handler) {
        this.task = (Task<Object, RESULT>) task;
        this.handler = handler;
    }

    @Override
    public RESULT execute(Object param) throws Exception {
        return task.execute(param);
    }

    @Override
    public void onTaskStart() {
        task.onTaskStart();
    }

    @Override
    public void onTaskComplete(RESULT result) {
        task.onTaskComplete(result);
    }

    @Override
    public void onTaskError(Exception error) {
        task.onTaskError(error);
        handler.onError(this, error);
    }
}
