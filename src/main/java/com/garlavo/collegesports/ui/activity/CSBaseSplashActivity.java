/*
 * Launch screen that loads everything the app needs before showing content, then sets up stadium
 * and analytics services. onCreate starts a background SplashTask unless the flavor alert is set
 * and configuration is already loaded. The task follows configuration redirects to a final
 * configuration and applies it, then fetches ads, schools, menu, sports, optional OEMs and custom
 * tabs, and authentication in parallel. It passes their results to a single contents job, then
 * waits for the minimum splash time and the sponsor display. Success notifies the application and
 * the launch flow; on launch completion StadiumVisionMobile and a JavaScript-backed Google tracker
 * are started before the base handling runs. onDestroy tears down the task.
 */
package com.garlavo.collegesports.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.application.manager.impl.AuthenticationManager;
import com.garlavo.collegesports.application.manager.impl.FlavorsManager;
import com.garlavo.collegesports.application.manager.impl.StadiumMobileManager;
import com.garlavo.collegesports.assist.job.launch.GetAdsJob;
import com.garlavo.collegesports.assist.job.launch.GetAuthJob;
import com.garlavo.collegesports.assist.job.launch.GetConfigJob;
import com.garlavo.collegesports.assist.job.launch.GetCustomTabsJob;
import com.garlavo.collegesports.assist.job.launch.GetMenuJob;
import com.garlavo.collegesports.assist.job.launch.GetOEMSJob;
import com.garlavo.collegesports.assist.job.launch.GetSchoolsJob;
import com.garlavo.collegesports.assist.job.launch.GetSportsJob;
import com.garlavo.collegesports.assist.job.launch.RemainingTimeJob;
import com.garlavo.collegesports.assist.job.launch.SetConfigurationJob;
import com.garlavo.collegesports.assist.job.launch.SetContentsJob;
import com.garlavo.collegesports.assist.job.launch.ShowSponsorAdsJob;
import com.garlavo.collegesports.bean.OEMS;
import com.garlavo.collegesports.tracker.GoogleTracker;
import com.garlavo.collegesports.tracker.js.JSEngine;
import com.garlavo.collegesports.tracker.js.JSModule;
import com.garlavo.common.assist.job.JobExecutor;
import com.garlavo.common.assist.job.JobInterruptedException;
import com.garlavo.common.assist.task.TaskContext;
import com.garlavo.common.assist.task.TaskError;
import com.garlavo.common.assist.task.impl.JobTask;
import com.garlavo.common.connection.HttpDataTask;
import com.garlavo.common.util.DeviceUtil;
import com.garlavo.common.util.ParseUtil;
import com.garlavo.framework.application.data.DynamicConfiguration;
import com.garlavo.framework.application.data.impl.DefaultDynamicMenu;
import com.garlavo.framework.application.manager.ApplicationManager;
import com.garlavo.framework.application.manager.ConfigurationManager;
import com.garlavo.framework.ui.activity.BaseLaunchActivity;
import com.garlavo.framework.ui.assist.AlertDialogHelper;

public class CSBaseSplashActivity extends BaseLaunchActivity {

    /**
     * Created only when onCreate starts loading, so it may be null; destroyed and cleared in
     * onDestroy.
     */
    private SplashTask mSplashTask;
    private DefaultDynamicMenu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading is skipped only when both the flavor alert is on and configuration is already
        // loaded; any other combination cancels login and starts the task.
        if(!FlavorsManager.getDefault().isAlert() || !ConfigurationManager.getDefault().isConfigurationLoaded()) {
            AuthenticationManager.getDefault().cancelLogin();
            mSplashTask = new SplashTask(getTaskContext());
            mSplashTask.execute();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate never created the task.
        if (mSplashTask != null) {
            mSplashTask.destroy();
            mSplashTask = null;
        }
    }

    @Override
    public void onLaunchCompleted() {
        // Both setups run before super.onLaunchCompleted, so they are in place before the base
        // launch handling continues.
        setUpStadiumMobile();
        setUpGoogleTracker();

        super.onLaunchCompleted();

    }

    private void setUpStadiumMobile() {
        StadiumMobileManager stadiumMobileManager = StadiumMobileManager.getDefault();
        // The license and the test sender are applied only when the SDK start reports success.
        if (stadiumMobileManager.start()) {
            stadiumMobileManager.setConfig();
            stadiumMobileManager.enableLocalSenderForTest();
        }
    }

    private void setUpGoogleTracker() {
        String gaa = ConfigurationManager.getDefault().getParam("nl.service.gaa", "gaa");
        // The debugLog setting is parsed to a boolean that switches tracker logging.
        String debugLog = ConfigurationManager.NLConfigurations.getParam("nl.app.settings","debugLog");
        boolean isLogging = ParseUtil.parseBoolean(debugLog);

        // The tracker script is loaded from assets as module "google_tracker", which backs the
        // GoogleTracker singleton; the session starts only after createInstance.
        JSEngine engine = JSEngine.enter();
        engine.require("google_tracker", getAssets(), "js/tracker/google_tracker.js");
        JSModule googleModule = engine.getModule("google_tracker");
        GoogleTracker.createInstance(googleModule,
                gaa,
                isLogging);


        GoogleTracker.getInstance().startSession(this);
    }

    private class SplashTask extends JobTask<Integer> {

        private static final int RESULT_SUCCESS = 0;
        private static final int RESULT_FAILED = 1;

        public SplashTask(TaskContext taskContext) {
            super(taskContext);
        }

        @Override
        protected boolean onPreExecute(boolean refreshing) {
            // No precondition: the task always proceeds.
            return true;
        }

        // A job result of -1 means the job succeeded.
        @Override
        protected Integer doInBackground(JobExecutor executor) throws JobInterruptedException {
            final Context context = CSBaseSplashActivity.this;
            // submit starts a job and returns it to await later, while execute runs a job to the
            // end before returning; the splash timer is submitted first so it runs during all
            // loading.
            RemainingTimeJob remainingTimeJob = executor.submit(new RemainingTimeJob("minimum_splash_time"));

            String configFeed = ConfigurationManager.NLConfigurations.getDynamicConfigurationFeed();
            // Carries the device id and app version code used to pick a redirect target, and
            // collects visited feeds through addHistory.
            DynamicConfiguration.RedirectParams redirectParams = new DynamicConfiguration.RedirectParams(DeviceUtil.getDeviceId(context), String.valueOf(DeviceUtil.getAppVersionCode(context)));
            // Each pass fetches the configuration at configFeed; if feed A redirects to B and B
            // gives no redirect, B's configuration is the one applied.
            while (true) {
                GetConfigJob getConfigJob = executor.execute(new GetConfigJob(configFeed, HttpDataTask.CacheMode.READ_CACHE_IF_NEEDED));
                if (getConfigJob.getJobResult() != -1) {
                    // A failed configuration fetch ends the task with null.
                    return null;
                }

                DynamicConfiguration config = getConfigJob.result;
                configFeed = DynamicConfiguration.Helper.getRedirectUrl(config, redirectParams.addHistory(configFeed));
                if (configFeed == null) {
                    if (executor.execute(new SetConfigurationJob(CSBaseSplashActivity.this, config)).getJobResult() != -1) {
                        // A failed apply returns RESULT_FAILED, which onPostExecute handles by
                        // finishing the activity.
                        return RESULT_FAILED;
                    }
                    break;
                }
            }

            //branding background
            ShowSponsorAdsJob showSponsorAdsJob = executor.submit(new ShowSponsorAdsJob(CSBaseSplashActivity.this, ConfigurationManager.NLConfigurations.getUrl(CSConstants_Common.NLID_SERVICE_SPONSER_LOGO)));


            //ADS
            final GetAdsJob getAdsJob = executor.submit(new GetAdsJob(ConfigurationManager.NLConfigurations.getUrl(CSConstants_Common.NLID_FEED_ADS), HttpDataTask.CacheMode.READ_CACHE_IF_NEEDED));

            //Schools
            final GetSchoolsJob getSchoolsJob = executor.submit(new GetSchoolsJob(ConfigurationManager.NLConfigurations.getUrl(CSConstants_Common.NLID_FEED_SCHOOLS), HttpDataTask.CacheMode.READ_CACHE_IF_NEEDED));

            //Menu
            final GetMenuJob getMenuJob = executor.submit(new GetMenuJob(ConfigurationManager.NLConfigurations.getUrl("nl.feed.menu"), HttpDataTask.CacheMode.READ_CACHE_IF_NEEDED));

            // Assigned on both branches below; getOEMSJob stays null when no OEM service is
            // configured, which leaves SetContentsJob.oems unset.
            final GetSportsJob getSportsJob;
            GetOEMSJob getOEMSJob = null;
            if (ConfigurationManager.NLConfigurations.getUrl(CSConstants_Common.NLID_SERVICE_OEMS) != null) {
                //OEMs
                String oemurl = ConfigurationManager.NLConfigurations.getUrl(CSConstants_Common.NLID_SERVICE_OEMS);
                // Run with execute, not submit, because the OEM ids may be needed in the sports
                // URL; a failed fetch ends the task with null.
                getOEMSJob = executor.execute(new GetOEMSJob(oemurl, HttpDataTask.CacheMode.READ_CACHE_IF_NEEDED));
                if (getOEMSJob.getJobResult() != -1) {
                    return null;
                }
                OEMS oems = getOEMSJob.result;
                // The list starts from the app's own oemId and appends each OEM id with commas,
                // e.g. app "10" with OEMs "21" and "22" gives "10,21,22".
                String oemstr = ConfigurationManager.getDefault().getParam("nl.app.settings", "oemId");
                // A null OEM array leaves the list as just the app's own id.
                if (oems.getOEMs() != null) {
                    for (int i = 0; i < oems.getOEMs().length; i++) {
                        String oemid = oems.getOEMs()[i].getOemId();
                        oemstr = oemstr + "," + oemid ;
                    }
                }
                String sportUrl = ConfigurationManager.NLConfigurations.getUrl(CSConstants_Common.NLID_FEED_SPROTS);
                String conferenceApp = ConfigurationManager.getDefault().getParam("nl.app.settings", "isConfApp");
                // Only a conference app appends "&OEMS=" and the list to the sports URL.
                if ("true".equalsIgnoreCase(conferenceApp)) {
                    sportUrl = sportUrl + "&OEMS=" + oemstr;
                }
                //Sports
                getSportsJob = executor.submit(new GetSportsJob(sportUrl, HttpDataTask.CacheMode.READ_CACHE_IF_NEEDED));
            } else {
                // Without an OEM service the sports feed URL is used unchanged.
                String sportUrl = ConfigurationManager.NLConfigurations.getUrl(CSConstants_Common.NLID_FEED_SPROTS);
                getSportsJob = executor.submit(new GetSportsJob(sportUrl, HttpDataTask.CacheMode.READ_CACHE_IF_NEEDED));
            }


            // Custom tabs are fetched only when their service URL exists; otherwise the job stays
            // null and customTabs is left unset.
            GetCustomTabsJob getCustomTabsJob = null;
            if (ConfigurationManager.NLConfigurations.getUrl(CSConstants_Common.NLID_SERVICE_CUSTOM_TAB) != null) {
                String url = ConfigurationManager.NLConfigurations.getUrl(CSConstants_Common.NLID_SERVICE_CUSTOM_TAB);
                getCustomTabsJob = executor.submit(new GetCustomTabsJob(url, HttpDataTask.CacheMode.READ_CACHE_IF_NEEDED));

            }

            //Authenticate
            final GetAuthJob getAuthJob = executor.submit(new GetAuthJob());


            //Wait Ads
            if (executor.await(getAdsJob).getJobResult() != -1) {
                // Ads, sports, schools and menu are awaited in that order, and the first failure
                // ends the task with null before the later ones are checked.
                return null;
            }

            //Wait Sports
            if (executor.await(getSportsJob).getJobResult() != -1) {
                return null;
            }
            //Wait Schools
            if (executor.await(getSchoolsJob).getJobResult() != -1) {
                return null;
            }
            //Wait Menu
            if (executor.await(getMenuJob).getJobResult() != -1) {
                return null;
            }

            //Wait Authorized
            executor.await(getAuthJob);

            //finish prepare contents.
            SetContentsJob setContentsJob = new SetContentsJob();
            // Authentication was awaited but its job result never checked, so its result is passed
            // on whether or not the job succeeded.
            setContentsJob.ads = getAdsJob.result;
            setContentsJob.schools = getSchoolsJob.result;

            if (getCustomTabsJob != null) {
                setContentsJob.customTabs = getCustomTabsJob.result;
            }

            if (getOEMSJob != null) {
                setContentsJob.oems = getOEMSJob.result;
            }
            setContentsJob.menu = getMenuJob.result;
            setContentsJob.authentication = getAuthJob.result;

            setContentsJob.sports = getSportsJob.result;

            // The contents job runs synchronously; any result other than -1 ends the task with
            // null.
            executor.execute(setContentsJob);

            if (setContentsJob.getJobResult() != -1) {
                return null;
            }

            //wait minimum splash time
            executor.await(remainingTimeJob);

            // wait sponsor ads
            executor.await(showSponsorAdsJob);

            // Success is returned only after both the minimum splash time and the sponsor job
            // finish; neither job's result is checked.
            return RESULT_SUCCESS;
        }

        @Override
        protected void onError(TaskError error, boolean refreshing) {
            // A task error shows an offline error dialog with a single OK button that finishes the
            // activity.
            AlertDialogHelper.show(new AlertDialogHelper(CSBaseSplashActivity.this) {
                @Override
                public String getTitle(Resources resources) {
                    return resources.getString(R.string.APP_DIALOG_TITLE_ERROR);
                }

                @Override
                public String getMessage(Resources resources) {
                    return resources.getString(R.string.APP_OFF_LINE_ERROR);
                }

                @Override
                public String getNegativeButton(Resources resources) {
                    return resources.getString(R.string.APP_DIALOG_BUTTON_OK);
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog) {
                    CSBaseSplashActivity.this.finish();
                }
            });
        }

        @Override
        protected void onPostExecute(Integer result, boolean refreshing) {
            // The application-initialized notice is sent before the launch-completed notice.
            if (result == RESULT_SUCCESS) {
                // notify application initialized.
                ApplicationManager.getDefault().notifyApplicationInitialized();
                // notify launch completed.
                notifyLaunchCompleted(true);
            } else {
                // RESULT_FAILED finishes the activity without the error dialog that onError shows.
                finish();
            }
        }

    }



}
