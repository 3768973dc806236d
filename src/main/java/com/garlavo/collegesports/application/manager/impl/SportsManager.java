/*
 * Keeps the sports and custom tabs from the launch and picks the current sport. It matches the key
 * stored in preferences against the loaded list and falls back to the first sport.
 */
package com.garlavo.collegesports.application.manager.impl;

import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.application.manager.CSBaseSettingsManager;
import com.garlavo.collegesports.bean.Sports;
import com.garlavo.framework.application.BaseManager;

import org.json.JSONObject;

/** Keeps the launch's sports and custom tabs. */
public class SportsManager extends CSBaseSettingsManager {
    private Sports mSports;
    private JSONObject mCustomTabs;

    public static SportsManager getDefault() {
        return (SportsManager) BaseManager.NLManagers.getManager(CSConstants_Common.MANAGER_SPORTS);
    }

    public void setSports(Sports sports) {
        mSports = sports;
    }

    public Sports getSports() {
        return mSports;
    }

    public void setCustomTabs(JSONObject customTabs) {
        mCustomTabs = customTabs;
    }

    /** The sport stored under SETTINGS_SPORT_ID, else the first; null without sports. */
    public Sports.Sport getCurrentSport() {
        // With no feed, or an empty sports list, there is nothing to fall back to.
        if (mSports == null || mSports.getSports().isEmpty()) {
            return null;
        }
        // May be null when no sport was ever stored; no key then matches.
        String key = getPreferences().getString(CSConstants_Common.SETTINGS_SPORT_ID, null);
        for (Sports.Sport sport : mSports.getSports()) {
            // Keys come from getString and are never null, so a null stored key simply matches
            // nothing.
            if (sport.getKey().equals(key)) {
                return sport;
            }
        }
        // Example: stored "FB" with sports ALL and MBB finds no match, so ALL, the first, is
        // returned.
        return mSports.getSports().get(0);
    }
}
