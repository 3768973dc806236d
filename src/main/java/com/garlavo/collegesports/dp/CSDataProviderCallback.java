package com.garlavo.collegesports.dp;

import com.garlavo.framework.ui.dp.DataProviderStatus;

/**
 * Receives a data provider's load on the main thread. The loaded flag belongs to the screen: a
 * load while it is set counts as a refresh.
 */
public abstract class CSDataProviderCallback<T> {
    private boolean mLoaded;

    public abstract void onPreExecute(DataProviderStatus status);

    public abstract void onError(DataProviderStatus status);

    public abstract void onPostExecute(T result, DataProviderStatus status);

    public void setLoaded(boolean loaded) {
        mLoaded = loaded;
    }

    public boolean isLoaded() {
        return mLoaded;
    }
}
