// Stand-in for Cisco StadiumVision Mobile's SVMSender, written for this project.
package com.cisco.svm_sender;

import com.cisco.svm.app.StadiumVisionMobile;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public class SVMSender {
    /** Plays a venue; its channels are the file's lines, none when it can't be read. */
    public void start(String path) {
        try {
            StadiumVisionMobile.setVenue(Files.readAllLines(Paths.get(path)));
        } catch (Exception e) {
            StadiumVisionMobile.setVenue(new ArrayList<String>());
        }
    }

    public void stop() { StadiumVisionMobile.setVenue(null); }
}
