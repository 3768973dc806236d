package com.garlavo.framework;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import com.garlavo.framework.application.data.DynamicConfiguration;
import com.garlavo.framework.application.manager.ConfigurationManager;
import com.garlavo.framework.ui.assist.AlertDialogHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.garlavo.framework.application.data.DynamicConfiguration.*;
import static com.garlavo.framework.application.manager.ConfigurationManager.NLConfigurations.*;

@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {

    @Test
    public void dynamicConfigurationAnswersFirst() throws Exception {
        ConfigurationManager m = ConfigurationManager.getDefault();
        Object[] told = new Object[3];
        m.registerOnDynamicConfigurationChangedListener((s, c, manual) -> { told[0] = s; told[1] = c; told[2] = manual; });
        assertFalse(m.isConfigurationLoaded());
        assertEquals("true", getParam("debugLog"));
        DynamicConfiguration c = new DynamicConfiguration(new JSONObject(
                "{entries:{'nl.app.settings':{params:{debugLog:'false'}},'nl.app.tos':{url:'u'}}}"));
        m.setDynamicConfiguration(c, true);
        assertArrayEquals(new Object[] {m, c, true}, told);
        assertTrue(m.isConfigurationLoaded());
        assertEquals("false", getParam("debugLog"));
        assertEquals("12", getParam("nl.app.settings", "oemId"));
        assertEquals("u", getUrl("nl.app.tos"));

        RedirectParams p = new RedirectParams(null, "1");
        DynamicConfiguration r = new DynamicConfiguration(new JSONObject("{redirect:'r'}"));
        assertEquals("r", Helper.getRedirectUrl(r, p.addHistory("a")));
        assertNull(Helper.getRedirectUrl(r, p.addHistory("r")));
        assertNull(Helper.getRedirectUrl(c, p));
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
        assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.cancel();
        idleMainLooper();
        assertEquals("+-", got.toString());
    }
}
