/*
 * Robolectric tests of the settings screen, which is menu item 3. Each test first calls open,
 * which may store login tokens in the default shared preferences before the screen is built. click
 * performs a view click, runs pending main-looper work and returns the next activity the main
 * activity started, or null. With it, tests assert the links, chooser and navigation that each row
 * triggers. The tests check which panels and login rows show, and how account and Foursquare
 * logout clear their tokens.
 */
package com.garlavo.collegesports.ui.fragment.impl;

import static com.garlavo.collegesports.CSConstants_Common.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.AppTestSupport;
import com.garlavo.collegesports.application.manager.impl.SportsManager;
import com.garlavo.collegesports.bean.Sports;
import com.garlavo.collegesports.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Both fields are set by open, which every test calls before click or visibility.
     */
    private MainActivity mMain;
    private View mView;

    private SharedPreferences open(String... tokens) throws Exception {
        mMain = AppTestSupport.launch();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mMain);
        for (String token : tokens) {
            // commit writes synchronously, so every token, each stored as "t", is in place before
            // the screen reads it.
            prefs.edit().putString(token, "t").commit();
        }
        mView = ScreensTest.open(mMain, 3).getView();
        return prefs;
    }

    private Intent click(int id) {
        mView.findViewById(id).performClick();
        // Runs posted work such as fragment transactions and dialog display before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the recorded intent, so each click sees only the
        // activity it started.
        return shadowOf(mMain).getNextStartedActivity();
    }

    private int visibility(int id) {
        return mView.findViewById(id).getVisibility();
    }

    @Test
    public void panelsVersionLinksAndFeedback() throws Exception {
        open();
        assertEquals(View.VISIBLE, visibility(R.id.settings_push_notifications));
        assertEquals(View.GONE, visibility(R.id.settings_upgrade_panel));
        assertTrue(((TextView) mView.findViewById(R.id.settings_version)).getText().toString().startsWith("Version 7.0130 ("));

        // Parallel arrays: index 0 pairs the terms row with tos.html, index 1 the powered-by row
        // with powered.html.
        int[] rows = { R.id.settings_tos, R.id.settings_powered_by };
        String[] links = { "tos", "powered" };
        for (int i = 0; i < 2; i++) {
            Intent intent = click(rows[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://localhost:8765/" + links[i] + ".html", intent.getDataString());
        }
        Intent chooser = click(R.id.settings_feedback);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual mail intent in EXTRA_INTENT, so the recipient is read from
        // that inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] { "feedback@localhost" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void accountAndFoursquareLogOut() throws Exception {
        SharedPreferences prefs = open(SETTINGS_AUTHORIZATION_TOKEN, SETTINGS_FOURSQUARE_TOKEN);
        TextView account = mView.findViewById(R.id.settings_account_text);
        assertEquals("Log out", account.getText().toString());
        mView.findViewById(R.id.settings_account).performClick();
        // Logging out completes asynchronously; the label change is the signal that the
        // authorization token has been removed.
        AppTestSupport.idleUntil(() -> "Log in".equals(account.getText().toString()));
        assertFalse(prefs.contains(SETTINGS_AUTHORIZATION_TOKEN));

        // Foursquare: the first dialog is cancelled (-2), the second confirmed (-1)
        assertEquals(View.GONE, visibility(R.id.settings_login_to_foursquare));
        // The logout row must still be visible at the start of each pass, which proves that the
        // cancelled dialog left the token in place.
        for (int button = -2; button < 0; button++) {
            assertEquals(View.VISIBLE, visibility(R.id.settings_logout_of_foursquare));
            // The returned intent is ignored; click is used here for its click and looper idle,
            // which bring up the dialog.
            click(R.id.settings_logout_of_foursquare);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, visibility(R.id.settings_login_to_foursquare));
        assertFalse(prefs.contains(SETTINGS_FOURSQUARE_TOKEN));
    }

    @Test
    public void pushRowListsSportsWithoutAllAndOpensTapped() throws Exception {
        open();
        click(R.id.settings_notifications);
        GeneralFragment general = (GeneralFragment) ScreensTest.content(mMain);
        ListAdapter sports = general.getListAdapter();
        assertEquals(2, sports.getCount());
        assertEquals("fb", ((Sports.Sport) sports.getItem(0)).getKey());
        // The manager holds three sports but the list shows two, so one is left out; fb comes
        // first.
        assertEquals(3, SportsManager.getDefault().getSports().getSports().size());

        ((ListView) general.getView().findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping position 1 opens a page whose param_sport_id argument is bb.
        assertEquals("bb", ScreensTest.content(mMain).getArguments().getString("param_sport_id"));
    }

    @Test
    public void pushListWithoutSportsEndsLoading() throws Exception {
        open();
        // Sports are cleared after the screen opens but before the push list is built, so the list
        // must stop loading with no data.
        SportsManager.getDefault().setSports(null);
        click(R.id.settings_notifications);
        View general = ScreensTest.content(mMain).getView();
        assertEquals(View.GONE, general.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, general.findViewById(android.R.id.list).getVisibility());
    }
}
