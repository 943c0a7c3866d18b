package com.vivo.mobilead.model;

/**
 * How the user acted on an ad.
 */
public class ClickModel {

    /** The gesture that counted as the click. */
    public static final class Type {
        public static final int CLICK = 1;
        public static final int SLIDE = 2;
        public static final int SHAKE = 3;
    }
}
