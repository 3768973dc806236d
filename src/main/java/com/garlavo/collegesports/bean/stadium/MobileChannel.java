/*
 * Pairs a display title with an SVM channel object; the channel can be set but not read back here.
 */
package com.garlavo.collegesports.bean.stadium;

import com.cisco.svm.channel.SVMChannel;

public class MobileChannel {
    private String mTitle;
    private SVMChannel mSvmChannel;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setSvmChannel(SVMChannel svmChannel) {
        mSvmChannel = svmChannel;
    }
}
