package com.BELBEREN.YLGnmHueTNQH.ads;

/**
 * Told once an ad's work is done.
 */
public interface DoneCallback {
    void O0O0Ooo();
}
