/*
 * Shows the launch layout. Once the launch completes, it opens the activity named by the
 * "mainActivity" param of "nl.app.settings" and finishes itself; a failed launch only finishes. If
 * the app is already initialized, onCreate completes the launch at once; otherwise it waits for a
 * call to notifyLaunchCompleted.
 */
package com.garlavo.framework.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.common.assist.task.TaskContext;
import com.garlavo.framework.application.manager.ApplicationManager;
import com.garlavo.framework.application.manager.ConfigurationManager.NLConfigurations;

public class BaseLaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Nothing to load: go on at once.
        if (ApplicationManager.getDefault().isApplicationInitialized()) {
            notifyLaunchCompleted(true);
        }
    }

    public TaskContext getTaskContext() {
        return new TaskContext(this);
    }

    /**
     * A false result closes the launch screen without opening anything else.
     */
    public void notifyLaunchCompleted(boolean success) {
        if (success) {
            onLaunchCompleted();
        } else {
            finish();
        }
    }

    public void onLaunchCompleted() {
        // The class name is read at this moment through getParam, so a dynamic configuration
        // applied during the launch can change which activity opens.
        startActivity(new Intent().setClassName(this, NLConfigurations.getParam("mainActivity")));
        finish();
    }
}
