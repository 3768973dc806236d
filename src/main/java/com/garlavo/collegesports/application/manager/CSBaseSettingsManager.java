/*
 * Gives the app's settings-backed managers the default shared preferences of the application they
 * are bound to, fetched again on each call.
 */
package com.garlavo.collegesports.application.manager;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class CSBaseSettingsManager extends CSBaseManager {

    protected SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getApplication());
    }
}
