// Stand-in for Android's hidden Predicate (gone from Android 15), written for this project.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
