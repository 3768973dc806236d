/*
 * Runs a job either on a cached thread pool (submit) or on the caller's thread (execute), and
 * await blocks until a submitted job ends. Job.run catches exceptions itself, so results and
 * failures are read from the job rather than the future; shutdown interrupts the pool's threads.
 */
package com.garlavo.common.assist.job;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobExecutor {
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public <J extends Job<?>> J submit(final J job) {
        // The future is stored on the job so await can find it; a job run through execute has
        // none.
        job.mFuture = mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                job.run();
            }
        });
        return job;
    }

    public <J extends Job<?>> J execute(J job) {
        job.run();
        return job;
    }

    /** Waits for a submitted job; any other is returned at once. */
    public <J extends Job<?>> J await(J job) throws JobInterruptedException {
        try {
            if (job.mFuture != null) {
                job.mFuture.get();
            }
        } catch (InterruptedException e) {
            throw new JobInterruptedException();
        } catch (ExecutionException e) {
            // Job.run() keeps the job's failures
        }
        return job;
    }

    /** Interrupts the running jobs. */
    public void shutdown() {
        mExecutor.shutdownNow();
    }
}
