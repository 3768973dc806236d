package com.garlavo.collegesports.application;

import android.app.Application;

import com.garlavo.common.connection.HttpDataTask;
import com.garlavo.framework.application.BaseManager;
import com.garlavo.framework.application.manager.ApplicationManager;
import com.garlavo.framework.application.manager.ConfigurationManager;
import com.garlavo.framework.application.manager.DateManager;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HttpDataTask.setCacheDir(getCacheDir());
        onBindManagers();
    }

    protected void onBindManagers() {
        bindManager("lib.manager.configuration", new ConfigurationManager());
        bindManager("lib.manager.application", new ApplicationManager());
        bindManager("lib.manager.date", new DateManager());
    }

    /** Binds the manager under its name; managers are created in binding order, so one may use those bound before it. */
    protected void bindManager(String name, BaseManager manager) {
        BaseManager.NLManagers.bindManager(this, name, manager);
    }
}
