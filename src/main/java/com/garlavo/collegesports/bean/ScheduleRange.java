package com.garlavo.collegesports.bean;

/**
 * The seasons from the first to the current one, each named by the year it starts in.
 */
public class ScheduleRange {
    private final int mStart;

    private final int mCurrent;

    public ScheduleRange(int start, int current) {
        mStart = start;
        mCurrent = current;
    }

    public int getStart() {
        return mStart;
    }

    public int getCurrent() {
        return mCurrent;
    }

    public int getCount() {
        return mCurrent - mStart + 1;
    }
}
