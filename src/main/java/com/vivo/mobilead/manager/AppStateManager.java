package com.vivo.mobilead.manager;

/**
 * Whether the host app is in front, as the activity callbacks report it.
 */
public class AppStateManager {

    private static final AppStateManager INSTANCE = new AppStateManager();

    private volatile boolean foreground;
    private volatile long lastResumeTime;
    private volatile long lastPauseTime;

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void onResumed() {
        lastResumeTime = System.currentTimeMillis();
    }

    public void onPaused() {
        lastPauseTime = System.currentTimeMillis();
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /**
     * True while an activity of the app is resumed, so that a screen such as the installer
     * may be opened.
     */
    public boolean isReady() {
        return foreground && lastResumeTime >= lastPauseTime;
    }
}
