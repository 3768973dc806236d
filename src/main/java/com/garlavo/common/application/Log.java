package com.garlavo.common.application;

public final class Log {
    private static String sAppName;
    private static String sVersion;
    private static boolean sDebug;

    /** Lines go out under the app name as "version tag: msg"; d() only when debug is on. */
    public static void initialize(String appName, String version, boolean debug) {
        sAppName = appName;
        sVersion = version;
        sDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            android.util.Log.d(sAppName, sVersion + " " + tag + ": " + msg);
        }
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(sAppName, sVersion + " " + tag + ": " + msg);
    }
}
