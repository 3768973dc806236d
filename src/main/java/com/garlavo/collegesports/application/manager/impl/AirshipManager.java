/*
 * Wraps Urban Airship push for the app. When the build's alert flavor is on, creation restores a
 * persisted set of push tags and starts Airship with a custom notification factory. Tag changes
 * arrive through syncTags, which adds or removes comma-separated tags in the in-memory set and
 * writes the whole set to a private file using Java serialization; sendTagsToServer then pushes
 * that set to Airship. The tag upload and push toggling are gated on FlavorsManager.isAlert(),
 * while the channel id, named user, custom event and push-state calls use UAirship.shared()
 * directly. Alert settings are plain booleans kept in the default SharedPreferences.
 */
package com.garlavo.collegesports.application.manager.impl;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.application.manager.CSBaseManager;
import com.garlavo.collegesports.push.CustomNotificationFactory;
import com.garlavo.framework.application.BaseManager;
import com.urbanairship.UAirship;
import com.urbanairship.actions.ActionRegistry;
import com.urbanairship.analytics.CustomEvent;
import com.urbanairship.push.PushManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class AirshipManager extends CSBaseManager {
    public static final String TAG = "AirshipManager";

    public static final String KEY_BN = "_BN";
    public static final String KEY_GAME_START = "_GameStart";
    public static final String KEY_GAME_END = "_GameFinal";


    /**
     * The file name in the app's private storage under which the serialized tag set is written and
     * read.
     */
    private static final String AIRSHIP_TAGS_OBJ = "_airship_tags_obj";

    /**
     * Returns the instance bound under MANAGER_AIRSHIP in CSApplication. The cast expects that key
     * to hold an AirshipManager.
     */
    public static AirshipManager getDefault() {
        return (AirshipManager) BaseManager.NLManagers.getManager(CSConstants_Common.MANAGER_AIRSHIP);
    }

    // All locally stored tags
    private HashSet<String> mHashTags;

    @Override
    protected void onCreate(Application application) {
        super.onCreate(application);
        Log.d(TAG, "AirshipManager onCreate.");
        // Only alert-enabled builds restore tags and start Airship. In other builds mHashTags
        // stays null and takeOff is not called here.
        if (FlavorsManager.getDefault().isAlert()) {
            // objectFromNative returns null when the file is missing or unreadable, so mHashTags
            // can be null after creation. Every use in this class checks for that or creates the
            // set.
            mHashTags = (HashSet<String>) objectFromNative(AIRSHIP_TAGS_OBJ);
            configAirship();
        }
    }

    /**
     * The method is synchronized so concurrent callers cannot interleave building and sending the
     * list. The field is copied into a new LinkedHashSet, so Airship gets a separate set, not the
     * live field, and a null field sends an empty set.
     */
    public synchronized void sendTagsToServer() {
        if (FlavorsManager.getDefault().isAlert()) {
            LinkedHashSet<String> allTags = new LinkedHashSet<String>();
            if (mHashTags != null) {
                allTags.addAll(mHashTags);
            }
            Log.d(TAG, "send Tags=" + allTags.toString());
            UAirship.shared().getPushManager().setTags(allTags);
        }
    }

    /**
     * takeOff completes asynchronously. The callback installs CustomNotificationFactory with the
     * app's notification icon once Airship is ready, while setLandingPagePredicate runs as soon as
     * takeOff returns.
     */
    private void configAirship() {
        UAirship.takeOff(getApplication(),
                new UAirship.OnReadyCallback() {
                    @Override
                    public void onAirshipReady(UAirship airship) {
                        CustomNotificationFactory factory = new CustomNotificationFactory(getApplication());
                        factory.setSmallIconId(R.drawable.ic_notification);
                        airship.getPushManager().setNotificationFactory(factory);
                    }
                }
        );
        setLandingPagePredicate();
    }

    /**
     * One flag drives sound, vibration, push and user notifications together. When enabling, the
     * stored tags are sent again so the server matches the local set.
     */
    public void enablePushNotification(boolean enabled) {
        if (FlavorsManager.getDefault().isAlert()) {
            PushManager pushManager = UAirship.shared().getPushManager();
            pushManager.setSoundEnabled(enabled);
            pushManager.setVibrateEnabled(enabled);
            pushManager.setPushEnabled(enabled);
            pushManager.setUserNotificationsEnabled(enabled);
            Log.d(TAG, "apid=" + UAirship.shared().getPushManager().getChannelId());
            if (enabled) {
                sendTagsToServer();
            }
        }
    }

    /**
     * A predicate that rejects whatever action it is attached to; its argument is ignored.
     */
    private Predicate rejectPushOpenedPredicate = new Predicate() {
        @Override
        public boolean apply(Object o) {
            // Return true to reject the action. Otherwise, return false.
            return true;
        }
    };

    public void setLandingPagePredicate() {
        Log.d(TAG, "setLandingPagePredicate()");
        // Always reject Airship's built-in landing page action
        ActionRegistry.Entry lp = UAirship.shared().getActionRegistry().getEntry("landing_page_action");
        lp.setPredicate(rejectPushOpenedPredicate);
    }

    /**
     * Returns false when Airship has no PushManager. Otherwise it reports the push-enabled state
     * that enablePushNotification sets.
     */
    public boolean isPushEnabled() {
        PushManager pushManager = UAirship.shared().getPushManager();
        return pushManager != null && pushManager.isPushEnabled();
    }

    /**
     * Writes to the app-wide default preferences with commit(), which stores the value
     * synchronously before returning. Read it back with getAlertSetting using the same key.
     */
    public void saveAlertSetting(String key, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns defValue for a key that was never saved. For example, getAlertSetting(k, true) is
     * true until saveAlertSetting(k, false) runs.
     */
    public boolean getAlertSetting(String key, boolean defValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
        return preferences.getBoolean(key, defValue);
    }

    public String getChannelId() {
        return UAirship.shared().getPushManager().getChannelId();
    }

    /**
     * The method is static, so it needs no manager instance. content becomes the custom event's
     * name, and the event is added to Airship analytics.
     */
    public static void sendCustomEvent(String content) {
        CustomEvent event = new CustomEvent.Builder(content).create();
        UAirship.shared().getAnalytics().addEvent(event);
    }

    public void setNamedUserId(String alias) {
        UAirship.shared().getPushManager().getNamedUser().setId(alias);
    }

    /**
     * Returns false both when the tag is absent and when no tag set has been loaded or added yet.
     */
    public boolean hasTag(String tag) {
        return mHashTags != null && mHashTags.contains(tag);
    }

    /**
     * Null or empty input returns at once without writing anything. Each entry may hold several
     * comma-separated tags; for example, {"a,b", "-c"} adds a and b and removes c. The set is
     * saved once at the end but not sent; sendTagsToServer does that.
     */
    public void syncTags(HashSet<String> tagsHashSet) {
        if (tagsHashSet == null || tagsHashSet.size() == 0) return;
        Iterator<String> iter = tagsHashSet.iterator();
        while(iter.hasNext()) {
            String tag = iter.next();
            // A leading "-" marks tags to remove
            if(tag.startsWith("-")){
                // substring(1) drops only the first "-", so "-x,y" removes both x and y.
                removeTags(tag.substring(1));
            }else{
                addTags(tag);
            }
        }
        saveTags();
    }

    /**
     * Splits on commas and adds each piece, creating the set on first use; this is how hasTag can
     * become true after a null load. Input "a,,b" splits into a, an empty string and b, so the
     * empty string is stored as a tag.
     */
    private void addTags(String tags) {
        if (!TextUtils.isEmpty(tags)) {
            if (mHashTags == null) {
                mHashTags = new HashSet<String>();
            }
            String[] tagsArr = tags.split(",");
            if (tagsArr != null && tagsArr.length > 0) {
                for (String tagItem : tagsArr) {
                    if (!mHashTags.contains(tagItem)) {
                        mHashTags.add(tagItem);
                    }
                }
            }
        }
    }

    /**
     * Removes the same way addTags adds. With no set present it does nothing, so mHashTags stays
     * null.
     */
    private void removeTags(String tags){
        if (!TextUtils.isEmpty(tags) && mHashTags!=null) {
            String[] tagsArr = tags.split(",");
            if (tagsArr != null && tagsArr.length > 0) {
                for (String tagItem : tagsArr) {
                    if (mHashTags.contains(tagItem)) {
                        mHashTags.remove(tagItem);
                    }
                }
            }
        }
    }

    /**
     * Writes only when a set exists, so if no tags were ever loaded or added, no file is created
     * or overwritten.
     */
    public void saveTags() {
        if (mHashTags != null) {
            saveObjectToNative(AIRSHIP_TAGS_OBJ, mHashTags);
        }
    }

    /**
     * MODE_PRIVATE replaces any earlier content of the file with the newly serialized bytes. Any
     * failure is printed, and the stream is still closed in finally.
     */
    private void saveObjectToNative(String fileName, Serializable obj) {
        FileOutputStream fos = null;
        try {
            fos = getApplication().openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(serialize(obj));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks, then deserializes it. Any failure,
     * including a missing file, leaves obj null and returns null.
     */
    private Object objectFromNative(String fileName) {
        FileInputStream in = null;
        ByteArrayOutputStream bos = null;
        Object obj = null;
        try {
            in = getApplication().openFileInput(fileName);
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead = -1;
            while ((bytesRead = in.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
            byte[] bytes = bos.toByteArray();
            obj = deserialize(bytes);
        } catch (Exception e) {
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
        return obj;
    }

    /**
     * Closing the ObjectOutputStream flushes its buffered bytes into memOut before toByteArray
     * reads them. An IOException leaves the result null.
     */
    private static byte[] serialize(Object obj) {
        byte[] bs = null;
        try {
            ByteArrayOutputStream memOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(memOut);
            out.writeObject(obj);
            out.close();
            memOut.close();
            bs = memOut.toByteArray();
        } catch (IOException e) {
        }
        return bs;
    }

    /**
     * Reverses serialize. Any exception, such as truncated data or an unknown class, returns null.
     */
    private static Object deserialize(byte[] bytes) {
        Object result;
        try {
            ByteArrayInputStream memIn = new ByteArrayInputStream(bytes);
            ObjectInputStream in = new ObjectInputStream(memIn);
            result = in.readObject();
            in.close();
            memIn.close();
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
