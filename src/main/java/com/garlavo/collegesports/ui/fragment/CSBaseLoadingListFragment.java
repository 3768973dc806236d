package com.garlavo.collegesports.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.ui.widget.EmptyView;

/**
 * A list screen that the user pulls to refresh (R.id.refresh around the list).
 */
public abstract class CSBaseLoadingListFragment<L extends AbsListView> extends CSBaseListFragment<L, EmptyView> {
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CSBaseLoadingListFragment.this.onRefresh(true);
            }
        });
    }

    /**
     * A loading shows the empty view's progress, so only a refresh shows the pull spinner.
     */
    public void startRefreshing(boolean loading) {
        mRefreshLayout.setRefreshing(!loading);
    }

    public void stopRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Called with true when the user pulls the list.
     */
    protected abstract void onRefresh(boolean force);
}
