/*
 * Reads device and app values: the Settings.Secure ANDROID_ID and the app's version code.
 */
package com.garlavo.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public final class DeviceUtil {

    /** The device's id; null when the device has none. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Zero stands for an unknown version when the package info cannot be found.
            return 0;
        }
    }
}
