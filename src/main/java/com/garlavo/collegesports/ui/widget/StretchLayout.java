package com.garlavo.collegesports.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container shown open (stretched) or closed.
 */
public class StretchLayout extends FrameLayout {

    public StretchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The change is not animated; animate is accepted for the callers.
     */
    public void setStretch(boolean stretch, boolean animate) {
        setVisibility(stretch ? VISIBLE : GONE);
    }
}
