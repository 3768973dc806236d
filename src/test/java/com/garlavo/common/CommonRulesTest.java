/*
 * Robolectric tests of shared helpers: failed jobs and stopped JobTasks, HttpDataTask's fallback
 * to its cache against the local feed server, and FragmentUtil.getCallback's lookup from a child
 * fragment to its parent and then the activity. J and T are minimal Job and JobTask subclasses
 * whose results the tests read. serveAll clears forced server failures after each test.
 */
package com.garlavo.common;

import static org.junit.Assert.*;
import static com.garlavo.common.connection.HttpDataTask.CacheMode.*;

import android.os.Looper;
import android.support.v4.app.*;

import com.garlavo.collegesports.AppTestSupport;
import com.garlavo.common.assist.job.*;
import com.garlavo.common.assist.task.TaskError;
import com.garlavo.common.assist.task.impl.JobTask;
import com.garlavo.common.connection.HttpDataTask;
import com.garlavo.common.util.FragmentUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.*;

import backend.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {
    /**
     * Sleeps 100 ms and then trims its input; a null input makes onExecute throw a
     * NullPointerException, which is how a failing job is produced.
     */
    static class J extends Job<String> {
        final String r;
        J(String r) { this.r = r; }
        protected String onExecute() throws Exception { Thread.sleep(100); return r.trim(); }
    }

    /**
     * go is what onPreExecute answers; got records "r", then the flag passed back, then whether
     * the callback ran on the main looper.
     */
    static class T extends JobTask<String> {
        final boolean go; String got;
        T(boolean go) { super(null); this.go = go; }
        protected boolean onPreExecute(boolean x) { return go; }
        /**
         * Runs a J on the executor from the background step and blocks until its result is ready.
         */
        protected String doInBackground(JobExecutor e) throws JobInterruptedException { return e.await(e.submit(new J("r"))).result; }
        protected void onPostExecute(String s, boolean x) { got = s + x + (Looper.myLooper() == Looper.getMainLooper()); }
        protected void onError(TaskError e, boolean x) { got = "error"; }
    }

    @After
    public void serveAll() {
        System.clearProperty(FeedServer.FAILING);
    }

    @Test
    public void failedJobsAndStoppedTasks() throws Exception {
        JobExecutor e = new JobExecutor();
        // The job throws inside onExecute, and the awaited result reports 1.
        assertEquals(1, e.await(e.submit(new J(null))).getJobResult());

        T off = new T(false), gone = new T(true), done = new T(true);
        // off refuses in onPreExecute, gone is destroyed right after starting, and done runs
        // normally as the timing reference.
        off.execute(); gone.execute(); gone.destroy(); done.execute();
        // the same work started later has called back, so theirs would have arrived too
        AppTestSupport.idleUntil(() -> done.got != null);
        assertNull(off.got);
        // Neither got a callback at all, not even onError.
        assertNull(gone.got);
    }

    @Test
    public void httpCacheOnlyWhenAsked() throws Exception {
        FeedServer.start();
        String url = "http://localhost:8765/menu.json";
        HttpDataTask cached = new HttpDataTask(url, READ_CACHE_IF_NEEDED);
        // The first run succeeds while the server still answers, which fills the cache.
        cached.execute();
        System.setProperty(FeedServer.FAILING, "/menu.json");
        // With the path now answering 500, READ_CACHE_IF_NEEDED falls back to the cached bytes,
        // which match the served file.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/feeds/menu.json")), cached.execute());
        // The failure is matched on the path alone, so ?new also gets 500, but that URL has no
        // cache entry and the error surfaces.
        assertThrows(IOException.class, new HttpDataTask(url + "?new", READ_CACHE_IF_NEEDED)::execute);
    }

    @Test
    public void callbackFromParentFragmentThenActivity() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment parent = new Fragment(), child = new Fragment();
        a.getSupportFragmentManager().beginTransaction().add(parent, "p").commit();
        a.getSupportFragmentManager().executePendingTransactions();
        parent.getChildFragmentManager().beginTransaction().add(child, "c").commit();
        // Executing the pending transactions attaches both fragments before getCallback walks
        // their hierarchy.
        parent.getChildFragmentManager().executePendingTransactions();
        assertSame(parent, FragmentUtil.getCallback(child, Object.class));
        assertSame(a, FragmentUtil.getCallback(child, FragmentActivity.class));
        assertSame(a, FragmentUtil.getCallback(parent, Object.class));
        // getCallback returns the nearest of parent fragment, then activity, that is of the
        // requested type, and null when neither is.
        assertNull(FragmentUtil.getCallback(child, Runnable.class));
    }
}
