/*
 * Fetches the menu feed and builds a DefaultDynamicMenu from it through that class's JSONObject
 * constructor.
 */
package com.garlavo.collegesports.assist.job.launch;

import com.garlavo.common.connection.HttpDataTask;
import com.garlavo.framework.application.data.impl.DefaultDynamicMenu;

public class GetMenuJob extends FeedJob<DefaultDynamicMenu> {

    public GetMenuJob(String url, HttpDataTask.CacheMode cacheMode) {
        super(url, cacheMode, DefaultDynamicMenu.class);
    }
}
