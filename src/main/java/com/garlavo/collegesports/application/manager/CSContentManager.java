package com.garlavo.collegesports.application.manager;

/** Keeps a content that the launch loaded. */
public abstract class CSContentManager<T> extends CSBaseManager {
    private T mContent;

    public void setContent(T content) {
        mContent = content;
    }
}
