// Stand-in for Urban Airship's PushManager, written for this project; the server's pushes come in by deliverPush.
package com.urbanairship.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.urbanairship.push.notifications.DefaultNotificationFactory;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {
    private static int sLastId;
    private Context mContext;
    private String mChannelId = UUID.randomUUID().toString();
    private NamedUser mNamedUser = new NamedUser();
    private Set<String> mTags = new LinkedHashSet<>();
    private DefaultNotificationFactory mFactory;
    private boolean mPush = true;

    public PushManager(Context context) { mContext = context; }

    public void setTags(Set<String> tags) { mTags = new LinkedHashSet<>(tags); }

    public Set<String> getTags() { return mTags; }

    public void setNotificationFactory(DefaultNotificationFactory factory) { mFactory = factory; }

    public void setPushEnabled(boolean enabled) { mPush = enabled; }

    /** Only setPushEnabled counts here. */
    public void setUserNotificationsEnabled(boolean enabled) { }

    /**
     * This stub drops the sound and vibrate settings, unlike Urban Airship's PushManager, which
     * stores them.
     */
    public void setSoundEnabled(boolean enabled) { }

    public void setVibrateEnabled(boolean enabled) { }

    public boolean isPushEnabled() { return mPush; }

    public String getChannelId() { return mChannelId; }

    public NamedUser getNamedUser() { return mNamedUser; }

    /** Posts the factory's notification (opening it broadcasts OPENED); RECEIVED has id -1 when none. */
    public void deliverPush(Bundle pushBundle) {
        if (!mPush) return;
        int id = ++sLastId;
        Notification n = mFactory == null ? null : mFactory.createNotification(new PushMessage(pushBundle), id);
        if (n != null) {
            n.contentIntent = PendingIntent.getBroadcast(mContext, id,
                    intent(BaseIntentReceiver.OPENED, pushBundle, id), PendingIntent.FLAG_IMMUTABLE);
            mContext.getSystemService(NotificationManager.class).notify(id, n);
        } else {
            id = -1;
        }
        mContext.sendBroadcast(intent(BaseIntentReceiver.RECEIVED, pushBundle, id));
    }

    private Intent intent(String action, Bundle pushBundle, int id) {
        return new Intent(action).setPackage(mContext.getPackageName())
                .putExtra(BaseIntentReceiver.PUSH_BUNDLE, pushBundle)
                .putExtra(BaseIntentReceiver.NOTIFICATION_ID, id);
    }

    public static class NamedUser {
        private String mId;

        public void setId(String id) { mId = id; }

        public String getId() { return mId; }
    }
}
