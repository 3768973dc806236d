/*
 * Takes the season from its arguments, gets a ScheduleDP from the factory on attach and destroys
 * it on detach, and starts the schedule load once its view exists. The callback puts the
 * provider's strings, one text row each, into an ArrayAdapter and shows the list; an error shows
 * the list without an adapter. Row clicks do nothing.
 */
package com.garlavo.collegesports.ui.fragment.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.dp.CSDataProviderCallback;
import com.garlavo.collegesports.dp.CSDataProviderFactory;
import com.garlavo.collegesports.dp.impl.ScheduleDP;
import com.garlavo.collegesports.ui.fragment.CSBaseListFragment;
import com.garlavo.framework.ui.dp.DataProviderStatus;

import java.util.List;

/**
 * Lists one season's games, a row of text per game.
 */
public class ScheduleListFragment extends CSBaseListFragment<ListView, View> {

    /**
     * Argument key under which newInstance stores the season that onViewCreated reads back.
     */
    private static final String PARAM_SEASON = "param_season";

    private ScheduleDP mDataProvider;

    /**
     * The season goes in the arguments bundle because arguments are kept when the system
     * re-creates the fragment.
     */
    public static ScheduleListFragment newInstance(String season) {
        ScheduleListFragment fragment = new ScheduleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_SEASON, season);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Created on each attach; onViewCreated runs after onAttach, so the load finds a provider.
        mDataProvider = CSDataProviderFactory.getInstance().createDataProvider(activity, this, ScheduleDP.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The provider is destroyed and dropped along with the activity it was created for.
        mDataProvider.destroy();
        mDataProvider = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same list screen as the push sports list: a list and its progress.
        return inflater.inflate(R.layout.fragment_push_notification_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The season must equal a game's "season" text exactly, as ScheduleDP compares with
        // equals.
        mDataProvider.loadSchedule(mCallback, getArguments().getString(PARAM_SEASON));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    }

    private final CSDataProviderCallback<List<String>> mCallback = new CSDataProviderCallback<List<String>>() {
        @Override
        public void onPreExecute(DataProviderStatus status) {
        }

        /** A failed load shows an empty list. */
        @Override
        public void onError(DataProviderStatus status) {
            // No adapter is set, so the shown list has no rows.
            setContentShown(true);
        }

        @Override
        public void onPostExecute(List<String> result, DataProviderStatus status) {
            // Each result string becomes one row; a season with no games gives an empty adapter.
            setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, result));
            setContentShown(true);
        }
    };
}
