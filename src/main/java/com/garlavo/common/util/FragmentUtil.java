/*
 * Creates fragments from class names through reflection and finds the host that implements a
 * callback interface.
 */
package com.garlavo.common.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class FragmentUtil {

    public static Fragment newFragment(String className, Bundle args) {
        try {
            // The class needs an accessible no-argument constructor; any failure, a class that is
            // not a Fragment included, becomes IllegalArgumentException naming the class.
            Fragment fragment = (Fragment) Class.forName(className).newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException(className, e);
        }
    }

    /** The parent fragment, else the activity, that implements type; else null. */
    public static <T> T getCallback(Fragment fragment, Class<T> type) {
        Object host = fragment.getParentFragment();
        // isInstance is false for null, so a fragment without a parent falls through to the
        // activity.
        if (!type.isInstance(host)) {
            host = fragment.getActivity();
        }
        return type.isInstance(host) ? type.cast(host) : null;
    }
}
