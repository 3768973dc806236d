/*
 * Loads the Instagram feed whose URL comes from the configuration. It turns each item into an
 * Instagram bean and reports the list through the callback.
 */
package com.garlavo.collegesports.dp.impl;

import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.bean.Instagram;
import com.garlavo.collegesports.dp.CSDataProvider;
import com.garlavo.collegesports.dp.CSDataProviderCallback;
import com.garlavo.framework.application.manager.ConfigurationManager.NLConfigurations;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The Instagram feed: {"items": [{"image": url, "link": url}]}.
 */
public class InstagramDP extends CSDataProvider {

    public void loadInstagram(CSDataProviderCallback<List<Instagram>> callback) {
        // loadFeed drops any earlier load of this provider before starting this one.
        loadFeed(NLConfigurations.getUrl(CSConstants_Common.NLID_FEED_INSTAGRAM), callback, new Parser<List<Instagram>>() {
            @Override
            public List<Instagram> parse(JSONObject json) throws JSONException {
                // A missing "items" array throws JSONException, which fails the job, so the
                // callback gets onError instead of onPostExecute.
                JSONArray items = json.getJSONArray("items");
                List<Instagram> result = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    // Items keep the feed's order; an item without image or link gives a bean with
                    // null there. Example: two items give a list of two.
                    result.add(new Instagram(items.getJSONObject(i)));
                }
                return result;
            }
        });
    }
}
