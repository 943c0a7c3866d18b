package com.BELBEREN.bridge;

/**
 * Instance access to the bridge calls that the floating menu and privacy dialog use; each hands
 * on to NativeBridge.
 */
public class SdkBridge {
    private static final SdkBridge INSTANCE = new SdkBridge();

    public static SdkBridge getInstance() {
        return INSTANCE;
    }

    public void openUserAgreement() {
        NativeBridge.openUserAgreement();
    }

    public void openPrivacyPolicy() {
        NativeBridge.openPrivacyPolicy();
    }

    public void openMoreGame() {
        NativeBridge.openMoreGame();
    }

    public String getConfigVigameValue(String key) {
        return NativeBridge.getConfigVigameValue(key);
    }
}
