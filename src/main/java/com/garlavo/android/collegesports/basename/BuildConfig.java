package com.garlavo.android.collegesports.basename;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.garlavo.android.collegesports.gobearkats2012.free";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "gobearkats2012.free";
    public static final int VERSION_CODE = 96;
    public static final String VERSION_NAME = "7.0130";
}
