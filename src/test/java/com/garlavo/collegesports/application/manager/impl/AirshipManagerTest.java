/*
 * Checks AirshipManager's push tags against the Urban Airship push manager: tags reach it only
 * while push is enabled, a comma-joined entry splits into separate tags, a "-" prefix removes a
 * tag, and synced tags are still there after a new manager is bound in place of the old one. It
 * also checks that the landing page action's predicate accepts a null argument.
 */
package com.garlavo.collegesports.application.manager.impl;

import static org.junit.Assert.*;

import com.android.internal.util.Predicate;
import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.framework.application.BaseManager;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AirshipManagerTest {

    /**
     * Builds a set of the given strings as they are; "a,b" stays one element, and the manager
     * splits it.
     */
    static HashSet<String> tags(String... tags) {
        return new HashSet<>(Arrays.asList(tags));
    }

    @Test
    public void setUpAtStartAndPushSwitchSendsTags() {
        AirshipManager airship = AirshipManager.getDefault();
        PushManager push = UAirship.shared().getPushManager();
        // The predicate registered for "landing_page_action" must return true for null.
        assertTrue(((Predicate<Object>) UAirship.shared().getActionRegistry().getEntry("landing_page_action").getPredicate()).apply(null));
        airship.syncTags(tags("a,b"));
        // Disabling after a sync leaves the push manager with no tags. Enabling again brings back
        // the synced set, split into "a" and "b".
        airship.enablePushNotification(false);
        assertFalse(airship.isPushEnabled());
        assertTrue(push.getTags().isEmpty());
        airship.enablePushNotification(true);
        assertTrue(airship.isPushEnabled());
        assertEquals(tags("a", "b"), push.getTags());
    }

    @Test
    public void syncedTagsKeptAcrossRestart() {
        AirshipManager airship = AirshipManager.getDefault();
        airship.syncTags(tags("a,b", "c"));
        // "-c" removes c, added by the previous sync, while d is added, leaving a, b and d.
        airship.syncTags(tags("-c", "d"));
        // Binding a new instance under the same key makes getDefault return it, so the checks
        // below show that the tags outlived the old instance.
        BaseManager.NLManagers.bindManager(airship.getApplication(), CSConstants_Common.MANAGER_AIRSHIP, new AirshipManager());
        airship = AirshipManager.getDefault();
        assertTrue(airship.hasTag("a") && airship.hasTag("b") && airship.hasTag("d"));
        assertFalse(airship.hasTag("c"));
    }

}
