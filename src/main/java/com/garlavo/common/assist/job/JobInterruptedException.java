package com.garlavo.common.assist.job;

/** A wait that was interrupted (its task was destroyed). */
public class JobInterruptedException extends Exception {
}
