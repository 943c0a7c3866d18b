package app.util;

import java.util.Random;

import app.core.AppContextHolder;

/**
 * Sampling of the stats that are sent only for a share of the events.
 */
public final class RandomHelper {
    private static final Random RANDOM = new Random();

    private RandomHelper() {
    }

    /**
     * True for a share of the calls: the SDK setting "sampleRate" in percent, all when unset.
     */
    public static boolean shouldSample() {
        int percent = AppContextHolder.getInstance().getSettings().optInt("sampleRate", 100);
        return RANDOM.nextInt(100) < percent;
    }
}
