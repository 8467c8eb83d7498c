/*
 * Stand-in for the maker's task framework (com.insparx.android, not served).
 */
package com.insparx.android.task;

public interface ErrorHandler {
    void onError(Task task, Exception error);
}
