package com.garlavo.collegesports.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for a list without content: its first child is the progress, its second the message.
 */
public class EmptyView extends FrameLayout {

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMessageShown(boolean shown) {
        getChildAt(0).setVisibility(shown ? GONE : VISIBLE);
        getChildAt(1).setVisibility(shown ? VISIBLE : GONE);
    }
}
