package com.garlavo.common.assist.job;

import com.garlavo.common.application.Log;

import java.util.concurrent.Future;

/**
 * A unit of work; its outcome is in result. getJobResult(): -1 success, 0 not run, 1 failed.
 */
public abstract class Job<T> {
    public T result;
    private volatile int mJobResult;
    Future<?> mFuture;

    public int getJobResult() {
        return mJobResult;
    }

    protected abstract T onExecute() throws Exception;

    void run() {
        try {
            result = onExecute();
            mJobResult = -1;
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), String.valueOf(e));
            mJobResult = 1;
        }
    }
}
