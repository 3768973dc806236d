/*
 * Checks start-up wiring: that the default managers are bound to the test application, the flavor
 * flags, and that the "debugLog" param applied through SetConfigurationJob switches log output. It
 * also checks that RemainingTimeJob waits only for the part of a minimum duration not yet spent.
 * Each job runs through the executor, and the result is read as soon as execute returns.
 */
package com.garlavo.collegesports.application;

import static org.junit.Assert.*;

import android.app.Application;

import com.garlavo.collegesports.application.manager.impl.*;
import com.garlavo.collegesports.assist.job.launch.RemainingTimeJob;
import com.garlavo.collegesports.assist.job.launch.SetConfigurationJob;
import com.garlavo.common.application.Log;
import com.garlavo.common.assist.job.JobExecutor;
import com.garlavo.framework.application.BaseManager;
import com.garlavo.framework.application.data.DynamicConfiguration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final JobExecutor mExecutor = new JobExecutor();

    /**
     * Clears the captured log, logs msg under tag "T" and returns what was captured under
     * "Bearkats". An empty list means the Log wrapper dropped the message; the expected text
     * carries a fixed prefix and the original tag before msg.
     */
    private static List<ShadowLog.LogItem> logged(String msg) {
        ShadowLog.clear();
        Log.d("T", msg);
        return ShadowLog.getLogsForTag("Bearkats");
    }

    /**
     * Wraps the params text in an "nl.app.settings" entry: apply("'debugLog':'true'") builds
     * {'entries':{'nl.app.settings':{'params':{'debugLog':'true'}}}} (org.json accepts single
     * quotes). It returns the job's result code.
     */
    private int apply(String params) throws Exception {
        return mExecutor.execute(new SetConfigurationJob(mApp, new DynamicConfiguration(new JSONObject(
                "{'entries':{'nl.app.settings':{'params':{" + params + "}}}}")))).getJobResult();
    }

    @Test
    public void startBindsManagersLogsAndFollowsDebugLog() throws Exception {
        // Calling each getDefault also shows the manager is registered; assertSame checks that it
        // received this exact Application.
        for (BaseManager m : new BaseManager[] {MediaManager.getDefault(), AuthenticationManager.getDefault(),
                AdvertisementManager.getDefault(), FlavorsManager.getDefault(), SchoolsManager.getDefault(),
                SportsManager.getDefault(), OemsManager.getDefault(), StadiumMobileManager.getDefault(),
                FoursquareManager.getDefault(), AirshipManager.getDefault()}) {
            assertSame(mApp, m.getApplication());
        }
        assertTrue(FlavorsManager.getDefault().isAlert() && !FlavorsManager.getDefault().isCorps());
        assertEquals("7.0130 T: on", logged("on").get(0).msg);
        // a served configuration without debugLog turns debug output off
        assertEquals(-1, apply(""));
        assertTrue(logged("off").isEmpty());
        apply("'debugLog':'true'");
        assertEquals("7.0130 T: on", logged("on").get(0).msg);
        // A null configuration gives result 1.
        assertEquals(1, mExecutor.execute(new SetConfigurationJob(mApp, null)).getJobResult());
    }

    @Test
    public void remainingTimeWaitsOnlyWhatIsLeft() throws Exception {
        // The start time is taken before the job is built, because the minimum is counted from
        // construction.
        long start = System.currentTimeMillis();
        RemainingTimeJob job = new RemainingTimeJob("minimum_splash_time");
        Thread.sleep(250);
        long run = System.currentTimeMillis();
        // With 250 ms of the 300 already spent, the job should sleep only about 50 ms. end - run <
        // 250 fails if it waited a full 300 ms from the run.
        mExecutor.execute(job);
        long end = System.currentTimeMillis();
        // 300 ms from construction, not from run
        assertTrue(end - start >= 300 && end - run < 250);
    }

}
