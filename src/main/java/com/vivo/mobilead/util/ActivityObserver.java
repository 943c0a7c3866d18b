package com.vivo.mobilead.util;

/**
 * Something bound to an activity that is let go when the activity is destroyed.
 */
public interface ActivityObserver {
    void release();
}
