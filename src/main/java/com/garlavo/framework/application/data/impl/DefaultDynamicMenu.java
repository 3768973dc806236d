/*
 * Turns a menu JSON object into an ordered list of items, built once in the constructor. Each item
 * wraps one element of the "items" array and reads its title and page id on demand.
 */
package com.garlavo.framework.application.data.impl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DefaultDynamicMenu {
    private final List<Item> mItems = new ArrayList<>();

    public DefaultDynamicMenu(JSONObject json) {
        JSONArray items = json.optJSONArray("items");
        // A missing "items" array leaves the list empty; the null check sits in the loop
        // condition.
        for (int i = 0; items != null && i < items.length(); i++) {
            mItems.add(new Item(items.optJSONObject(i)));
        }
    }

    /**
     * Returns the list field itself rather than a copy, so a change made by a caller alters the
     * menu.
     */
    public List<Item> getItems() {
        return mItems;
    }

    public static class Item {
        private final JSONObject mJson;

        Item(JSONObject json) {
            mJson = json;
        }

        public String getTitle() {
            return mJson.optString("title");
        }

        /** A page id of the built-in configuration. */
        public String getPage() {
            return mJson.optString("page");
        }
    }
}
