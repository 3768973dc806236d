/*
 * Names the three kinds of stadium channel: data, video and file.
 */
package com.garlavo.collegesports.bean.stadium;

public enum ChannelType {
    Data, Video, File
}
