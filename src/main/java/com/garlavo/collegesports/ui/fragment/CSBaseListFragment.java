/*
 * Finds the list, empty and progress views in the created view, passes item clicks to the
 * subclass's onListItemClick, and lets subclasses set the adapter and switch between the list and
 * its placeholders with setContentShown. The fields stay null until onViewCreated runs, so
 * subclasses call super.onViewCreated before using these helpers.
 */
package com.garlavo.collegesports.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.framework.ui.util.NLViews;

/**
 * A screen around a list (android.R.id.list). Until its content is shown, the progress view
 * (R.id.progress) and the empty view (R.id.empty) take the list's place; either may be absent.
 */
public abstract class CSBaseListFragment<L extends AbsListView, E extends View> extends CSBaseFragment {
    private L mList;

    private E mEmpty;

    private View mProgress;

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The casts are unchecked: a view of another type only fails with ClassCastException where
        // it is used, and a layout without android.R.id.list makes the next line throw.
        mList = (L) view.findViewById(android.R.id.list);
        mEmpty = (E) view.findViewById(R.id.empty);
        mProgress = view.findViewById(R.id.progress);
        // The click is passed on with the field, typed L, rather than the untyped AdapterView
        // parent.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onListItemClick(mList, v, position, id);
            }
        });
    }

    public void setListAdapter(ListAdapter adapter) {
        mList.setAdapter(adapter);
    }

    public ListAdapter getListAdapter() {
        return mList.getAdapter();
    }

    public E getEmpty() {
        return mEmpty;
    }

    /**
     * True shows the list and hides both placeholders; false hides the list and shows the progress
     * and empty views.
     */
    public void setContentShown(boolean shown) {
        NLViews.setVisible(mList, shown);
        NLViews.setVisible(mProgress, !shown);
        NLViews.setVisible(mEmpty, !shown);
    }

    protected abstract void onListItemClick(L l, View v, int position, long id);
}
