package com.vivo.mobilead.model;

/**
 * Constants of the ad server's protocol.
 */
public class HttpMethods {

    /** The ad server's address for ad lists; not given in the code, so set by the host. */
    public static String AD_URL = "";

    /** The ad server's address for one ad's click settings; not given in the code, so set by the host. */
    public static String CLICK_CONFIG_URL = "";

    /** Kinds of click, as reported with a click. */
    public static final class ClickConfig {
        public static final int DEFAULT = 0;
        public static final int CLICK = 1;
        public static final int value = CLICK;
        public static final int adType = CLICK;
        public static final int clickType = CLICK;
    }

    /** Ad events that are reported. */
    public static final class AdModel {
        public static final int CLICK = 1;
        public static final int VIDEO_PLAY = 2;
        public static final int VIDEO_END = 3;
        public static final int JS_EVENT = 4;
    }
}
