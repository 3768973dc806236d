// Stand-in for Urban Airship's ActionRegistry, written for this project: only the landing page entry.
package com.urbanairship.actions;

import com.android.internal.util.Predicate;

public class ActionRegistry {
    private Entry mLandingPage = new Entry();

    public Entry getEntry(String name) {
        return "landing_page_action".equals(name) ? mLandingPage : null;
    }

    public static class Entry {
        private Predicate<?> mPredicate;

        public void setPredicate(Predicate<?> predicate) { mPredicate = predicate; }

        public Predicate<?> getPredicate() { return mPredicate; }
    }
}
