package com.vivo.unionsdk;

/**
 * Tells the game's own activities from the SDK's.
 */
public final class ActivityChecker {
    private static final String[] SDK_PACKAGES = {"com.vivo.unionsdk.", "com.vivo.sdkplugin."};

    private ActivityChecker() {
    }

    private static boolean isSdkActivity(String className) {
        for (String prefix : SDK_PACKAGES) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** True for an activity of the game (not one the SDK shows). */
    public static boolean isMainActivity(String className) {
        return className != null && !isSdkActivity(className);
    }

    /** True for an activity whose results the SDK tracks: the game's own. */
    public static boolean isTargetActivity(String className) {
        return isMainActivity(className);
    }
}
