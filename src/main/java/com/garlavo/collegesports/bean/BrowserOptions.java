package com.garlavo.collegesports.bean;

import android.content.res.Resources;

/**
 * A link to open and how. Every link opens in the device's browser: the configured browser kind
 * is not read, and the title (an in-app browser's) is only kept.
 */
public class BrowserOptions {
    private String mLink;

    private String mTitle;

    public static BrowserOptions parse(String text) {
        return new BrowserOptions();
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public void setTitle(Resources resources, int resId) {
        mTitle = resources.getString(resId);
    }
}
