/*
 * Builds push notifications through the library's default factory, logging each request and
 * returning null without building anything when the message or its push bundle is missing.
 * printLog is a private helper that writes a key/value map to the debug log between marker lines.
 */
package com.garlavo.collegesports.push;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.DefaultNotificationFactory;

import java.util.Iterator;
import java.util.Map;

public class CustomNotificationFactory extends DefaultNotificationFactory {

    private static final String logTag = "AirshipManager";

    public CustomNotificationFactory(Context context) {
        super(context);
    }

    @Override
    public Notification createNotification(PushMessage message, int notificationId) {
        Log.v(logTag, "createNotification");

        // A null return hands the library no notification for this push.
        if (message == null || message.getPushBundle() == null) {
            return null;
        }

        return super.createNotification(message, notificationId);
    }

    /**
     * Debug dump of a key/value map between marker lines. A null or empty map logs only the
     * markers and the event.
     */
    private void printLog( String event, Map<String, String> map )
    {
        Log.d(logTag, "===========================");
        Log.d(logTag, "Notification Log Start");
        Log.d(logTag, "    event=" + event);
        if( map != null && map.size() > 0 )
        {
            // Keys print in the map's key-set order, each value fetched with a second lookup.
            for( Iterator<String> iter = map.keySet().iterator(); iter.hasNext(); )
            {
                String key = iter.next();
                Log.d(logTag, "    " + key + "=" + map.get(key));
            }
        }
        Log.d(logTag, "Notification Log End");
        Log.d(logTag, "===========================");
    }
}
