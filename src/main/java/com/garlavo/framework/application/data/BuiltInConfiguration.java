/*
 * Reads the app's bundled configuration JSON. On top of the url, param and redirect lookups it
 * inherits, it returns the feed address, lists of tabs keyed by id, and pages keyed by id. Each
 * getter reads the JSON held by the base class at call time, so nothing is cached, and a missing
 * section yields null rather than an exception.
 */
package com.garlavo.framework.application.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuiltInConfiguration extends DynamicConfiguration {

    public BuiltInConfiguration(JSONObject json) {
        super(json);
    }

    public String getFeed() {
        return optString(mJson, "feed");
    }

    /**
     * Returns null when "tabs" or the array under the id is missing, and an empty list for an
     * empty array; element order is kept.
     */
    public List<Tab> getTabs(String id) {
        JSONObject tabs = mJson.optJSONObject("tabs");
        JSONArray array = tabs != null ? tabs.optJSONArray(id) : null;
        if (array == null) {
            return null;
        }
        List<Tab> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new Tab(array.optJSONObject(i)));
        }
        return list;
    }

    /**
     * Returns null unless "pages" holds an object under the id. A page without "className" gets an
     * empty class name, because optString returns "" for a missing key.
     */
    public Page getPage(String id) {
        JSONObject pages = mJson.optJSONObject("pages");
        JSONObject page = pages != null ? pages.optJSONObject(id) : null;
        return page != null ? new Page(page.optString("className")) : null;
    }

    public static class Tab {
        private final JSONObject mJson;

        Tab(JSONObject json) {
            mJson = json;
        }

        /**
         * Unlike the base class's optString, JSONObject.optString gives "" rather than null when
         * the key is missing.
         */
        public String getText() {
            return mJson.optString("text");
        }

        public String getDefaultPage() {
            return mJson.optString("defaultPage");
        }
    }

    public static class Page implements Serializable {
        private final String mClassName;

        Page(String className) {
            mClassName = className;
        }

        /** The fragment that shows the page. */
        public String getClassName() {
            return mClassName;
        }
    }
}
