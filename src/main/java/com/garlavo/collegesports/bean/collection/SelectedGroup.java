package com.garlavo.collegesports.bean.collection;

import java.util.List;

/**
 * A list and its selected item (may be null).
 */
public class SelectedGroup<T> {
    public final List<T> list;

    public final T selected;

    public SelectedGroup(List<T> list, T selected) {
        this.list = list;
        this.selected = selected;
    }
}
