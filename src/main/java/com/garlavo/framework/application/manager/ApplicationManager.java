/*
 * Holds two pieces of app-wide state, the initialized flag and the current menu, and is found
 * through NLManagers under "lib.manager.application". Both fields are volatile, so a value set on
 * one thread is seen by readers on another.
 */
package com.garlavo.framework.application.manager;

import com.garlavo.framework.application.BaseManager;
import com.garlavo.framework.application.data.impl.DefaultDynamicMenu;

public class ApplicationManager extends BaseManager {
    private volatile boolean mApplicationInitialized;
    private volatile DefaultDynamicMenu mMenu;

    public static ApplicationManager getDefault() {
        return (ApplicationManager) NLManagers.getManager("lib.manager.application");
    }

    /**
     * Nothing here clears the flag, so once set the app stays initialized for the life of this
     * manager.
     */
    public void notifyApplicationInitialized() {
        mApplicationInitialized = true;
    }

    public boolean isApplicationInitialized() {
        return mApplicationInitialized;
    }

    public void setMenu(DefaultDynamicMenu menu) {
        mMenu = menu;
    }

    public DefaultDynamicMenu getMenu() {
        return mMenu;
    }
}
