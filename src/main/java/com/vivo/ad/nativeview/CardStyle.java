package com.vivo.ad.nativeview;

/**
 * How an ad card is laid out.
 */
public class CardStyle {

    /** The screen orientation a card is laid out for. */
    public enum Orientation {
        PORTRAIT,
        LANDSCAPE
    }
}
