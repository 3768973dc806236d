/*
 * Gives out the current date and time as a fresh Calendar in the default time zone and locale, and
 * is found under "lib.manager.date".
 */
package com.garlavo.framework.application.manager;

import com.garlavo.framework.application.BaseManager;

import java.util.Calendar;

public class DateManager extends BaseManager {

    public static DateManager getDefault() {
        return (DateManager) NLManagers.getManager("lib.manager.date");
    }

    public Calendar getCalendar() {
        return Calendar.getInstance();
    }
}
