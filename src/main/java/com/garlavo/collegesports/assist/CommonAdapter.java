/*
 * Base list adapter that owns a data list and a layout inflater for subclasses that build the row
 * views. The list is swapped whole, and the count follows it.
 */
package com.garlavo.collegesports.assist;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list that is replaced with setData; subclasses make the views.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final LayoutInflater mInflater;

    private List<T> mData;

    public CommonAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public void setData(List<T> data) {
        mData = data;
        // Tells the attached list view to redraw with the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the adapter can be attached before data arrives.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Valid only for positions below getCount(), after a non-null list has been set.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData.
        return position;
    }
}
