// Stand-in for Cisco StadiumVision Mobile's StadiumVisionMobile, written for this project.
package com.cisco.svm.app;

import com.cisco.svm.channel.SVMChannel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StadiumVisionMobile {
    private static JSONObject sConfig = new JSONObject();
    /** Stream lines "Data|Video|File:name" of the venue that SVMSender plays; null: none. */
    private static List<String> sVenue;

    public static SVMStatus start() { return new SVMStatus(); }

    public static void onResume() { }

    public static void onPause() { }

    public static JSONObject getConfig() { return sConfig; }

    public static void setVenue(List<String> stream) { sVenue = stream; }

    public static boolean isConnectedToVenue() { return sVenue != null; }

    public static SVMChannel[] getDataChannelArray() { return channels("Data:"); }

    public static SVMChannel[] getVideoChannelArray() { return channels("Video:"); }

    public static SVMChannel[] getFileChannelArray() { return channels("File:"); }

    private static SVMChannel[] channels(String type) {
        List<SVMChannel> list = new ArrayList<>();
        if (sVenue != null) {
            for (String line : sVenue) {
                if (line.startsWith(type)) list.add(new SVMChannel(line.substring(type.length()).trim()));
            }
        }
        return list.toArray(new SVMChannel[0]);
    }
}
