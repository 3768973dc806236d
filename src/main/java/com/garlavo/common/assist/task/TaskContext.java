package com.garlavo.common.assist.task;

import android.content.Context;

public class TaskContext {
    private final Context mContext;

    public TaskContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
