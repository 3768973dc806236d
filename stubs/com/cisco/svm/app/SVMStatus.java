// Stand-in for Cisco StadiumVision Mobile's SVMStatus, written for this project.
package com.cisco.svm.app;

public class SVMStatus {
    public boolean ok = true;
    public String error;
}
