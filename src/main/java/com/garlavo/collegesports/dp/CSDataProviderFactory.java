/*
 * Creates data providers reflectively from their class and gives each the application context. It
 * is one shared instance.
 */
package com.garlavo.collegesports.dp;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Makes data providers by their class (a public no-arg constructor).
 */
public final class CSDataProviderFactory {
    private static final CSDataProviderFactory sInstance = new CSDataProviderFactory();

    public static CSDataProviderFactory getInstance() {
        return sInstance;
    }

    public <T extends CSDataProvider> T createDataProvider(Fragment fragment, Class<T> type) {
        // Takes the fragment's activity, so the fragment must be attached; otherwise getActivity()
        // returns null.
        return createDataProvider(fragment.getActivity(), fragment, type);
    }

    public <T extends CSDataProvider> T createDataProvider(Activity activity, Fragment fragment, Class<T> type) {
        try {
            // Needs a public no-arg constructor; a missing one or a failing one is rethrown
            // wrapped in a RuntimeException.
            T provider = type.getConstructor().newInstance();
            // Only the application context is kept, so the provider does not hold the activity.
            provider.mContext = activity.getApplicationContext();
            return provider;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
