/*
 * Stand-in for the maker's task framework (com.insparx.android, not served).
 */
package com.insparx.android.task;

public abstract class SimpleTask<PARAM, RESULT> implements Task<PARAM, RESULT> {
    public abstract RESULT onExecute(PARAM param) throws Exception;

    @Override
    public RESULT execute(PARAM param) throws Exception {
        return onExecute(param);
    }
}
