package app.api;

import android.content.Context;

import ad.AdType;

/**
 * Every method body is throw null, so any call here ends in a NullPointerException instead of
 * returning a value.
 */
public class ApiFacade {

    public Context getContext() {
        throw null;
    }

    public FileLoader getFileLoader() {
        throw null;
    }

    public boolean isEnabled() {
        throw null;
    }

    public String getName() {
        throw null;
    }

    public int getMinCount() {
        throw null;
    }

    public int getMaxCount() {
        throw null;
    }

    public void setLevel(int level) {
        throw null;
    }

    public Player getPlayer() {
        throw null;
    }

    public PlayerControl getController() {
        throw null;
    }

    public ViewListener getListener() {
        throw null;
    }

    public AdType getHelper() {
        throw null;
    }

}
