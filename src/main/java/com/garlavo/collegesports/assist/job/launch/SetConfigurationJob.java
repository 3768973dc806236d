/*
 * Applies a loaded dynamic configuration through the configuration manager as a launch job. A null
 * configuration throws, so a missing config ends as a failed job instead of being applied.
 */
package com.garlavo.collegesports.assist.job.launch;

import android.content.Context;

import com.garlavo.common.assist.job.Job;
import com.garlavo.framework.application.data.DynamicConfiguration;
import com.garlavo.framework.application.manager.ConfigurationManager;

/** Applies the configuration; fails when there is none. */
public class SetConfigurationJob extends Job<Void> {
    private final DynamicConfiguration mConfiguration;

    public SetConfigurationJob(Context context, DynamicConfiguration configuration) {
        mConfiguration = configuration;
    }

    @Override
    protected Void onExecute() throws Exception {
        // The throw is what turns a failed config fetch into a job failure.
        if (mConfiguration == null) {
            throw new IllegalArgumentException();
        }
        ConfigurationManager.getDefault().setDynamicConfiguration(mConfiguration, false);
        return null;
    }
}
