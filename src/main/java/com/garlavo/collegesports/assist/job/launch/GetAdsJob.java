/*
 * Fetches the ads feed and returns its JSON object unchanged through FeedJob.
 */
package com.garlavo.collegesports.assist.job.launch;

import com.garlavo.common.connection.HttpDataTask;

import org.json.JSONObject;

public class GetAdsJob extends FeedJob<JSONObject> {

    public GetAdsJob(String url, HttpDataTask.CacheMode cacheMode) {
        super(url, cacheMode, JSONObject.class);
    }
}
