/*
 * Launches the app through the splash to the main screen. It then prints the screen title, the
 * class of the fragment in the main content area, the menu item titles, and the text of every
 * visible TextView under the content view, indented by depth. It asserts nothing; the output is
 * for reading.
 */
package com.garlavo.collegesports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.ui.activity.MainActivity;
import com.garlavo.framework.application.manager.ApplicationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches the app against the backend stand-in and prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = AppTestSupport.launch();
        // The supplier is already true, so idleUntil returns at once without running the looper.
        AppTestSupport.idleUntil(() -> true);
        System.out.println("== " + main.getTitle() + ": " + main.getSupportFragmentManager()
                .findFragmentById(R.id.main_content).getClass().getSimpleName());
        System.out.print("menu:");
        ApplicationManager.getDefault().getMenu().getItems().forEach(item -> System.out.print(" [" + item.getTitle() + "]"));
        System.out.println();
        print(main.findViewById(R.id.main_content), "");
    }

    private static void print(View view, String indent) {
        // A hidden group is skipped together with all of its children, even visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Each level adds two spaces: a TextView directly in the content view prints with two
            // spaces, and one inside a child group with four.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
