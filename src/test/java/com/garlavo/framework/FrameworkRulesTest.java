/*
 * Checks two framework rules: Helper.getRedirectUrl gives null when the configuration has no
 * redirect, and AlertDialogHelper.show only shows buttons that have a label while passing clicks
 * and cancel on to the helper's callbacks.
 */
package com.garlavo.framework;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import com.garlavo.framework.application.data.DynamicConfiguration;
import com.garlavo.framework.ui.assist.AlertDialogHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.garlavo.framework.application.data.DynamicConfiguration.*;

@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {

    @Test
    public void noRedirectGivesNull() throws Exception {
        // An empty JSON configuration holds no redirect entries, so there is nothing to resolve.
        assertNull(Helper.getRedirectUrl(new DynamicConfiguration(new JSONObject("{}")), new RedirectParams(null, "1")));
    }

    @Test
    public void alertButtonsOnlyForLabelsAndClicksReachCallbacks() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder got = new StringBuilder();
        AlertDialog d = AlertDialogHelper.show(new AlertDialogHelper(a) {
            public String getPositiveButton(Resources r) { return "Yes"; }
            public void onPositiveButtonClick(DialogInterface x) { got.append('+'); }
            public void onNegativeButtonClick(DialogInterface x) { got.append('-'); }
        });
        // Only the positive label is supplied, so the negative button is hidden even though its
        // callback is overridden.
        assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cancelling reaches onNegativeButtonClick once the posted work is run, which gives the
        // expected "+-" order.
        d.cancel();
        idleMainLooper();
        assertEquals("+-", got.toString());
    }
}
