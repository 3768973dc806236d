/*
 * Checks StadiumMobileManager. A test-mode local sender or a venue sender makes isInStadium true
 * and supplies channels grouped by ChannelType. Cached files are matched by file name. The refresh
 * period and camera name mapping are read from the "nl.service.stadium" params. After each test
 * both senders are stopped, so a running sender does not carry into the next test.
 */
package com.garlavo.collegesports.application.manager.impl;

import static com.garlavo.collegesports.bean.stadium.ChannelType.*;
import static org.junit.Assert.*;

import com.cisco.svm_sender.SVMSender;
import com.garlavo.framework.application.data.DynamicConfiguration;
import com.garlavo.framework.application.manager.ConfigurationManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StadiumMobileManagerTest {
    /**
     * A venue sender that the test starts with a file of "Type:Title" lines.
     */
    private final SVMSender mVenue = new SVMSender();

    @After
    public void stopSenders() {
        StadiumMobileManager.getDefault().disableLocalSender();
        mVenue.stop();
    }

    /**
     * Sets a dynamic configuration holding only this entry, replacing any earlier one and marked
     * as changed manually; listeners run before this returns.
     */
    static void stadiumParams(String params) throws Exception {
        ConfigurationManager.getDefault().setDynamicConfiguration(new DynamicConfiguration(
                new JSONObject("{entries:{'nl.service.stadium':{params:" + params + "}}}")), true);
    }

    @Test
    public void testModeSenderInStadiumAndChannelsByType() throws Exception {
        StadiumMobileManager svm = StadiumMobileManager.getDefault();
        // Stops the venue sender so that only the local test sender can make the manager
        // in-stadium.
        mVenue.stop();
        // test mode: the sender plays /sdcard/svm.stream, absent here
        svm.enableLocalSenderForTest();
        // With nothing to play, getChannels returns null rather than an empty list.
        assertNull(svm.getChannels(Data));
        // Even with testMode set to 'false', the running local sender keeps isInStadium true; only
        // disabling the sender turns it off.
        stadiumParams("{testMode:'false'}");
        assertTrue(svm.isInStadium());
        svm.disableLocalSender();
        assertFalse(svm.isInStadium());
        // Channels keep file order within a type: Video is [Cam 1, Cam 2], so index 1 is "Cam 2";
        // Data is [Scores]; File does not appear in the file and gives null.
        mVenue.start(Files.write(Files.createTempFile("svm", ""), Arrays.asList("Video:Cam 1", "Data:Scores", "Video:Cam 2")).toString());
        assertEquals("Cam 2", svm.getChannels(Video).get(1).getTitle());
        assertEquals("Scores", svm.getChannels(Data).get(0).getTitle());
        assertNull(svm.getChannels(File));
    }

    @Test
    public void fileCacheRefreshPeriodAndCameraNames() throws Exception {
        StadiumMobileManager svm = StadiumMobileManager.getDefault();
        svm.cacheFile("/a/clip.mp4");
        svm.cacheFile("/b/clip.mp4");
        // The lookup matches by file name only, so "/x/clip.mp4" finds the path cached last with
        // that name, "/b/clip.mp4".
        assertEquals("/b/clip.mp4", svm.getCachedFilePath("/x/clip.mp4"));
        svm.resetFileCache();
        assertNull(svm.getCachedFilePath("/b/clip.mp4"));
        // The defaults are a 30000 ms refresh and cam1 mapped to "Sideline"; an unmapped name such
        // as cam2 comes back unchanged.
        assertEquals(30000, svm.getRefreshPeriod());
        assertEquals("Sideline", svm.getMappingCameraName("cam1"));
        assertEquals("cam2", svm.getMappingCameraName("cam2"));
        // The non-numeric interval gives 60000, not the 30000 default, and the empty mapping makes
        // cam1 fall back to its raw name.
        stadiumParams("{interval:'soon','textMapping.cam1':''}");
        assertEquals(60000, svm.getRefreshPeriod());
        assertEquals("cam1", svm.getMappingCameraName("cam1"));
    }
}
