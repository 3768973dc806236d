/*
 * execute fetches the URL, writes the body to a cache file named from the URL's hash in the
 * directory given to setCacheDir, and returns the body. When the fetch throws an IOException and
 * the mode is READ_CACHE_IF_NEEDED, the last cached body is returned instead.
 */
package com.garlavo.common.connection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An HTTP GET (an error status throws) whose body is kept in the cache dir; with
 * READ_CACHE_IF_NEEDED a failed GET gives the kept body.
 */
public class HttpDataTask {
    public enum CacheMode { READ_CACHE_IF_NEEDED }

    private static File sCacheDir;
    private final String mUrl;
    private final CacheMode mCacheMode;

    public HttpDataTask(String url, CacheMode mode) {
        mUrl = url;
        mCacheMode = mode;
    }

    public static void setCacheDir(File dir) {
        sCacheDir = dir;
    }

    public byte[] execute() throws IOException {
        // The name is the hex of the URL string's hashCode; for example a URL of "a" hashes to 97
        // and gives "http_61".
        File cache = new File(sCacheDir, "http_" + Integer.toHexString(String.valueOf(mUrl).hashCode()));
        byte[] body;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
            try {
                // getInputStream throws an IOException for an error status such as 404, which
                // leads to the cache path below.
                body = read(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            if (mCacheMode == CacheMode.READ_CACHE_IF_NEEDED && cache.isFile()) {
                return read(new FileInputStream(cache));
            }
            // Without the cache mode or a cache file, the original exception is rethrown.
            throw e;
        }
        // The cache is written only after a complete read; a failed write throws even though the
        // body was fetched.
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(body);
        }
        return body;
    }

    private static byte[] read(InputStream in) throws IOException {
        // The stream is closed when reading ends, the cache file's stream included.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
