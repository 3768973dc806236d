package com.garlavo.collegesports.dp.impl;

import com.garlavo.collegesports.application.manager.impl.SportsManager;
import com.garlavo.collegesports.bean.Sports;
import com.garlavo.collegesports.bean.collection.SelectedGroup;
import com.garlavo.collegesports.dp.CSDataProvider;
import com.garlavo.collegesports.dp.CSDataProviderCallback;
import com.garlavo.framework.ui.dp.DataProviderStatus;

import java.util.ArrayList;

/**
 * The sports that the launch loaded into SportsManager. They are at hand, so the callback is
 * answered at once.
 */
public class SportsDP extends CSDataProvider {

    /**
     * The group holds a copy of the list, so the caller may change it.
     */
    public void loadSports(CSDataProviderCallback<SelectedGroup<Sports.Sport>> callback, Sports.Sport currentSport) {
        final DataProviderStatus status = new DataProviderStatus(callback.isLoaded());
        callback.onPreExecute(status);
        final Sports sports = SportsManager.getDefault().getSports();
        if (sports == null) {
            callback.onError(status);
        } else {
            callback.onPostExecute(new SelectedGroup<>(new ArrayList<>(sports.getSports()), currentSport), status);
        }
    }
}
