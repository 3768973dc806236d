/*
 * Checks that the per-sport push switches reflect the tags synced before launch, and that leaving
 * the screen writes the toggled switches back as tags on the push manager.
 */
package com.garlavo.collegesports.ui.fragment.impl;

import static org.junit.Assert.*;

import android.widget.Switch;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.AppTestSupport;
import com.garlavo.collegesports.application.manager.impl.AirshipManager;
import com.garlavo.collegesports.application.manager.impl.SportsManager;
import com.garlavo.collegesports.ui.activity.MainActivity;
import com.urbanairship.UAirship;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SportPushNotificationFragmentTest {

    @Test
    public void switchesShowStoredTagsAndClosingSendsChanges() throws Exception {
        // Synced before launch so the screen reads these tags; tags take the form
        // 12_<sport>_<kind>.
        AirshipManager.getDefault().syncTags(new HashSet<>(Arrays.asList("12_fb_GameStart", "12_bb_BN")));
        MainActivity main = AppTestSupport.launch();
        main.onSportPushNotificationSelected(SportsManager.getDefault().getSports().getSports().get(1), false, true);
        AppTestSupport.idleUntil(() -> main.findViewById(R.id.sw_game_start) != null);
        Switch start = main.findViewById(R.id.sw_game_start), bn = main.findViewById(R.id.sw_breaking_news);
        // Sport index 1 is fb here: its GameStart tag checks the start switch, while 12_bb_BN
        // belongs to another sport and leaves the breaking-news switch off.
        assertTrue(start.isChecked());
        assertFalse(((Switch) main.findViewById(R.id.sw_game_end)).isChecked() || bn.isChecked());
        start.toggle();
        bn.toggle();
        main.onBackPressed();
        // Start was turned off and breaking news on, so 12_fb_GameStart goes, 12_fb_BN arrives,
        // and the other sport's 12_bb_BN stays.
        assertEquals(new HashSet<>(Arrays.asList("12_bb_BN", "12_fb_BN")), UAirship.shared().getPushManager().getTags());
    }
}
