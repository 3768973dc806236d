/*
 * Drives push deliveries through the Urban Airship push manager and checks what is posted. A null
 * bundle posts nothing. An alert bundle posts a notification with the alert text and the app's
 * notification icon, and sending its content intent shows the alert as a toast. Over the whole
 * run, three log entries are expected under "AirshipReceiver".
 */
package com.garlavo.collegesports.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Looper;

import com.garlavo.android.collegesports.basename.R;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushPostsAlertWhoseOpeningToastsIt() throws Exception {
        // The shadow records every notification posted to the app's NotificationManager.
        ShadowNotificationManager posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        PushManager push = UAirship.shared().getPushManager();
        // no push bundle: CustomNotificationFactory builds nothing
        push.deliverPush(null);
        assertEquals(0, posted.size());
        Bundle bundle = new Bundle();
        bundle.putString(PushMessage.EXTRA_ALERT, "Kickoff!");
        push.deliverPush(bundle);
        Notification n = posted.getAllNotifications().get(0);
        assertEquals("Kickoff!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_notification, n.getSmallIcon().getResId());
        // Sending the content intent acts as the user opening the notification; idling the main
        // looper lets the queued work run before the toast is read.
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kickoff!", ShadowToast.getTextOfLatestToast());
        // The count covers both deliveries and the opening.
        assertEquals(3, ShadowLog.getLogsForTag("AirshipReceiver").size());
    }
}
