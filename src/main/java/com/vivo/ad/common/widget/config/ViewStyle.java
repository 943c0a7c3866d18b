package com.vivo.ad.common.widget.config;

/**
 * The kinds of ad view whose layout is reported.
 */
public enum ViewStyle {
    APP_INFO
}
