package com.garlavo.collegesports.application.manager.impl;

import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.application.manager.CSContentManager;
import com.garlavo.collegesports.bean.OEMS;
import com.garlavo.framework.application.BaseManager;

/** The OEMs of a conference app (null without an OEMs feed). */
public class OemsManager extends CSContentManager<OEMS> {

    public static OemsManager getDefault() {
        return (OemsManager) BaseManager.NLManagers.getManager(CSConstants_Common.MANAGER_OEMS);
    }
}
