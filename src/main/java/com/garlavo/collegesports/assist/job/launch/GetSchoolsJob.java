/*
 * Fetches the school mapping feed and returns its JSON object unchanged.
 */
package com.garlavo.collegesports.assist.job.launch;

import com.garlavo.common.connection.HttpDataTask;

import org.json.JSONObject;

public class GetSchoolsJob extends FeedJob<JSONObject> {

    public GetSchoolsJob(String url, HttpDataTask.CacheMode cacheMode) {
        super(url, cacheMode, JSONObject.class);
    }
}
