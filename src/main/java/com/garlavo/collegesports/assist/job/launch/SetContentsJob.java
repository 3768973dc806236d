/*
 * Copies the launch feeds' results, set into the public fields beforehand, into the managers that
 * keep them. Nothing is checked: each field is stored as it is.
 */
package com.garlavo.collegesports.assist.job.launch;

import com.garlavo.collegesports.application.manager.impl.AdvertisementManager;
import com.garlavo.collegesports.application.manager.impl.OemsManager;
import com.garlavo.collegesports.application.manager.impl.SchoolsManager;
import com.garlavo.collegesports.application.manager.impl.SportsManager;
import com.garlavo.collegesports.bean.OEMS;
import com.garlavo.collegesports.bean.Sports;
import com.garlavo.common.assist.job.Job;
import com.garlavo.framework.application.data.impl.DefaultDynamicMenu;
import com.garlavo.framework.application.manager.ApplicationManager;

import org.json.JSONObject;

public class SetContentsJob extends Job<Void> {
    /**
     * Each public field is filled by the launch before the job runs; a field left unset stays
     * null.
     */
    public JSONObject ads;
    public JSONObject schools;
    public JSONObject customTabs;
    public OEMS oems;
    public DefaultDynamicMenu menu;
    /** AuthenticationManager's own state: nothing to hand back. */
    public Boolean authentication;
    public Sports sports;

    @Override
    protected Void onExecute() {
        // A null field replaces whatever that manager held before, so a failed feed clears the
        // manager's old content.
        AdvertisementManager.getDefault().setContent(ads);
        SchoolsManager.getDefault().setContent(schools);
        OemsManager.getDefault().setContent(oems);
        SportsManager.getDefault().setSports(sports);
        // The custom tabs go to SportsManager, next to the sports they belong with.
        SportsManager.getDefault().setCustomTabs(customTabs);
        ApplicationManager.getDefault().setMenu(menu);
        return null;
    }
}
