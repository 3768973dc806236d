// Stand-in for Urban Airship's PushMessage, written for this project.
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    private Bundle mPushBundle;

    public PushMessage(Bundle pushBundle) { mPushBundle = pushBundle; }

    public Bundle getPushBundle() { return mPushBundle; }

    public String getAlert() { return mPushBundle == null ? null : mPushBundle.getString(EXTRA_ALERT); }
}
