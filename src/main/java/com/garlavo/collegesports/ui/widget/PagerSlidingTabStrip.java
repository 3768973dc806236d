/*
 * Builds one TextView tab per page of the pager's adapter inside a horizontal LinearLayout;
 * tapping a tab sets the pager's current item. The strip registers itself as the pager's page
 * change listener, so onPageSelected marks the selected tab and scrolls it into view. Tabs are
 * built only in setViewPager, so it must be called after the pager has its adapter and again when
 * the page count changes.
 */
package com.garlavo.collegesports.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs, one per page title of a ViewPager. Tapping a tab selects its page and
 * the selected tab follows the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The scroll view's only child, as HorizontalScrollView allows one; every tab is added here.
     */
    private final LinearLayout mTabs;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabs = new LinearLayout(context);
        addView(mTabs);
    }

    public void setViewPager(final ViewPager pager) {
        // The pager keeps a single listener here, so this replaces any listener set earlier.
        pager.setOnPageChangeListener(this);
        // Tabs from an earlier call are removed first, so calling again rebuilds instead of
        // appending.
        mTabs.removeAllViews();
        final PagerAdapter adapter = pager.getAdapter();
        // 12 dp in pixels, truncated by the cast; for example density 2.0 gives 24 px and density
        // 1.5 gives 18 px.
        final int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of i for the click listener to capture.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            mTabs.addView(tab);
        }
        // Marks the current page's tab at once, since no page change event fires for the page
        // already shown.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            View tab = mTabs.getChildAt(i);
            tab.setSelected(i == position);
            // The selected tab is highlighted and scrolled into view.
            tab.setBackgroundColor(i == position ? 0x40808080 : 0);
            if (i == position) {
                // Scrolls toward the tab's left edge, limited by the strip's scroll range.
                smoothScrollTo(tab.getLeft(), 0);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
