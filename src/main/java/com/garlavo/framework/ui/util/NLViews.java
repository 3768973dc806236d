/*
 * View helpers that skip a null view instead of throwing, so callers can pass the result of
 * findViewById directly.
 */
package com.garlavo.framework.ui.util;

import android.view.View;
import android.widget.TextView;

public final class NLViews {

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setText(View view, CharSequence text) {
        // instanceof is false for null, and a view that is not a TextView is left unchanged
        // without an error.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            // Hiding uses GONE, so a hidden view also gives up its layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
