/*
 * This Application subclass enables multidex, sets up logging and registers each of the app's
 * managers under its key. The platform calls attachBaseContext before onCreate, so MultiDex is
 * installed before any other application code runs. onBindManagers overrides BaseApplication's
 * hook and registers the managers that later code fetches with NLManagers.getManager. Logging
 * starts with debug output on and is rebuilt whenever the dynamic configuration changes, taking
 * its debug flag from the debugLog parameter.
 */
package com.garlavo.collegesports.application;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.application.manager.impl.AdvertisementManager;
import com.garlavo.collegesports.application.manager.impl.AirshipManager;
import com.garlavo.collegesports.application.manager.impl.AuthenticationManager;
import com.garlavo.collegesports.application.manager.impl.FlavorsManager;
import com.garlavo.collegesports.application.manager.impl.FontSizeManager;
import com.garlavo.collegesports.application.manager.impl.FoursquareManager;
import com.garlavo.collegesports.application.manager.impl.MediaManager;
import com.garlavo.collegesports.application.manager.impl.OemsManager;
import com.garlavo.collegesports.application.manager.impl.SchoolsManager;
import com.garlavo.collegesports.application.manager.impl.SportsManager;
import com.garlavo.collegesports.application.manager.impl.StadiumMobileManager;
import com.garlavo.collegesports.application.manager.impl.TimeManager;
import com.garlavo.collegesports.util.DeviceUtil;
import com.garlavo.common.application.Log;
import com.garlavo.framework.application.data.DynamicConfiguration;
import com.garlavo.framework.application.manager.ConfigurationManager;

public class CSApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // The superclass runs first. The logger is then set up with the app name resource, the
        // installed version name and debug output on, until a configuration change rebuilds it.
        super.onCreate();
        Log.initialize(getString(R.string.APP_NAME), DeviceUtil.getAppVersionName(this), true);
    }

    @Override
    protected void onBindManagers() {
        // This keeps any bindings made by the superclass and then adds this app's managers. The
        // media manager uses a literal key rather than a CSConstants_Common constant, so lookups
        // must use that same literal.
        super.onBindManagers();
        bindManager("lib.manager.media", new MediaManager());
        bindManager(CSConstants_Common.MANAGER_AUTHENTICATION, new AuthenticationManager());
        bindManager(CSConstants_Common.MANAGER_ADVERTISEMENT,new AdvertisementManager());
        // AirshipManager.onCreate reads FlavorsManager.getDefault(), so FlavorsManager must be
        // available by the time AirshipManager is created. Here it is bound earlier.
        bindManager(CSConstants_Common.MANAGER_FLAVORS,new FlavorsManager());
        bindManager(CSConstants_Common.MANAGER_TIME,new TimeManager());
        bindManager(CSConstants_Common.MANAGER_SCHOOLS,new SchoolsManager());
        bindManager(CSConstants_Common.MANAGER_SPORTS,new SportsManager());
        bindManager(CSConstants_Common.MANAGER_OEMS,new OemsManager());
        bindManager(CSConstants_Common.MANAGER_FONT_SIZE,new FontSizeManager());
        bindManager(CSConstants_Common.MANAGER_STADIUM_MOBILE,new StadiumMobileManager());
        bindManager(CSConstants_Common.MANAGER_FOURSQUARE,new FoursquareManager());
        bindManager(CSConstants_Common.MANAGER_AIRSHIP,new AirshipManager());

        // Each configuration change rebuilds the logger. Boolean.parseBoolean returns false for
        // anything other than "true" (case ignored), null included, so debug output turns off
        // unless debugLog says true.
        ConfigurationManager.getDefault().registerOnDynamicConfigurationChangedListener(
            new ConfigurationManager.OnDynamicConfigurationChangedListener() {
                @Override
                public void onDynamicConfigurationChanged(ConfigurationManager source, DynamicConfiguration configuration, boolean changedManually) {
                    // CSApplication.this is needed here because a bare this would refer to the
                    // anonymous listener, not a Context.
                    Log.initialize(getString(R.string.APP_NAME), DeviceUtil.getAppVersionName(CSApplication.this), Boolean.parseBoolean(ConfigurationManager.NLConfigurations.getParam("debugLog")));
                }
            }
        );
    }

    @Override
    protected void attachBaseContext(Context base) {
        // This runs before onCreate, so classes in secondary dex files are loadable before any
        // manager or logging code is touched.
        super.attachBaseContext(base);
        // A RuntimeException from the install is caught and ignored, so startup continues.
        try {
            MultiDex.install(this);
        }catch (RuntimeException r){
        }

    }
}
