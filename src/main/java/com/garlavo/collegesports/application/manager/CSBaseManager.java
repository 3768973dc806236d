/*
 * Empty abstract base of the app's managers; it adds nothing to BaseManager.
 */
package com.garlavo.collegesports.application.manager;

import com.garlavo.framework.application.BaseManager;

public abstract class CSBaseManager extends BaseManager {
}
