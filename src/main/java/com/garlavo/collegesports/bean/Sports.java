/*
 * Parses the sports feed into an ordered list of key and name pairs. The first entry is what
 * SportsManager falls back to.
 */
package com.garlavo.collegesports.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The sports feed: {"sports":[{"key":"ALL","name":"All Sports"},...]}. */
public class Sports {
    private final List<Sport> mSports = new ArrayList<>();

    public Sports(JSONObject json) throws JSONException {
        // A missing "sports" array throws JSONException.
        JSONArray items = json.getJSONArray("sports");
        for (int i = 0; i < items.length(); i++) {
            mSports.add(new Sport(items.getJSONObject(i)));
        }
    }

    public List<Sport> getSports() {
        return mSports;
    }

    /**
     * Serializable, so a single Sport can be serialized apart from its list.
     */
    public static class Sport implements Serializable {
        private final String mKey;
        private final String mName;

        Sport(JSONObject json) throws JSONException {
            // Both fields are required: getString throws when either is absent, so keys are never
            // null.
            mKey = json.getString("key");
            mName = json.getString("name");
        }

        public String getKey() {
            return mKey;
        }

        public String getName() {
            return mName;
        }
    }
}
