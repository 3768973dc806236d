/*
 * Treats the user as signed in while an authorization token is stored in the default preferences,
 * and runs the logout that removes it. logoutAsync sets the in-progress flag and tells logout
 * listeners STARTED on the calling thread. It then removes the token on a new thread and, back on
 * the main thread, clears the flag, sends FINISHED and finally tells authentication listeners of
 * the change. Whether login or upgrade is requested is read from the authorization service's
 * configuration params, not from stored state.
 */
package com.garlavo.collegesports.application.manager.impl;

import android.os.Handler;
import android.os.Looper;

import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.application.manager.CSBaseSettingsManager;
import com.garlavo.common.util.ParseUtil;
import com.garlavo.framework.application.BaseManager;
import com.garlavo.framework.application.manager.ConfigurationManager.NLConfigurations;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Authenticated while a token is stored. Signing in (a sign-in service) and the upgrade (a
 * purchase) are not rebuilt, so only the logout happens here.
 */
public class AuthenticationManager extends CSBaseSettingsManager {
    /**
     * Passed to OnLogoutListener before the token is removed.
     */
    public static final int LOGOUT_STATE_STARTED = 1;
    /**
     * Passed to OnLogoutListener after the token is gone, always on the main thread.
     */
    public static final int LOGOUT_STATE_FINISHED = 2;
    /**
     * The mode given to OnAuthenticationChangedListener after a logout.
     */
    public static final int MODE_LOGOUT = 2;

    /**
     * Copy-on-write lists let a listener register or unregister from inside a callback without
     * breaking the loop that is notifying.
     */
    private final List<OnLogoutListener> mLogoutListeners = new CopyOnWriteArrayList<>();
    private final List<OnAuthenticationChangedListener> mAuthListeners = new CopyOnWriteArrayList<>();
    /**
     * True from the start of logoutAsync until the main-thread post that sends FINISHED.
     */
    private boolean mLogoutProgressing;

    public static AuthenticationManager getDefault() {
        return (AuthenticationManager) BaseManager.NLManagers.getManager(CSConstants_Common.MANAGER_AUTHENTICATION);
    }

    /** No sign-in runs here, so there is no login to cancel. */
    public void cancelLogin() {
    }

    public boolean isLoginRequested() {
        return isRequested("login");
    }

    public boolean isUpgradeRequested() {
        return isRequested("upgrade");
    }

    /**
     * A missing or non-true param reads as false, as far as ParseUtil treats it so; the param
     * lives under the authorization service id.
     */
    private static boolean isRequested(String name) {
        return ParseUtil.parseBoolean(NLConfigurations.getParam(CSConstants_Common.NLID_SERVICE_AUTHORIZATION, name));
    }

    /**
     * Only presence counts: any stored string, even an empty one, means authenticated.
     */
    public boolean isAuthenticated() {
        return getPreferences().getString(CSConstants_Common.SETTINGS_AUTHORIZATION_TOKEN, null) != null;
    }

    public boolean isLogoutProgressing() {
        return mLogoutProgressing;
    }

    /** Clears the token off the main thread; FINISHED and the change are told on the main thread. */
    public void logoutAsync() {
        mLogoutProgressing = true;
        // STARTED goes out on the caller's thread before any work starts, so listeners can show
        // progress at once.
        notifyLogout(LOGOUT_STATE_STARTED);
        // Made on the calling thread but bound to the main looper, so the post below always lands
        // on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // commit() writes synchronously, which is why it runs on this worker thread rather
                // than the caller's.
                getPreferences().edit().remove(CSConstants_Common.SETTINGS_AUTHORIZATION_TOKEN).commit();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared before FINISHED goes out, so a listener reading
                        // isLogoutProgressing() then sees false.
                        mLogoutProgressing = false;
                        notifyLogout(LOGOUT_STATE_FINISHED);
                        for (OnAuthenticationChangedListener l : mAuthListeners) {
                            // A logout always reports permission 0 and authenticated false.
                            l.onAuthenticationChanged(MODE_LOGOUT, 0, false);
                        }
                    }
                });
            }
        }).start();
    }

    private void notifyLogout(int state) {
        for (OnLogoutListener l : mLogoutListeners) {
            l.onLogoutStateChanged(state);
        }
    }

    public void registerOnLogoutListener(OnLogoutListener listener) {
        mLogoutListeners.add(listener);
    }

    public void unregisterOnLogoutListener(OnLogoutListener listener) {
        mLogoutListeners.remove(listener);
    }

    public void registerOnAuthenticationChangedListener(OnAuthenticationChangedListener listener) {
        mAuthListeners.add(listener);
    }

    public void unregisterOnAuthenticationChangedListener(OnAuthenticationChangedListener listener) {
        mAuthListeners.remove(listener);
    }

    public interface OnLogoutListener {
        void onLogoutStateChanged(int state);
    }

    public interface OnAuthenticationChangedListener {
        void onAuthenticationChanged(int mode, int permission, boolean authenticated);
    }
}
