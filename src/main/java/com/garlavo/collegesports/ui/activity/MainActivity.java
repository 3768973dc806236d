/*
 * Builds its options menu from the application's dynamic menu items and shows the first item's
 * page on a fresh start. Choosing an item clears the back stack and swaps in that item's page, a
 * fragment created by class name. Screens that hosted fragments request through their callback
 * interfaces are pushed onto the back stack above the page, and Instagram links open in another
 * app through ACTION_VIEW. Resume and pause are passed on to StadiumMobileManager.
 */
package com.garlavo.collegesports.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.application.manager.impl.StadiumMobileManager;
import com.garlavo.collegesports.bean.Instagram;
import com.garlavo.collegesports.bean.Sports;
import com.garlavo.collegesports.ui.fragment.impl.GeneralFragment;
import com.garlavo.collegesports.ui.fragment.impl.InstagramFragment;
import com.garlavo.collegesports.ui.fragment.impl.SettingsFragment;
import com.garlavo.collegesports.ui.fragment.impl.SportPushNotificationFragment;
import com.garlavo.common.util.FragmentUtil;
import com.garlavo.framework.application.data.BuiltInConfiguration.Page;
import com.garlavo.framework.application.data.impl.DefaultDynamicMenu;
import com.garlavo.framework.application.manager.ApplicationManager;
import com.garlavo.framework.application.manager.ConfigurationManager.NLConfigurations;

import java.util.List;

/**
 * Hosts the menu's pages, and the screens that the fragments ask their host for.
 */
public class MainActivity extends FragmentActivity implements SettingsFragment.FragmentCallback,
        GeneralFragment.FragmentCallback, InstagramFragment.FragmentCallback {
    /**
     * Set in onCreate; an item's position in this list is its menu id, so the list must stay in
     * the same order between onCreateOptionsMenu and onOptionsItemSelected.
     */
    private List<DefaultDynamicMenu.Item> mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mItems = ApplicationManager.getDefault().getMenu().getItems();
        // After a restore the fragment manager brings back the shown fragment itself, so only a
        // fresh start adds the first page; an empty menu list makes get(0) throw.
        if (savedInstanceState == null) {
            showPage(NLConfigurations.getPage(mItems.get(0).getPage()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StadiumMobileManager follows the activity's resumed lifetime through this call and the
        // one in onPause.
        StadiumMobileManager.getDefault().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StadiumMobileManager.getDefault().onPause();
    }

    /** The menu's pages, their positions as ids (the only items). */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < mItems.size(); i++) {
            menu.add(Menu.NONE, i, i, mItems.get(i).getTitle());
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every pushed screen, so
        // Back no longer returns to screens of the previous page.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The item id is its list index from onCreateOptionsMenu; for example the third entry has
        // id 2 and shows the page of mItems.get(2).
        showPage(NLConfigurations.getPage(mItems.get(item.getItemId()).getPage()));
        return true;
    }

    /** A page replaces the content; the screens asked for below go on the back stack. */
    private void showPage(Page page) {
        // The page reaches the fragment as its EXTRA_PAGE argument; an unknown class name throws
        // IllegalArgumentException from FragmentUtil.newFragment.
        Bundle args = new Bundle();
        args.putSerializable(CSConstants_Common.EXTRA_PAGE, page);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, FragmentUtil.newFragment(page.getClassName(), args)).commit();
    }

    private void showScreen(Fragment fragment) {
        // addToBackStack lets Back return to the page or screen this one replaced.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, fragment).addToBackStack(null).commit();
    }

    /** Only the push notifications row leads to a screen that this code holds. */
    @Override
    public void onSettingsSelected(int commandCode) {
        if (commandCode == SettingsFragment.COMMAND_PUSH_NOTIFICATIONS) {
            showScreen(GeneralFragment.newInstance());
        }
    }

    @Override
    public void onSportPushNotificationSelected(Sports.Sport sport, boolean finish, boolean fromUser) {
        // Only the sport's key is passed on; the finish and fromUser flags are not used here.
        showScreen(SportPushNotificationFragment.newInstance(sport.getKey()));
    }

    @Override
    public void onInstagramSelected(Instagram instagram) {
        // The link is parsed as a URI and shown by whichever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(instagram.getLink())));
    }
}
