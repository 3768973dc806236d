package com.garlavo.collegesports.application.manager.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.garlavo.collegesports.application.manager.CSBaseManager;
import com.garlavo.common.connection.HttpDataTask;
import com.garlavo.framework.application.BaseManager;

import java.io.IOException;

public class MediaManager extends CSBaseManager {

    public static MediaManager getDefault() {
        return (MediaManager) BaseManager.NLManagers.getManager("lib.manager.media");
    }

    /**
     * Loads the image off the main thread and shows it on it. The url is kept as the view's tag, so
     * a recycled view shows only its last image. A null url clears the image.
     */
    public void fetchImage(final String url, final ImageView view) {
        view.setImageDrawable(null);
        view.setTag(url);
        if (url != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap = loadImage(url);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (url.equals(view.getTag())) {
                                    view.setImageBitmap(bitmap);
                                }
                            }
                        });
                    } catch (IOException ignored) {
                    }
                }
            }).start();
        }
    }

    /** Loads the image at url; null when the bytes are not an image. */
    public static Bitmap loadImage(String url) throws IOException {
        byte[] data = new HttpDataTask(url, HttpDataTask.CacheMode.READ_CACHE_IF_NEEDED).execute();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
