/*
 * Runs the whole launch against FeedServer. FeedServer stores each request's query in a system
 * property named after its path, and the FAILING property names a path that should fail. The first
 * test checks a successful launch: the splash finishes, the app is initialized, the redirected
 * configuration and the feeds are applied, and a second launch opens the main screen without
 * asking for the configuration again. The second test makes one feed fail, checks the offline
 * dialog whose negative button finishes the splash, and then checks that a later launch with the
 * feed back requests the configuration again.
 */
package com.garlavo.collegesports.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.AppTestSupport;
import com.garlavo.collegesports.application.manager.impl.SportsManager;
import com.garlavo.collegesports.ui.fragment.impl.ScheduleFragment;
import com.garlavo.framework.application.manager.ApplicationManager;
import com.garlavo.framework.application.manager.ConfigurationManager;
import com.cisco.svm.app.StadiumVisionMobile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Set when /config.json is requested; the tests clear it and then check whether a launch sets
     * it again.
     */
    private static final String CONFIG_ASKED = "feedserver.query./config.json";

    /**
     * Clears the failing path after each test, so a failure left set cannot break the next one.
     */
    @After
    public void serveAll() {
        System.clearProperty(FeedServer.FAILING);
    }

    @Test
    public void launchLoadsFeedsAndOpensMainScreen() throws Exception {
        CSBaseSplashActivity splash = AppTestSupport.startSplash();
        // The splash starting its next activity marks the end of the launch.
        AppTestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertTrue(splash.isFinishing());
        assertTrue(ApplicationManager.getDefault().isApplicationInitialized());
        // the redirected configuration is applied over the built-in one
        assertEquals("http://localhost:8765/menu.json", ConfigurationManager.NLConfigurations.getUrl("nl.feed.menu"));
        // the sports feed was asked for with the app's OEM id and the feed's ones
        assertEquals("group=all&OEMS=12,3,7", System.getProperty("feedserver.query./sports.json"));
        assertEquals("fb", SportsManager.getDefault().getSports().getSports().get(1).getKey());
        ImageView branding = (ImageView) splash.findViewById(R.id.launch_branding);
        // A BitmapDrawable here shows that the launch set a bitmap on the branding view.
        assertTrue(branding.getDrawable() instanceof BitmapDrawable);
        // StadiumVision is set up with its license
        assertEquals("Bowers Stadium", StadiumVisionMobile.getConfig().getJSONObject("license").getString("venueName"));

        // opened again, the initialized app goes on to the main screen without loading again
        System.clearProperty(CONFIG_ASKED);
        // The app is initialized from the first launch, so this launch must not request
        // /config.json.
        MainActivity main = AppTestSupport.launch();
        assertNull(System.getProperty(CONFIG_ASKED));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof ScheduleFragment);
    }

    @Test
    public void failingFeedShowsOfflineDialogWhoseOkCloses() throws Exception {
        // Requests for /ads.json fail, so the launch stops and shows the offline dialog.
        System.setProperty(FeedServer.FAILING, "/ads.json");
        CSBaseSplashActivity splash = AppTestSupport.startSplash();
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.APP_OFF_LINE_ERROR), shadowOf(dialog).getMessage().toString());
        // The negative button is the only one checked; its click must lead to the splash
        // finishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idleUntil(splash::isFinishing);

        // opened again with the feed back, the launch runs again through to the main screen
        System.clearProperty(FeedServer.FAILING);
        System.clearProperty(CONFIG_ASKED);
        AppTestSupport.launch();
        assertNotNull(System.getProperty(CONFIG_ASKED));
    }
}
