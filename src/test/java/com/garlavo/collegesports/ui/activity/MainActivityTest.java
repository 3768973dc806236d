/*
 * Launches to the main screen and checks the tracker hit it reports. It checks that the options
 * menu lists the menu items in order and that each item shows the fragment class the built-in
 * configuration names for its page. It also checks that a settings command and a return to the
 * first item replace the fragment without adding back stack entries.
 */
package com.garlavo.collegesports.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.AppTestSupport;
import com.garlavo.collegesports.tracker.GoogleTracker;
import com.garlavo.collegesports.ui.fragment.impl.*;
import com.garlavo.framework.application.manager.ApplicationManager;
import com.garlavo.framework.application.manager.ConfigurationManager.NLConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Idles the main looper first so that a pending fragment transaction has run before the
     * content fragment is read.
     */
    private static Object shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void menuShowsPagesAndLeavesAskedScreens() throws Exception {
        MainActivity main = AppTestSupport.launch();
        // the launch's tracker: the script's hit for the configured account and the screen
        assertEquals("v=1&tid=UA-0000000-1&t=screenview&cd=MainActivity", GoogleTracker.getInstance().startSession(main));
        // The menu set on ApplicationManager during the launch; its i-th item must match the i-th
        // options menu entry.
        var items = ApplicationManager.getDefault().getMenu().getItems();
        var menu = shadowOf(main).getOptionsMenu();
        assertEquals(items.size(), menu.size());
        for (int i = 0; i < items.size(); i++) {
            assertEquals(items.get(i).getTitle(), menu.getItem(i).getTitle().toString());
            shadowOf(main).clickMenuItem(menu.getItem(i).getItemId());
            // Item to page id, page id to class name through NLConfigurations, compared with the
            // full class name of the shown fragment.
            assertEquals(NLConfigurations.getPage(items.get(i).getPage()).getClassName(), shown(main).getClass().getName());
        }
        main.onSettingsSelected(SettingsFragment.COMMAND_PUSH_NOTIFICATIONS);
        assertTrue(shown(main) instanceof GeneralFragment);
        shadowOf(main).clickMenuItem(0);
        assertTrue(shown(main) instanceof ScheduleFragment);
        // No back stack entries means each switch replaced the content instead of being pushed on
        // the stack.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }
}
