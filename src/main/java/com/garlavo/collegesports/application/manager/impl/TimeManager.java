package com.garlavo.collegesports.application.manager.impl;

import com.garlavo.collegesports.application.manager.CSBaseManager;

/** Bound by CSApplication; nothing here calls it. */
public class TimeManager extends CSBaseManager {
}
