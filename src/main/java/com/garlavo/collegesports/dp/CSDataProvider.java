package com.garlavo.collegesports.dp;

import android.content.Context;

import com.garlavo.common.assist.job.Job;
import com.garlavo.common.assist.job.JobExecutor;
import com.garlavo.common.assist.task.TaskContext;
import com.garlavo.common.assist.task.TaskError;
import com.garlavo.common.assist.task.impl.JobTask;
import com.garlavo.common.connection.HttpDataTask;
import com.garlavo.framework.ui.dp.DataProviderStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the data providers, made by CSDataProviderFactory. A provider runs one load at a time;
 * a new load or destroy() drops the previous one, which then reports nothing.
 */
public abstract class CSDataProvider {
    Context mContext;

    private JobTask<?> mTask;

    protected interface Parser<T> {
        T parse(JSONObject json) throws JSONException;
    }

    /**
     * Fetches the JSON feed at url off the main thread and reports what the parser makes of it.
     */
    protected <T> void loadFeed(final String url, final CSDataProviderCallback<T> callback, final Parser<T> parser) {
        destroy();
        final JobTask<T> task = new JobTask<T>(new TaskContext(mContext)) {
            @Override
            protected boolean onPreExecute(boolean refreshing) {
                callback.onPreExecute(new DataProviderStatus(refreshing));
                return true;
            }

            @Override
            protected T doInBackground(JobExecutor executor) {
                // A failed job leaves a null result, which goes to onError.
                return executor.execute(new Job<T>() {
                    @Override
                    protected T onExecute() throws Exception {
                        byte[] body = new HttpDataTask(url, HttpDataTask.CacheMode.READ_CACHE_IF_NEEDED).execute();
                        return parser.parse(new JSONObject(new String(body, "UTF-8")));
                    }
                }).result;
            }

            @Override
            protected void onPostExecute(T result, boolean refreshing) {
                callback.onPostExecute(result, new DataProviderStatus(refreshing));
            }

            @Override
            protected void onError(TaskError error, boolean refreshing) {
                callback.onError(new DataProviderStatus(refreshing));
            }
        };
        mTask = task;
        task.execute(callback.isLoaded());
    }

    public void destroy() {
        if (mTask != null) {
            mTask.destroy();
            mTask = null;
        }
    }
}
