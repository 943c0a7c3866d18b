package com.vivo.mobilead.model.types;

/**
 * Where on an ad a click landed.
 */
public class ClickArea {
    public static final int WIDGET = 2;
}
