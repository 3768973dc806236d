/*
 * Robolectric tests that drive MainActivity through its menu and inspect each page it opens: the
 * schedule's season pager and tabs, and the Instagram list with its refresh, tap and error
 * handling. open clicks a menu item and waits until a different fragment, with its view already
 * created, fills R.id.main_content; every test goes through it. The Instagram tests rely on the
 * local feed server. serveAll clears FeedServer.FAILING after each test so that a failure forced
 * for /instagram.json cannot leak into the next test. The feedserver.query.<path> system property
 * records the last query that reached the server.
 */
package com.garlavo.collegesports.ui.fragment.impl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.AppTestSupport;
import com.garlavo.collegesports.ui.activity.MainActivity;
import com.garlavo.framework.application.BaseManager;
import com.garlavo.framework.application.manager.DateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

import backend.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Read by the DateManager override on every getCalendar call, so changing it between opens
     * moves the date the schedule sees without binding a new manager.
     */
    private int mMonth;

    @After
    public void serveAll() {
        System.clearProperty(FeedServer.FAILING);
    }

    /**
     * Whatever fragment currently occupies the main content container; findFragmentById gives null
     * when none has been added.
     */
    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    // chooses the main screen's menu item, returns its page once shown
    static Fragment open(MainActivity main, int item) {
        // Captured so that the wait can tell the new page from the one already shown, even when
        // the same menu item is chosen again.
        Fragment old = content(main);
        shadowOf(main).clickMenuItem(item);
        // Both conditions are needed: the fragment can be swapped in before its view exists, and
        // getView() is read right after.
        AppTestSupport.idleUntil(() -> content(main) != old && content(main).getView() != null);
        return content(main);
    }

    @Test
    public void facilitiesHasAPagePerConfiguredTab() throws Exception {
        View view = open(AppTestSupport.launch(), 1).getView();
        ViewPager pager = view.findViewById(R.id.view_pager);
        // The tab views sit one level down, inside the first child of the tabs view, so counting
        // them needs the extra getChildAt(0).
        ViewGroup tabs = (ViewGroup) ((ViewGroup) view.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Photos", ((TextView) tabs.getChildAt(1)).getText().toString());
        // instantiateItem returns the adapter's fragment for a position, which lets the page types
        // be checked without swiping.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof ScheduleFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof InstagramFragment);
    }

    @Test
    public void scheduleHasSeasonsFromJulyAndListsGames() throws Exception {
        MainActivity main = AppTestSupport.launch();
        // Bound after launch but before the schedule is opened, so the schedule built by open
        // reads this calendar rather than the real clock.
        BaseManager.NLManagers.bindManager(main.getApplication(), "lib.manager.date", new DateManager() {
            @Override
            public Calendar getCalendar() {
                return new GregorianCalendar(2025, mMonth, 15);
            }
        });
        // June 2025 is still the first season (2024): one page, no tabs
        mMonth = Calendar.JUNE;
        View view = open(main, 0).getView();
        ViewPager pager = view.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("2024-25", pager.getAdapter().getPageTitle(0));
        assertEquals(View.GONE, view.findViewById(R.id.tabs).getVisibility());

        // July 2025 starts the 2025-26 season, so there are two pages, 2024-25 and 2025-26, the
        // newest at index 1 is selected, and the tabs appear.
        mMonth = Calendar.JULY;
        // open waits for a fragment other than the June one, so this page is rebuilt with the July
        // date.
        view = open(main, 0).getView();
        ViewPager seasons = view.findViewById(R.id.view_pager);
        assertEquals(2, seasons.getAdapter().getCount());
        assertEquals("2025-26", seasons.getAdapter().getPageTitle(1));
        assertEquals(1, seasons.getCurrentItem());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tabs).getVisibility());
        ScheduleListFragment page = (ScheduleListFragment) seasons.getAdapter().instantiateItem(seasons, 1);
        // The list adapter is only set once the season's games have loaded, so it is polled for
        // before being read.
        AppTestSupport.idleUntil(() -> page.getListAdapter() != null);
        assertEquals(2, page.getListAdapter().getCount());
        assertEquals("Aug 30, 2025  at Hillcrest  L 10-27", page.getListAdapter().getItem(0));
    }

    @Test
    public void instagramListsRefreshesAndOpensTappedLink() throws Exception {
        MainActivity main = AppTestSupport.launch();
        InstagramFragment ig = (InstagramFragment) open(main, 2);
        ListView list = ig.getView().findViewById(android.R.id.list);
        // Waiting for the second row's image, not just for two rows, ensures the images have
        // loaded before the refresh starts.
        AppTestSupport.idleUntil(() -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(1).findViewById(R.id.image)).getDrawable() != null);

        SwipeRefreshLayout refresh = ig.getView().findViewById(R.id.refresh);
        // Cleared first so that a non-null value afterwards proves the refresh sent a new request
        // to the server.
        System.clearProperty("feedserver.query./instagram.json");
        ig.onRefresh(true);
        // Checked before idling: onRefresh must show the indicator at once, not after the load.
        assertTrue(refresh.isRefreshing());
        AppTestSupport.idleUntil(() -> !refresh.isRefreshing());
        // The server stores String.valueOf(query), so even a request without a query sets the
        // property, to "null".
        assertNotNull(System.getProperty("feedserver.query./instagram.json"));

        // Position 1 is the second row; its link ends in /instagram/2 and opens as the next
        // started activity.
        list.performItemClick(null, 1, 1);
        assertEquals("http://localhost:8765/instagram/2", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void instagramErrorShowsEmptyMessageUntilRefreshLoads() throws Exception {
        // Set before launch so that the very first Instagram load fails with 500.
        System.setProperty(FeedServer.FAILING, "/instagram.json");
        InstagramFragment ig = (InstagramFragment) open(AppTestSupport.launch(), 2);
        View message = ig.getEmpty().getChildAt(1);
        AppTestSupport.idleUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ig.getView().findViewById(android.R.id.list).getVisibility());

        // Cleared before refreshing so the reload succeeds; the empty view must then be hidden
        // once two items arrive.
        System.clearProperty(FeedServer.FAILING);
        ig.onRefresh(true);
        AppTestSupport.idleUntil(() -> ig.getListAdapter().getCount() == 2);
        assertEquals(View.GONE, ig.getEmpty().getVisibility());
    }
}
