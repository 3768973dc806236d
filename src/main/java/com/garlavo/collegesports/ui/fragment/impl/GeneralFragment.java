/*
 * Lists sports for push-notification choices. On attach it obtains the host callback and a sports
 * data provider; once the view exists it installs the adapter and asks the provider for sports,
 * passing the current sport. The load callback drops a leading "ALL" entry and fills the adapter.
 * A tapped row is passed to the host callback, and on detach the provider is destroyed and both
 * references are cleared.
 */
package com.garlavo.collegesports.ui.fragment.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.application.manager.impl.SportsManager;
import com.garlavo.collegesports.assist.CommonAdapter;
import com.garlavo.collegesports.bean.Sports;
import com.garlavo.collegesports.bean.collection.SelectedGroup;
import com.garlavo.collegesports.dp.CSDataProviderCallback;
import com.garlavo.collegesports.dp.CSDataProviderFactory;
import com.garlavo.collegesports.dp.impl.SportsDP;
import com.garlavo.collegesports.ui.fragment.CSBaseListFragment;
import com.garlavo.common.util.FragmentUtil;
import com.garlavo.framework.ui.dp.DataProviderStatus;

public class GeneralFragment extends CSBaseListFragment<ListView, View> {
    private SportsAdapter mAdapter;

    private FragmentCallback mFragmentCallback;
    private SportsDP mDataProvider;

    public static GeneralFragment newInstance() {

        return new GeneralFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback may be null, which is why onSportSelected checks it before use.
        mFragmentCallback = FragmentUtil.getCallback(this, FragmentCallback.class);
        mDataProvider = CSDataProviderFactory.getInstance().createDataProvider(this, SportsDP.class);

    }

    @Override
    public void onDetach() {
        super.onDetach();

        mFragmentCallback = null;
        // onDetach assumes onAttach ran and created the provider; destroying it before clearing
        // the reference ends its work when the fragment leaves the activity.
        mDataProvider.destroy();
        mDataProvider = null;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_push_notification_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initComponent(view);


        // The load starts after initComponent so mAdapter exists when results arrive; the callback
        // still checks it for null.
        mDataProvider.loadSports(mSportsCallback, SportsManager.getDefault().getCurrentSport());
    }

    private void initComponent(View view) {
       // Assigning inside the call keeps mAdapter and the list's adapter the same object, which
       // onListItemClick and the load callback rely on.
       setListAdapter(mAdapter = new SportsAdapter(getActivity()));
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        if (mAdapter != null) {

            final Sports.Sport item = mAdapter.getItem(position);
            if (item != null) {
                onSportSelected(item, true);
                // Rows are redrawn after the host has been told of the selection.
                mAdapter.notifyDataSetChanged();
            }
        }
    }



    private void onSportSelected(Sports.Sport sport, boolean fromUser) {
        if (mFragmentCallback != null) {
            // finish is always false from this screen; fromUser is true for list taps.
            mFragmentCallback.onSportPushNotificationSelected(sport, false, fromUser);
        }
    }




    private final class SportsAdapter extends CommonAdapter<Sports.Sport> {

        SportsAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final Sports.Sport item = getItem(position);
            final SportsAdapterHolder holder;
            // A new row gets a holder stored as its tag, and recycled rows reuse that holder, so
            // findViewById runs once per inflated row.
            if (view == null) {
                holder = new SportsAdapterHolder();
                view = getInflater().inflate(R.layout.item_sport_push_notification, parent, false);
                holder.view = (LinearLayout) view;
                holder.title = (TextView) view.findViewById(R.id.title);


                view.setTag(holder);
            }
            else {
                holder = (SportsAdapterHolder) view.getTag();
            }
            holder.title.setText(item.getName());

            return view;
        }
    }
    /**
     * Static, so holders keep no reference to the fragment.
     */
    private static final class SportsAdapterHolder {
         LinearLayout view;
         TextView title;

    }


    public interface FragmentCallback {
        void onSportPushNotificationSelected(Sports.Sport sport, boolean finish, boolean fromUser);
    }

    /**
     * Created with the fragment instance, so it already exists when onViewCreated passes it to
     * loadSports.
     */
    private final CSDataProviderCallback<SelectedGroup<Sports.Sport>> mSportsCallback = new CSDataProviderCallback<SelectedGroup<Sports.Sport>>() {

        @Override
        public void onPreExecute(DataProviderStatus status) {
        }

        // An error ends the loading state; the list keeps whatever it showed before.
        @Override
        public void onError(DataProviderStatus status) {
            setContentShown(true);
        }

        @Override
        public void onPostExecute(SelectedGroup<Sports.Sport> result, DataProviderStatus status) {
            // The "ALL" entry is not a sport that can be subscribed to
            if (!result.list.isEmpty() && result.list.get(0).getKey().equalsIgnoreCase("ALL")) {
                // The list is changed in place and only its first element is checked,
                // case-insensitively; for example keys [all, FB, SOC] become [FB, SOC]. The
                // isEmpty test avoids calling get(0) on an empty result.
                result.list.remove(0);
            }

            setContentShown(true);
            if (mAdapter != null) {
                mAdapter.setData(result.list);
            }
        }
    };

}
