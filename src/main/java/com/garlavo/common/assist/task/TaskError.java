package com.garlavo.common.assist.task;

public class TaskError {
    private final Throwable mCause;

    // null when the task gave no result
    public TaskError(Throwable cause) {
        mCause = cause;
    }

    public Throwable getCause() {
        return mCause;
    }
}
