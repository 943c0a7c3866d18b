package com.vivo.mobilead.model.click;

/**
 * What a click came from.
 */
public class ClickSource {
    public static final int VIEW = 1;
}
