/*
 * Holds one process-wide tracker in a static field: createInstance builds it and getInstance
 * returns it. startSession calls the script module's hit function with the account and the
 * activity's simple class name, logs the value when logging is on, and returns it.
 */
package com.garlavo.collegesports.tracker;

import android.app.Activity;

import com.garlavo.collegesports.tracker.js.JSModule;
import com.garlavo.common.application.Log;

/** The analytics service is not rebuilt: the session's hit, from the script, is only logged. */
public class GoogleTracker {
    private static GoogleTracker sInstance;

    private final JSModule mModule;
    private final String mAccount;
    private final boolean mLogging;

    private GoogleTracker(JSModule module, String account, boolean logging) {
        mModule = module;
        mAccount = account;
        mLogging = logging;
    }

    public static void createInstance(JSModule module, String account, boolean logging) {
        sInstance = new GoogleTracker(module, account, logging);
    }

    /**
     * Returns null until createInstance has run; each later createInstance replaces the instance.
     */
    public static GoogleTracker getInstance() {
        return sInstance;
    }

    public String startSession(Activity activity) {
        // String.valueOf turns a null script result into the text "null", so a String always comes
        // back.
        String hit = String.valueOf(mModule.call("hit", mAccount, activity.getClass().getSimpleName()));
        if (mLogging) {
            Log.d("GoogleTracker", hit);
        }
        return hit;
    }
}
