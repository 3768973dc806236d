// Stand-in for Urban Airship's Analytics, written for this project: events are logged, not uploaded.
package com.urbanairship.analytics;

public class Analytics {
    public void addEvent(CustomEvent event) {
        android.util.Log.i("UAirship", "event: " + event.mName);
    }
}
