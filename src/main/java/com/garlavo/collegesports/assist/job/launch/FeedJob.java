package com.garlavo.collegesports.assist.job.launch;

import com.garlavo.common.assist.job.Job;
import com.garlavo.common.connection.HttpDataTask;

import org.json.JSONObject;

/** Loads a JSON feed: the JSONObject, or a T made by T(JSONObject). Fails when it can't be had or read. */
public abstract class FeedJob<T> extends Job<T> {
    private final String mUrl;
    private final HttpDataTask.CacheMode mCacheMode;
    private final Class<T> mType;

    protected FeedJob(String url, HttpDataTask.CacheMode cacheMode, Class<T> type) {
        mUrl = url;
        mCacheMode = cacheMode;
        mType = type;
    }

    @Override
    protected T onExecute() throws Exception {
        Object json = new JSONObject(new String(new HttpDataTask(mUrl, mCacheMode).execute(), "UTF-8"));
        return mType.isInstance(json) ? mType.cast(json) : mType.getConstructor(JSONObject.class).newInstance(json);
    }
}
