/*
 * Parses the OEMs feed into a fixed array of OEM ids, in the feed's order.
 */
package com.garlavo.collegesports.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The OEMs feed: {"oems":[{"oemId":"3"},...]}. */
public class OEMS {
    private final OEM[] mOEMs;

    public OEMS(JSONObject json) throws JSONException {
        JSONArray items = json.getJSONArray("oems");
        // The array is sized to the feed, so an empty "oems" array gives an empty array, not null.
        mOEMs = new OEM[items.length()];
        for (int i = 0; i < mOEMs.length; i++) {
            // A missing "oemId" in any item throws JSONException and fails the whole parse.
            mOEMs[i] = new OEM(items.getJSONObject(i).getString("oemId"));
        }
    }

    public OEM[] getOEMs() {
        return mOEMs;
    }

    public static class OEM {
        private final String mOemId;

        OEM(String oemId) {
            mOemId = oemId;
        }

        public String getOemId() {
            return mOemId;
        }
    }
}
