/*
 * Loads the sponsor logo image on the job's thread and hands it to the launch screen's branding
 * view on the UI thread.
 */
package com.garlavo.collegesports.assist.job.launch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.application.manager.impl.MediaManager;
import com.garlavo.common.assist.job.Job;

/** Shows the sponsor logo on the launch screen; nothing without a url. */
public class ShowSponsorAdsJob extends Job<Bitmap> {
    private final Activity mActivity;
    private final String mUrl;

    public ShowSponsorAdsJob(Activity activity, String url) {
        mActivity = activity;
        mUrl = url;
    }

    @Override
    protected Bitmap onExecute() throws Exception {
        if (mUrl == null) {
            return null;
        }
        // Throws IOException when the fetch fails; yields null when the bytes don't decode, which
        // then clears the view.
        final Bitmap bitmap = MediaManager.loadImage(mUrl);
        // Views may only be touched on the UI thread, so the bitmap is posted there while the job
        // still returns it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((ImageView) mActivity.findViewById(R.id.launch_branding)).setImageBitmap(bitmap);
            }
        });
        return bitmap;
    }
}
