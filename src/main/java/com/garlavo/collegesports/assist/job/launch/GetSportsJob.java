/*
 * Fetches the sports feed and parses it into a Sports bean list.
 */
package com.garlavo.collegesports.assist.job.launch;

import com.garlavo.collegesports.bean.Sports;
import com.garlavo.common.connection.HttpDataTask;

public class GetSportsJob extends FeedJob<Sports> {

    public GetSportsJob(String url, HttpDataTask.CacheMode cacheMode) {
        super(url, cacheMode, Sports.class);
    }
}
