package com.garlavo.collegesports.bean;

import org.json.JSONObject;

/**
 * One item of the Instagram feed: its image and the link that the host opens.
 */
public class Instagram {
    private final String mImageUrl;

    private final String mLink;

    public Instagram(JSONObject json) {
        mImageUrl = json.optString("image", null);
        mLink = json.optString("link", null);
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLink() {
        return mLink;
    }
}
