/*
 * Reads two build-flavor flags from boolean resources at creation and exposes them, so other
 * managers can branch on the product variant. AirshipManager, for example, checks isAlert() before
 * it restores tags, starts Airship, sends tags or toggles push.
 */
package com.garlavo.collegesports.application.manager.impl;

import android.app.Application;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.application.manager.CSBaseSettingsManager;
import com.garlavo.framework.application.BaseManager;

public class FlavorsManager extends CSBaseSettingsManager {
    private boolean mCorps;
    private boolean mAlert;

    public static FlavorsManager getDefault(){
        return (FlavorsManager) BaseManager.NLManagers.getManager(CSConstants_Common.MANAGER_FLAVORS);
    }

    @Override
    protected void onCreate(Application application) {
        super.onCreate(application);
        // The values come from R.bool resources, so each build's resources decide them. Both
        // fields read false until onCreate has run.
        mCorps=application.getResources().getBoolean(R.bool.flavor_corps);
        mAlert=application.getResources().getBoolean(R.bool.flavor_alert);
    }

    public boolean isCorps(){
        return mCorps;
    }

    public boolean isAlert(){
        return mAlert;
    }
}
