package com.ads.view;

/**
 * Which part of a native ad was clicked.
 */
public enum AdClickEvent {
    PRIVACY,
    INTRODUCE,
    PERMISSION
}
