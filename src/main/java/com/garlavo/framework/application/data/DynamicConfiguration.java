package com.garlavo.framework.application.data;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DynamicConfiguration {
    protected final JSONObject mJson;

    public DynamicConfiguration(JSONObject json) {
        mJson = json;
    }

    public String getUrl(String id) {
        return optString(getEntry(id), "url");
    }

    public String getParam(String id, String name) {
        JSONObject entry = getEntry(id);
        return optString(entry != null ? entry.optJSONObject("params") : null, name);
    }

    public String getRedirect() {
        return optString(mJson, "redirect");
    }

    private JSONObject getEntry(String id) {
        JSONObject entries = mJson.optJSONObject("entries");
        return entries != null ? entries.optJSONObject(id) : null;
    }

    /** The value; null when the object or the value is missing. */
    protected static String optString(JSONObject json, String name) {
        return json == null || json.isNull(name) ? null : json.optString(name);
    }

    public static class RedirectParams {
        private final List<String> mHistory = new ArrayList<>();

        /** The device id and version code are not sent: the feeds are static files. */
        public RedirectParams(String deviceId, String appVersionCode) {
        }

        public RedirectParams addHistory(String url) {
            mHistory.add(url);
            return this;
        }

        public boolean inHistory(String url) {
            return mHistory.contains(url);
        }
    }

    public static final class Helper {
        /** The feed to load next; null when there is no redirect or it was loaded already. */
        public static String getRedirectUrl(DynamicConfiguration config, RedirectParams params) {
            String redirect = config.getRedirect();
            return TextUtils.isEmpty(redirect) || params.inHistory(redirect) ? null : redirect;
        }
    }
}
