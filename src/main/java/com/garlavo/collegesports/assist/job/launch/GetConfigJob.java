/*
 * Fetches the configuration feed and builds a DynamicConfiguration through its JSONObject
 * constructor, by way of FeedJob.
 */
package com.garlavo.collegesports.assist.job.launch;

import com.garlavo.common.connection.HttpDataTask;
import com.garlavo.framework.application.data.DynamicConfiguration;

public class GetConfigJob extends FeedJob<DynamicConfiguration> {

    public GetConfigJob(String url, HttpDataTask.CacheMode cacheMode) {
        super(url, cacheMode, DynamicConfiguration.class);
    }
}
