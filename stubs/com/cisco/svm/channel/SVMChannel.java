// Stand-in for Cisco StadiumVision Mobile's SVMChannel, written for this project.
package com.cisco.svm.channel;

public class SVMChannel {
    private String mName;

    public SVMChannel(String name) { mName = name; }

    public String getName() { return mName; }
}
