/*
 * Keeps named manager singletons in a concurrent map: bindManager stores one and then calls its
 * onCreate with the application, which getApplication later returns.
 */
package com.garlavo.framework.application;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseManager {
    private Application mApplication;

    protected void onCreate(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public static final class NLManagers {
        private static final Map<String, BaseManager> sManagers = new ConcurrentHashMap<>();

        public static BaseManager getManager(String name) {
            return sManagers.get(name);
        }

        public static void bindManager(Application app, String name, BaseManager manager) {
            // Binding a name again replaces the earlier manager in the map.
            sManagers.put(name, manager);
            // The manager is already in the map when onCreate runs, so lookups made during it find
            // it.
            manager.onCreate(app);
        }
    }
}
