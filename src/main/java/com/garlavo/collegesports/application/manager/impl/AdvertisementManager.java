/*
 * Holds the ads feed JSON that the launch hands over through setContent.
 */
package com.garlavo.collegesports.application.manager.impl;

import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.application.manager.CSContentManager;
import com.garlavo.framework.application.BaseManager;

import org.json.JSONObject;

/** The ads feed. */
public class AdvertisementManager extends CSContentManager<JSONObject> {

    /**
     * Looks up the instance bound under MANAGER_ADVERTISEMENT; a ClassCastException follows if
     * another manager type is bound under that name.
     */
    public static AdvertisementManager getDefault() {
        return (AdvertisementManager) BaseManager.NLManagers.getManager(CSConstants_Common.MANAGER_ADVERTISEMENT);
    }
}
