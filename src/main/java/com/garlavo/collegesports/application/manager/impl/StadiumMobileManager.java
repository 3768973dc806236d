/*
 * Wraps the StadiumVisionMobile SDK for the app: starting it and passing on resume and pause,
 * building its license from the stadium service configuration, and listing its data, video or file
 * channels as MobileChannel beans. start() reports whether the SDK came up, and callers use that
 * result to decide whether to apply the license and the test-only local sender. Test mode, read
 * from the "testMode" parameter, enables that local stream sender and makes isInStadium report
 * true. A lazily created map from file name to full path serves as a cache lookup.
 * getRefreshPeriod reads a configured interval in seconds and returns milliseconds.
 */
package com.garlavo.collegesports.application.manager.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.cisco.svm.app.SVMStatus;
import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.channel.SVMChannel;
import com.cisco.svm_sender.SVMSender;
import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.application.manager.CSBaseManager;
import com.garlavo.collegesports.bean.stadium.ChannelType;
import com.garlavo.collegesports.bean.stadium.MobileChannel;
import com.garlavo.common.application.Log;
import com.garlavo.framework.application.BaseManager;
import com.garlavo.framework.application.manager.ConfigurationManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StadiumMobileManager extends CSBaseManager {

    private static final String TAG = "StadiumMobileManager";
    /**
     * Maps a file's bare name to the full path last cached for it; stays null until the first
     * cacheFile call.
     */
    private Map<String, String> mCacheFiles;
    /**
     * Set by enableLocalSender and stopped by disableLocalSender; null until a sender has been
     * enabled.
     */
    private SVMSender localSender;

    public static StadiumMobileManager getDefault() {
        // Looks up the manager registered under the stadium-mobile key; the cast requires that
        // registration to be this class.
        return (StadiumMobileManager) BaseManager.NLManagers.getManager(CSConstants_Common.MANAGER_STADIUM_MOBILE);
    }

    public boolean start() {
        boolean success = false;
        if (isEnabled()) {
            SVMStatus status = null;
            try {
                // Catching Throwable means any SDK failure, errors included, leaves status null,
                // so start returns false and no status error is logged.
                status = StadiumVisionMobile.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Only a non-null status with ok set gives true; a non-null failing status logs its
            // error.
            if (status != null && status.ok) {
                success = true;
            } else if (status != null) {
                Log.e(TAG, "Error occurred: " + status.error);
            }
        }

        return success;
    }

    public void onResume() {
        if (isEnabled()) {
            try {
                StadiumVisionMobile.onResume();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void onPause() {
        if (isEnabled()) {
            try {
                StadiumVisionMobile.onPause();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void enableLocalSenderForTest() {
        if (isTestMode()) {
            enableLocalSender();
        }
    }

    public void setConfig() {
        String venueName = ConfigurationManager.getDefault().getParam(CSConstants_Common.NLID_SERVICE_STADIUM, "license.venueName");
        String contentOwner = ConfigurationManager.getDefault().getParam(CSConstants_Common.NLID_SERVICE_STADIUM, "license.contentOwner");
        String appDeveloper = ConfigurationManager.getDefault().getParam(CSConstants_Common.NLID_SERVICE_STADIUM, "license.appDeveloper");
        try {
            JSONObject jsonLicense = new JSONObject();
            jsonLicense.put("venueName", venueName);
            jsonLicense.put("contentOwner", contentOwner);
            jsonLicense.put("appDeveloper", appDeveloper);
            // Stores the three license values as one "license" object in the SDK's config,
            // replacing any earlier entry under that key.
            StadiumVisionMobile.getConfig().put("license", jsonLicense);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getMappingCameraName(String camera) {
        // For camera "Cam1" this reads "textMapping.Cam1"; a missing or empty mapping falls back
        // to the raw camera name.
        String mappingCameraName = ConfigurationManager.getDefault().getParam(CSConstants_Common.NLID_SERVICE_STADIUM, "textMapping." + camera);
        if (TextUtils.isEmpty(mappingCameraName)) {
            mappingCameraName = camera;
        }
        return mappingCameraName;
    }

    private boolean isEnabled() {
        return true;
    }

    private boolean isTestMode() {
        // Only a value equal to "true", ignoring case, turns test mode on; null or any other value
        // leaves it off.
        return "true".equalsIgnoreCase(ConfigurationManager.getDefault().getParam(CSConstants_Common.NLID_SERVICE_STADIUM, "testMode"));
    }

    public List<MobileChannel> getChannels(ChannelType type) {
        SVMChannel[] array = null;
        // A type outside the three handled cases leaves array null, so the result is null.
        switch (type) {
            case Data:
                array = StadiumVisionMobile.getDataChannelArray();
                break;

            case Video:
                array = StadiumVisionMobile.getVideoChannelArray();
                break;

            case File:
                array = StadiumVisionMobile.getFileChannelArray();
                break;

            default:
                break;

        }

        return convertSVMChannelToMobileChannel(array);
    }

    private List<MobileChannel> convertSVMChannelToMobileChannel(SVMChannel[] array) {
        List<MobileChannel> channels = null;
        // A null or empty array gives null rather than an empty list, so callers must null-check.
        if (array != null && array.length > 0) {
            channels = new ArrayList<>();
            for (SVMChannel svmChannel : array) {
                MobileChannel mobileChannel = new MobileChannel();
                // The SDK channel's name becomes the title, and the SDK channel itself is kept on
                // the bean.
                mobileChannel.setTitle(svmChannel.getName());
                mobileChannel.setSvmChannel(svmChannel);
                channels.add(mobileChannel);
            }
        }

        return channels;
    }

    @SuppressLint("SdCardPath")
    public void enableLocalSender() {
        localSender = new SVMSender();
        // Starts the sender on the fixed path /sdcard/svm.stream.
        localSender.start("/sdcard/svm.stream");
    }

    public void disableLocalSender() {
        if (localSender != null) {
            localSender.stop();
        }
    }

    public boolean isInStadium() {
        // Test mode reports true without asking the SDK about the venue connection.
        return (isTestMode()) ? true : StadiumVisionMobile.isConnectedToVenue();
    }

    public void resetFileCache() {
        if (mCacheFiles != null) {
            // Empties the map but keeps it, so later lookups return null rather than hitting the
            // no-cache branch.
            mCacheFiles.clear();
        }
    }

    public void cacheFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            // Keyed by bare name, so "/a/x.png" and "/b/x.png" share key "x.png" and the later
            // call overwrites the earlier path.
            String fileName = new File(filePath).getName();
            if (mCacheFiles == null) {
                mCacheFiles = new HashMap<>();
            }
            mCacheFiles.put(fileName, filePath);
        }
    }

    public String getCachedFilePath(String originFilePath) {
        // Null or empty input comes back unchanged; with no cache yet the result is null;
        // otherwise the name is matched, e.g. "img/x.png" returns the cached "/a/x.png", or null
        // if absent.
        if (!TextUtils.isEmpty(originFilePath)) {
            if (mCacheFiles != null) {
                String fileName = new File(originFilePath).getName();
                originFilePath = mCacheFiles.get(fileName);
            } else {
                originFilePath = null;
            }
        }

        return originFilePath;
    }

    public long getRefreshPeriod() {
        String refreshPeriodConfig = ConfigurationManager.getDefault().getParam(CSConstants_Common.NLID_SERVICE_STADIUM, "interval");
        // Default of 60000 ms, used when the parameter is missing or not a whole number.
        long refreshPeriod = 60000l;

        try {
            // The setting is in seconds: "30" gives 30000 ms; a null or non-numeric value throws,
            // is ignored, and keeps the default.
            refreshPeriod = Long.parseLong(refreshPeriodConfig) * 1000;
        } catch (Exception ignored) {
        }

        return refreshPeriod;
    }

}
