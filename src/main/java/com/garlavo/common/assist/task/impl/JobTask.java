/*
 * execute asks onPreExecute whether to start, then runs doInBackground on a new thread with a
 * fresh JobExecutor and posts the outcome to the main looper. The destroy flag is checked there,
 * just before any callback, and the refreshing flag is carried unchanged from execute to the
 * callback.
 */
package com.garlavo.common.assist.task.impl;

import android.os.Handler;
import android.os.Looper;

import com.garlavo.common.assist.job.JobExecutor;
import com.garlavo.common.assist.job.JobInterruptedException;
import com.garlavo.common.assist.task.TaskContext;
import com.garlavo.common.assist.task.TaskError;

/**
 * doInBackground runs on its own thread; then, on the main thread, onPostExecute gets a non-null
 * result and onError a null one or a throw. Nothing is called back after destroy().
 */
public abstract class JobTask<T> {
    /**
     * Checked in the posted runnable, so an outcome that arrives after destroy is dropped.
     */
    private volatile boolean mDestroyed;
    private Thread mThread;

    public JobTask(TaskContext taskContext) {
    }

    public void execute() {
        execute(false);
    }

    public void execute(final boolean refreshing) {
        // A false from onPreExecute skips the work and both callbacks.
        if (!onPreExecute(refreshing)) {
            return;
        }
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                JobExecutor executor = new JobExecutor();
                try {
                    // A null result from doInBackground ends in onError, with a null cause.
                    post(doInBackground(executor), null, refreshing);
                } catch (Exception e) {
                    // Any exception, JobInterruptedException included, ends in onError with it as
                    // the cause.
                    post(null, e, refreshing);
                }
                // Runs after the outcome is posted, interrupting any jobs still running on the
                // executor's pool.
                executor.shutdown();
            }
        });
        mThread.start();
    }

    private void post(final T result, final Throwable cause, final boolean refreshing) {
        // Posting to the main looper's handler runs the callbacks on the main thread whichever
        // thread posts.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                if (result != null) {
                    onPostExecute(result, refreshing);
                } else {
                    onError(new TaskError(cause), refreshing);
                }
            }
        });
    }

    /** Interrupts the work: its waits throw JobInterruptedException. */
    public void destroy() {
        mDestroyed = true;
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    protected abstract boolean onPreExecute(boolean refreshing);

    protected abstract T doInBackground(JobExecutor executor) throws JobInterruptedException;

    protected abstract void onPostExecute(T result, boolean refreshing);

    protected abstract void onError(TaskError error, boolean refreshing);
}
