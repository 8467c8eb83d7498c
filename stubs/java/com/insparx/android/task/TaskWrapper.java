/*
 * Stand-in for the maker's task framework (com.insparx.android, not served): the base of the
 * wrappers, handing every step on to the wrapped task.
 */
package com.insparx.android.task;

abstract class TaskWrapper<RESULT> implements Task<Object, RESULT> {
    private final Task<Object, RESULT> task;

    @SuppressWarnings("unchecked")
    TaskWrapper(Task<?, RESULT> task) {
        this.task = (Task<Object, RESULT>) task;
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
    }
}
