// Stand-in for Urban Airship's UAirship, written for this project: no server, all stays on the device.
package com.urbanairship;

import android.app.Application;

import com.urbanairship.actions.ActionRegistry;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship sShared;
    private PushManager mPushManager;
    private ActionRegistry mActionRegistry = new ActionRegistry();
    private Analytics mAnalytics = new Analytics();

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    public static void takeOff(Application application, OnReadyCallback callback) {
        sShared = new UAirship();
        sShared.mPushManager = new PushManager(application);
        callback.onAirshipReady(sShared);
    }

    /**
     * This stub returns null before takeOff, unlike Urban Airship, which throws
     * IllegalStateException.
     */
    public static UAirship shared() { return sShared; }

    public PushManager getPushManager() { return mPushManager; }

    public ActionRegistry getActionRegistry() { return mActionRegistry; }

    public Analytics getAnalytics() { return mAnalytics; }
}
