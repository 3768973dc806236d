/*
 * Shows a tabbed pager built from the facilities tab set in configuration. Once the view exists,
 * the tab list is read and a state-saving pager adapter is attached. Each position builds a child
 * fragment from its tab's default page. The tab strip is bound to the pager, and the options menu
 * hides the sports item while this screen is shown.
 */
package com.garlavo.collegesports.ui.fragment.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.ui.fragment.CSBaseFragment;
import com.garlavo.collegesports.ui.widget.PagerSlidingTabStrip;
import com.garlavo.common.util.FragmentUtil;
import com.garlavo.framework.application.data.BuiltInConfiguration;
import com.garlavo.framework.application.manager.ConfigurationManager;

import java.util.List;

public class FacilitiesFragment extends CSBaseFragment {
    private List<BuiltInConfiguration.Tab> mTabs;
    private ViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_facilities, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without this call onCreateOptionsMenu below would not be invoked, so the sports item
        // would stay visible.
        setHasOptionsMenu(true);

        initViewPager(view);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu may not contain the sports item, so the lookup can return null and is checked
        // before hiding.
        final MenuItem item = menu.findItem(R.id.app_actionbar_menu_sports);
        if (item != null) {
            item.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void initViewPager(View view) {
        // mTabs must be set before the adapter is attached, because getCount reads it; a null list
        // gives a pager with zero pages.
        mTabs = ConfigurationManager.NLConfigurations.getTabs(CSConstants_Common.TABS_FACILITIES);

        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);

        // The child fragment manager nests the page fragments inside this fragment, so they are
        // managed along with it rather than by the activity.
        mViewPager.setAdapter(new FacilitiesPagerAdapter(getChildFragmentManager()));

        final PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        // The strip is bound only after the adapter is set, so it can read page titles from
        // getPageTitle.
        tabsStrip.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }
    public class FacilitiesPagerAdapter extends FragmentStatePagerAdapter {


        public FacilitiesPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            // A null tab list yields zero pages instead of a crash, so getPageTitle and getItem
            // are never asked for a position.
            return mTabs != null ? mTabs.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only called for positions below getCount, so mTabs is non-null here.
            BuiltInConfiguration.Tab tab = mTabs.get(position);
            return tab.getText();
        }

        @Override
        public Fragment getItem(int position) {

            BuiltInConfiguration.Tab tab = mTabs.get(position);
            // The tab's default page id is resolved to a Page; its class name selects the fragment
            // type, and the Page itself travels to that fragment as a serializable argument under
            // EXTRA_PAGE.
            BuiltInConfiguration.Page page = ConfigurationManager.NLConfigurations.getPage(tab.getDefaultPage());

            final Bundle args = new Bundle();
            args.putSerializable(CSConstants_Common.EXTRA_PAGE, page);

            return FragmentUtil.newFragment(page.getClassName(), args);
        }
    }



}
