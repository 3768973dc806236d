/*
 * Shows a refreshable list of Instagram images. A provider created on attach does the loading, and
 * one shared callback switches the screen between hidden content, an empty message and the list.
 * The switch depends on whether a request is a refresh and whether data has loaded before. The
 * first load runs from onViewCreated with the loaded flag reset, onRefresh reloads only when
 * forced, and a tapped row's item goes to the host callback.
 */
package com.garlavo.collegesports.ui.fragment.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.assist.CommonAdapter;
import com.garlavo.collegesports.bean.Instagram;
import com.garlavo.collegesports.dp.CSDataProviderCallback;
import com.garlavo.collegesports.dp.CSDataProviderFactory;
import com.garlavo.collegesports.dp.impl.InstagramDP;
import com.garlavo.collegesports.ui.fragment.CSBaseLoadingListFragment;
import com.garlavo.common.util.FragmentUtil;
import com.garlavo.framework.ui.dp.DataProviderStatus;

import java.util.List;

public class InstagramFragment extends CSBaseLoadingListFragment<ListView> {
    private FragmentCallback mFragmentCallback;
    private InstagramDP mInstagramDP;

    private final CSDataProviderCallback<List<Instagram>> mDataProviderCallback = new CSDataProviderCallback<List<Instagram>>() {
        @Override
        public void onPreExecute(DataProviderStatus status) {
            // A request that is not a refresh counts as loading. On a first load with nothing
            // loaded, the content and the empty message are both hidden; a refresh leaves the
            // current list on screen.
            final boolean loading = !status.isRefreshing();
            startRefreshing(loading);

            if (loading && !isLoaded()) {
                setContentShown(false);
                if (getEmpty() != null) {
                    getEmpty().setMessageShown(false);
                }
            }
        }

        @Override
        public void onError(DataProviderStatus status) {
            stopRefreshing();

            // Only a failed non-refresh load with no earlier data shows the empty message. A
            // failed refresh, or a failure after a successful load, keeps the current list.
            if (!status.isRefreshing() && !isLoaded()) {
                setContentShown(false);
                if (getEmpty() != null) {
                    getEmpty().setMessageShown(true);
                }
            }
        }

        @Override
        public void onPostExecute(List<Instagram> result, DataProviderStatus status) {
            // Marking the data loaded makes later pre-execute and error calls leave the list
            // visible.
            setLoaded(true);
            stopRefreshing();
            setContentShown(true);

            if (getListAdapter() != null) {
                ((InstagramAdapter) getListAdapter()).setData(result);
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mFragmentCallback = FragmentUtil.getCallback(this, FragmentCallback.class);
        mInstagramDP = CSDataProviderFactory.getInstance().createDataProvider(activity, this, InstagramDP.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mFragmentCallback = null;
        mInstagramDP.destroy();
        mInstagramDP = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_instagram, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setListAdapter(new InstagramAdapter(getActivity()));
        // Passing true clears the loaded flag, so the first request can hide the content and show
        // the empty message on failure.
        loadData(true);
    }

    @Override
    protected void onRefresh(boolean force) {
        // A non-forced refresh does nothing. A forced one reloads without the reset, so an error
        // keeps already shown images.
        if (force) {
            loadData(false);
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The cast relies on the adapter set in onViewCreated.
        final Instagram item = ((InstagramAdapter) getListAdapter()).getItem(position);
        if (item != null && mFragmentCallback != null) {
            mFragmentCallback.onInstagramSelected(item);
        }
    }

    private void loadData(boolean reset) {
        if (reset) {
            // The loaded flag lives on the callback object, which is the same state its isLoaded
            // and setLoaded calls read and write.
            mDataProviderCallback.setLoaded(false);
        }

        mInstagramDP.loadInstagram(mDataProviderCallback);
    }

    private final class InstagramAdapter extends CommonAdapter<Instagram> {

        InstagramAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final Instagram item = getItem(position);
            final InstagramAdapterHolder holder;
            if (view == null) {
                holder = new InstagramAdapterHolder();

                view = getInflater().inflate(R.layout.item_instagram, parent, false);
                holder.image = (ImageView) view.findViewById(R.id.image);

                view.setTag(holder);
            } else {
                holder = (InstagramAdapterHolder) view.getTag();
            }

            // The image is fetched on every bind, so a recycled row's ImageView receives the URL
            // of its new item rather than keeping the old image.
            fetchImage(item.getImageUrl(), holder.image);

            return view;
        }
    }

    private final class InstagramAdapterHolder {
        ImageView image;
    }

    public interface FragmentCallback {
        void onInstagramSelected(Instagram instagram);
    }
}
