/*
 * Stand-in for the maker's task framework (com.insparx.android, not served).
 */
package com.insparx.android.task;

public class TaskBuilder<PARAM, RESULT> {
    private Task<PARAM, RESULT> task;

    public TaskBuilder(Task<PARAM, RESULT> task) {
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    public TaskBuilder<PARAM, RESULT> callback(TaskCallback<RESULT> callback) {
        task = (Task<PARAM, RESULT>) (Task<?, RESULT>) new CallbackTaskWrapper<>(task, callback);
        return this;
    }

    public Task<PARAM, RESULT> build() {
        return task;
    }
}
