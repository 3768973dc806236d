/*
 * Loads the bundled configuration.json from assets when the manager is created, and keeps a
 * dynamic configuration that callers set later. Url and param lookups ask the dynamic
 * configuration first and fall back to the built-in one when it is absent or has no value. Setting
 * the dynamic configuration tells every registered listener before the call returns.
 * NLConfigurations is a static front end over the default instance, and tabs, pages and the feed
 * address come only from the built-in configuration. onCreate must run before any lookup, because
 * mBuiltIn is assigned only there.
 */
package com.garlavo.framework.application.manager;

import android.app.Application;

import com.garlavo.framework.application.BaseManager;
import com.garlavo.framework.application.data.BuiltInConfiguration;
import com.garlavo.framework.application.data.DynamicConfiguration;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The built-in configuration (assets) and the dynamic one (the feed), which answers first.
 */
public class ConfigurationManager extends BaseManager {
    /**
     * Null until onCreate has read the asset.
     */
    private BuiltInConfiguration mBuiltIn;
    /**
     * Null until setDynamicConfiguration is first called. Every lookup reads it without a lock,
     * which is why it is volatile.
     */
    private volatile DynamicConfiguration mDynamic;
    /**
     * A copy-on-write list lets a listener register while setDynamicConfiguration is iterating;
     * the loop walks the snapshot taken when it began.
     */
    private final List<OnDynamicConfigurationChangedListener> mListeners = new CopyOnWriteArrayList<>();

    public interface OnDynamicConfigurationChangedListener {
        void onDynamicConfigurationChanged(ConfigurationManager source, DynamicConfiguration configuration, boolean changedManually);
    }

    public static ConfigurationManager getDefault() {
        return (ConfigurationManager) NLManagers.getManager("lib.manager.configuration");
    }

    @Override
    protected void onCreate(Application application) {
        super.onCreate(application);
        // The "\\A" delimiter matches only the start of input, so next() returns the whole stream
        // as one token. Any failure to open, read or parse, including an empty file, becomes an
        // IllegalStateException, so a bad asset stops the manager from being created.
        try (InputStream in = application.getAssets().open("configuration.json")) {
            mBuiltIn = new BuiltInConfiguration(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Loaded by a launch that went through; after a failed one the launch loads again. */
    public boolean isConfigurationLoaded() {
        // Returns true only when both hold; a dynamic configuration alone, set during a launch
        // that never finished, is not enough.
        return mDynamic != null && ApplicationManager.getDefault().isApplicationInitialized();
    }

    public String getParam(String id, String name) {
        // Falls back one value at a time. Example: dynamic params {a:1}, built-in {a:0,b:2}:
        // getParam(id,"a") gives "1" and getParam(id,"b") gives "2".
        String value = mDynamic != null ? mDynamic.getParam(id, name) : null;
        return value != null ? value : mBuiltIn.getParam(id, name);
    }

    public String getUrl(String id) {
        String url = mDynamic != null ? mDynamic.getUrl(id) : null;
        return url != null ? url : mBuiltIn.getUrl(id);
    }

    /** Applies the configuration; listeners are told on the caller's thread. */
    public void setDynamicConfiguration(DynamicConfiguration configuration, boolean changedManually) {
        // The field is assigned before listeners run, so a listener reading through this manager
        // already sees the new values. Passing null clears it, and lookups then use the built-in
        // configuration only.
        mDynamic = configuration;
        // Listeners run in registration order; an exception thrown by one stops the loop and
        // reaches the caller.
        for (OnDynamicConfigurationChangedListener listener : mListeners) {
            listener.onDynamicConfigurationChanged(this, configuration, changedManually);
        }
    }

    public void registerOnDynamicConfigurationChangedListener(OnDynamicConfigurationChangedListener listener) {
        mListeners.add(listener);
    }

    /**
     * Each call looks up the default manager again through getDefault.
     */
    public static final class NLConfigurations {
        /** A param of "nl.app.settings". */
        public static String getParam(String name) {
            return getParam("nl.app.settings", name);
        }

        public static String getParam(String id, String name) {
            return getDefault().getParam(id, name);
        }

        public static String getUrl(String id) {
            return getDefault().getUrl(id);
        }

        /**
         * Reads mBuiltIn directly, so a dynamic configuration never overrides tabs, pages or the
         * feed.
         */
        public static List<BuiltInConfiguration.Tab> getTabs(String id) {
            return getDefault().mBuiltIn.getTabs(id);
        }

        public static BuiltInConfiguration.Page getPage(String id) {
            return getDefault().mBuiltIn.getPage(id);
        }

        public static String getDynamicConfigurationFeed() {
            return getDefault().mBuiltIn.getFeed();
        }
    }
}
