package com.garlavo.collegesports.application.manager.impl;

import com.garlavo.collegesports.application.manager.CSBaseSettingsManager;

/** Bound by CSApplication; nothing here calls it. */
public class FontSizeManager extends CSBaseSettingsManager {
}
