/*
 * Holds the school mapping feed JSON that the launch hands over through setContent.
 */
package com.garlavo.collegesports.application.manager.impl;

import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.application.manager.CSContentManager;
import com.garlavo.framework.application.BaseManager;

import org.json.JSONObject;

/** The school mapping feed. */
public class SchoolsManager extends CSContentManager<JSONObject> {

    /**
     * Looks up the instance bound under MANAGER_SCHOOLS; the cast fails if another manager type is
     * bound there.
     */
    public static SchoolsManager getDefault() {
        return (SchoolsManager) BaseManager.NLManagers.getManager(CSConstants_Common.MANAGER_SCHOOLS);
    }
}
