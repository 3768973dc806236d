/*
 * Holds one fixed fact about a data provider: whether it is refreshing, set at construction.
 */
package com.garlavo.framework.ui.dp;

public class DataProviderStatus {
    private final boolean mRefreshing;

    public DataProviderStatus(boolean refreshing) {
        mRefreshing = refreshing;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }
}
