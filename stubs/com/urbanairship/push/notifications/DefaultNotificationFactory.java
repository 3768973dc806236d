// Stand-in for Urban Airship's DefaultNotificationFactory, written for this project.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.urbanairship.push.PushMessage;

public class DefaultNotificationFactory {
    private static final String CHANNEL = "push";
    private Context mContext;
    private int mSmallIconId;

    public DefaultNotificationFactory(Context context) {
        mContext = context;
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
    }

    public void setSmallIconId(int id) { mSmallIconId = id; }

    /** PushManager adds the content intent. */
    public Notification createNotification(PushMessage message, int notificationId) {
        // This stub builds a notification even when the alert is empty, unlike Urban Airship's
        // factory, which returns null then.
        return new Notification.Builder(mContext, CHANNEL).setSmallIcon(mSmallIconId)
                .setContentTitle(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()))
                .setContentText(message.getAlert()).setAutoCancel(true).build();
    }
}
