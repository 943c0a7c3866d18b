package app.api;

import android.content.Context;

import ad.AdType;

/**
 * What the host hands a DL view tree: its Context, file loader, players and listeners, and the
 * touch settings (min count is the touch slop, max count 2 means multi-touch).
 */
public class ApiFacade {

    public final Context context;
    public FileLoader fileLoader;
    public boolean enabled;
    public String name;
    public int minCount;
    public int maxCount;
    public int level;
    public Player player;
    public PlayerControl controller;
    public ViewListener listener;
    public AdType helper;

    public ApiFacade(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public FileLoader getFileLoader() {
        return fileLoader;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Player getPlayer() {
        return player;
    }

    public PlayerControl getController() {
        return controller;
    }

    public ViewListener getListener() {
        return listener;
    }

    public AdType getHelper() {
        return helper;
    }

}
