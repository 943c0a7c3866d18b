package com.vivo.mobilead.report.constants;

/**
 * The click source sent with a click report.
 */
public class ClickSource {
    public static final int DEFAULT = 0;
}
