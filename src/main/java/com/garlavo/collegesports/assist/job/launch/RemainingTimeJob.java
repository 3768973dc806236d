package com.garlavo.collegesports.assist.job.launch;

import com.garlavo.common.assist.job.Job;
import com.garlavo.framework.application.manager.ConfigurationManager.NLConfigurations;

/** Waits out what is left of the minimum time (ms, an app settings param), counted from construction. */
public class RemainingTimeJob extends Job<Void> {
    private final String mName;
    private final long mStart = System.currentTimeMillis();

    public RemainingTimeJob(String name) {
        mName = name;
    }

    @Override
    protected Void onExecute() throws Exception {
        long left = mStart + Long.parseLong(NLConfigurations.getParam(mName)) - System.currentTimeMillis();
        if (left > 0) {
            Thread.sleep(left);
        }
        return null;
    }
}
