/*
 * Fetches the OEMs feed and parses it into an OEMS bean.
 */
package com.garlavo.collegesports.assist.job.launch;

import com.garlavo.collegesports.bean.OEMS;
import com.garlavo.common.connection.HttpDataTask;

public class GetOEMSJob extends FeedJob<OEMS> {

    public GetOEMSJob(String url, HttpDataTask.CacheMode cacheMode) {
        super(url, cacheMode, OEMS.class);
    }
}
