/*
 * Stand-in for the maker's task framework (com.insparx.android, not served). execute runs off the
 * main thread; the on* hooks run on the main thread, onTaskStart before and onTaskComplete or
 * onTaskError after.
 */
package com.insparx.android.task;

public interface Task<PARAM, RESULT> {
    RESULT execute(PARAM param) throws Exception;

    default void onTaskStart() {
    }

    default void onTaskComplete(RESULT result) {
    }

    default void onTaskError(Exception error) {
    }
}
