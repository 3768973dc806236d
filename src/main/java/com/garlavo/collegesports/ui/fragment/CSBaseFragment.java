package com.garlavo.collegesports.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.garlavo.collegesports.application.manager.impl.MediaManager;
import com.garlavo.collegesports.bean.BrowserOptions;

/**
 * Base of the app's screens: opens links and loads images for its subclasses.
 */
public class CSBaseFragment extends Fragment {

    /**
     * Links open in the device's browser.
     */
    public void openBrowser(BrowserOptions options) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(options.getLink())));
    }

    public void fetchImage(String url, ImageView view) {
        MediaManager.getDefault().fetchImage(url, view);
    }
}
