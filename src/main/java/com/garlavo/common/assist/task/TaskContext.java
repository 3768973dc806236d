package com.garlavo.common.assist.task;

import android.content.Context;

/** The context a task belongs to; JobTask needs nothing from it. */
public class TaskContext {

    public TaskContext(Context context) {
    }
}
