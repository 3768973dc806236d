/*
 * Treats Foursquare as authorized while its token is stored in the default preferences, and logs
 * out by removing that token and the stored user name. Whether the service is on at all comes from
 * a configuration param rather than from stored state. Listeners learn of each logout
 * synchronously, on the thread that called logout.
 */
package com.garlavo.collegesports.application.manager.impl;

import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.application.manager.CSBaseSettingsManager;
import com.garlavo.collegesports.ui.fragment.impl.FoursquareWebViewFragment.OnFoursquareAccountChangedListener;
import com.garlavo.common.util.ParseUtil;
import com.garlavo.framework.application.BaseManager;
import com.garlavo.framework.application.manager.ConfigurationManager.NLConfigurations;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Authorized while a token is stored. Foursquare's sign-in is not rebuilt. */
public class FoursquareManager extends CSBaseSettingsManager {
    /**
     * The mode given to account listeners after a logout.
     */
    public static final int MODE_LOGOUT = 2;

    /**
     * Copy-on-write, so a listener may unregister itself while being notified.
     */
    private final List<OnFoursquareAccountChangedListener> mListeners = new CopyOnWriteArrayList<>();

    public static FoursquareManager getDefault() {
        return (FoursquareManager) BaseManager.NLManagers.getManager(CSConstants_Common.MANAGER_FOURSQUARE);
    }

    /**
     * True only when the Foursquare service's "enabled" param parses as true.
     */
    public boolean isFoursquareServiceEnabled() {
        return ParseUtil.parseBoolean(NLConfigurations.getParam(CSConstants_Common.NLID_SERVICE_FOURSQUARE, "enabled"));
    }

    /**
     * Any stored token string, even an empty one, counts as authorized.
     */
    public boolean isAuthorized() {
        return getPreferences().getString(CSConstants_Common.SETTINGS_FOURSQUARE_TOKEN, null) != null;
    }

    /** Forgets the token and user name, then tells the listeners. */
    public void logout() {
        // Both keys go in one commit, a synchronous disk write on the caller's thread.
        getPreferences().edit().remove(CSConstants_Common.SETTINGS_FOURSQUARE_TOKEN)
                .remove(CSConstants_Common.SETTINGS_FOURSQUARE_USER_NAME).commit();
        // Listeners run after the commit, so isAuthorized() already reads false inside them.
        for (OnFoursquareAccountChangedListener l : mListeners) {
            l.onAuthenticationChanged(MODE_LOGOUT);
        }
    }

    public void registerOnFoursquareAccountChangedListener(OnFoursquareAccountChangedListener listener) {
        mListeners.add(listener);
    }

    public void unregisterOnFoursquareAccountChangedListener(OnFoursquareAccountChangedListener listener) {
        mListeners.remove(listener);
    }
}
