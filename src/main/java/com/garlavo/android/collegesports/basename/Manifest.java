/*
 * Holds, as string constants, the two custom permission names declared under this build's
 * application id.
 */
package com.garlavo.android.collegesports.basename;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.garlavo.android.collegesports.gobearkats2012.free.permission.C2D_MESSAGE";
        public static final String UA_DATA = "com.garlavo.android.collegesports.gobearkats2012.free.permission.UA_DATA";
    }
}
