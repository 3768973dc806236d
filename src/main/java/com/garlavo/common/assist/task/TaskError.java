package com.garlavo.common.assist.task;

public class TaskError {

    /** The cause is null when the task gave no result; no caller reads it. */
    public TaskError(Throwable cause) {
    }
}
