/*
 * Shows the schedule as swipeable pages, one per season year in a range fetched from a ScheduleDP
 * data provider. The provider is created in onAttach and destroyed in onDetach, so it exists
 * whenever onViewCreated runs. The range is looked up for today's year and month, then read by the
 * pager adapter for its page count, tab titles and per-season list fragments. The pager opens on
 * the current season, and the tab strip shows only when there is more than one season.
 */
package com.garlavo.collegesports.ui.fragment.impl;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.bean.ScheduleRange;
import com.garlavo.collegesports.dp.CSDataProviderFactory;
import com.garlavo.collegesports.dp.impl.ScheduleDP;
import com.garlavo.collegesports.ui.fragment.CSBaseFragment;
import com.garlavo.collegesports.ui.widget.PagerSlidingTabStrip;
import com.garlavo.framework.application.manager.DateManager;

import java.util.Calendar;

public class ScheduleFragment extends CSBaseFragment {

    private ViewPager mViewPager;

    /**
     * Created on attach and released and set to null on detach, so any use outside that window
     * would hit null.
     */
    private ScheduleDP mDataProvider;

    private ScheduleRange mScheduleRange;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mDataProvider = CSDataProviderFactory.getInstance().createDataProvider(activity, this, ScheduleDP.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mDataProvider.destroy();
        mDataProvider = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initComponent(view);
    }

    private void initComponent(View view) {
        // The range is keyed on today's year and month from DateManager; Calendar.MONTH is
        // zero-based, so January passes 0.
        Calendar c = DateManager.getDefault().getCalendar();
        mScheduleRange = mDataProvider.getScheduleRange(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
        initViewPager(view);
    }

    private void initViewPager(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        SchedulePagerAdapter schedulesPagerAdapter = new SchedulePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(schedulesPagerAdapter);
        // With no range the adapter reports zero pages, so there is no page to select.
        if (mScheduleRange != null) {
            // Turns the current season year into a page index, e.g. start 2012 and current 2014
            // select page 2.
            mViewPager.setCurrentItem(mScheduleRange.getCurrent() - mScheduleRange.getStart());
            // Keeps every other page alive, e.g. 3 seasons give a limit of 2; the floor of 1
            // covers a single-season range.
            mViewPager.setOffscreenPageLimit(Math.max(mScheduleRange.getCount() - 1, 1));
        }
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        tabs.setViewPager(mViewPager);
        tabs.setVisibility(mScheduleRange != null && mScheduleRange.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    private class SchedulePagerAdapter extends FragmentStatePagerAdapter {

        public SchedulePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // getPageTitle and getItem read mScheduleRange without a null check; the pager only
            // asks for positions below this count, so zero pages keeps them from running with a
            // null range.
            return mScheduleRange != null ? mScheduleRange.getCount() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int yearNumber = mScheduleRange.getStart();
            final int yearNumberTwoDigits = yearNumber % 100;
            // With start 2014, position 0 gives 2014-15 and position 1 gives 2015-16.
            return "" + (yearNumber + position) + "-" + (yearNumberTwoDigits + position + 1);
        }

        @Override
        public Fragment getItem(int position) {
            // The season argument is that page's start year as text, e.g. "2015" for position 1
            // when the range starts in 2014.
            String season = "" + (mScheduleRange.getStart() + position);
            return ScheduleListFragment.newInstance(season);
        }
    }
}
