/*
 * Fetches the custom tabs feed and returns its JSON object unchanged.
 */
package com.garlavo.collegesports.assist.job.launch;

import com.garlavo.common.connection.HttpDataTask;

import org.json.JSONObject;

public class GetCustomTabsJob extends FeedJob<JSONObject> {

    public GetCustomTabsJob(String url, HttpDataTask.CacheMode cacheMode) {
        super(url, cacheMode, JSONObject.class);
    }
}
