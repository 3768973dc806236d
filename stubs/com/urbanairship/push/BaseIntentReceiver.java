// Stand-in for Urban Airship's BaseIntentReceiver, written for this project.
package com.urbanairship.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BaseIntentReceiver extends BroadcastReceiver {
    public static final String RECEIVED = "com.urbanairship.push.RECEIVED";
    public static final String OPENED = "com.urbanairship.push.OPENED";
    public static final String PUSH_BUNDLE = "pushBundle";
    public static final String NOTIFICATION_ID = "notificationId";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushMessage message = new PushMessage(intent.getBundleExtra(PUSH_BUNDLE));
        int id = intent.getIntExtra(NOTIFICATION_ID, -1);
        if (OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, message, id);
        } else if (id != -1) {
            onPushReceived(context, message, id);
        } else {
            onBackgroundPushReceived(context, message);
        }
    }

    protected abstract void onPushReceived(Context context, PushMessage pushMessage, int notificationId);

    protected abstract void onBackgroundPushReceived(Context context, PushMessage pushMessage);

    protected abstract boolean onNotificationOpened(Context context, PushMessage pushMessage, int notificationId);

    /** Not called: the stand-in has no channel registration and no action buttons. */
    protected abstract void onChannelRegistrationSucceeded(Context context, String channelId);

    protected abstract void onChannelRegistrationFailed(Context context);

    protected abstract boolean onNotificationActionOpened(Context context, PushMessage pushMessage,
            int notificationId, String actionId, boolean isForeground);
}
