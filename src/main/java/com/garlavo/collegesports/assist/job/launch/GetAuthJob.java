/*
 * Reports as the job's result whether a token is stored, reading preferences on the job's thread.
 */
package com.garlavo.collegesports.assist.job.launch;

import com.garlavo.collegesports.application.manager.impl.AuthenticationManager;
import com.garlavo.common.assist.job.Job;

public class GetAuthJob extends Job<Boolean> {

    @Override
    protected Boolean onExecute() {
        return AuthenticationManager.getDefault().isAuthenticated();
    }
}
