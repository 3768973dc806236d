package com.garlavo.collegesports.ui.activity;

import static com.garlavo.collegesports.CSConstants_Common.EXTRA_PAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.AppTestSupport;
import com.garlavo.collegesports.application.manager.impl.SportsManager;
import com.garlavo.collegesports.bean.Instagram;
import com.garlavo.collegesports.tracker.GoogleTracker;
import com.garlavo.collegesports.ui.fragment.impl.*;
import com.garlavo.framework.application.manager.ApplicationManager;
import com.garlavo.framework.application.manager.ConfigurationManager.NLConfigurations;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Object shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void menuAndExtraShowPages() throws Exception {
        MainActivity main = AppTestSupport.launch();
        // the launch's tracker: the script's hit for the configured account and the screen
        assertEquals("v=1&tid=UA-0000000-1&t=screenview&cd=MainActivity", GoogleTracker.getInstance().startSession(main));
        var items = ApplicationManager.getDefault().getMenu().getItems();
        var menu = shadowOf(main).getOptionsMenu();
        assertEquals(items.size(), menu.size());
        for (int i = 0; i < items.size(); i++) {
            assertEquals(items.get(i).getTitle(), menu.getItem(i).getTitle().toString());
            shadowOf(main).clickMenuItem(menu.getItem(i).getItemId());
            assertEquals(NLConfigurations.getPage(items.get(i).getPage()).getClassName(), shown(main).getClass().getName());
        }
        Intent intent = new Intent(main, MainActivity.class).putExtra(EXTRA_PAGE, NLConfigurations.getPage("SettingsPage"));
        assertTrue(shown(Robolectric.buildActivity(MainActivity.class, intent).setup().get()) instanceof SettingsFragment);
    }

    @Test
    public void hostOpensAskedScreensAndLinks() throws Exception {
        MainActivity main = AppTestSupport.launch();
        main.onSettingsSelected(SettingsFragment.COMMAND_PUSH_NOTIFICATIONS);
        assertTrue(shown(main) instanceof GeneralFragment);
        main.onSportPushNotificationSelected(SportsManager.getDefault().getSports().getSports().get(1), false, true);
        assertTrue(shown(main) instanceof SportPushNotificationFragment);
        // a menu page leaves the asked screens
        shadowOf(main).clickMenuItem(0);
        assertTrue(shown(main) instanceof ScheduleFragment);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());

        main.onInstagramSelected(new Instagram(new JSONObject("{'link':'http://localhost:8765/p/1'}")));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8765/p/1", view.getDataString());
    }
}
