/*
 * Stand-in for the maker's task framework (com.insparx.android, not served): hands a failure of
 * the wrapped task to an ErrorHandler.
 */
package com.insparx.android.task;

public class ErrorTaskWrapper<RESULT> extends TaskWrapper<RESULT> {
    private final ErrorHandler handler;

    public ErrorTaskWrapper(Task<?, RESULT> task, ErrorHandler handler) {
        super(task);
        this.handler = handler;
    }

    @Override
    public void onTaskError(Exception error) {
        super.onTaskError(error);
        handler.onError(this, error);
    }
}
