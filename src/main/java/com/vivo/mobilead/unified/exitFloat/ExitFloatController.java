package com.vivo.mobilead.unified.exitFloat;

/**
 * Whether the floating ad shown when the user leaves the app may be used; the ad server can
 * turn it off.
 */
public class ExitFloatController {

    private static final ExitFloatController INSTANCE = new ExitFloatController();

    private volatile boolean enabled = true;

    private ExitFloatController() {
    }

    public static ExitFloatController getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
