package com.garlavo.collegesports.ui.fragment.impl;

import com.garlavo.collegesports.ui.fragment.CSBaseFragment;

/**
 * Foursquare's sign-in screen. The sign-in itself is not rebuilt; the fragment holds the listener
 * through which FoursquareManager reports account changes.
 */
public class FoursquareWebViewFragment extends CSBaseFragment {

    public interface OnFoursquareAccountChangedListener {
        void onAuthenticationChanged(int mode);
    }
}
