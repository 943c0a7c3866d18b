package com.vivo.unionsdk.open;

public final class VivoConstants {
    private VivoConstants() {
    }

    /** Where {@code jumpTo} leads inside the service app. */
    public enum JumpType {
        FORUM,
        SECRETARY
    }
}
