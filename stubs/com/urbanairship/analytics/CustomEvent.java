// Stand-in for Urban Airship's CustomEvent, written for this project.
package com.urbanairship.analytics;

public class CustomEvent {
    String mName;

    public static class Builder {
        private CustomEvent mEvent = new CustomEvent();

        public Builder(String name) { mEvent.mName = name; }

        public CustomEvent create() { return mEvent; }
    }
}
