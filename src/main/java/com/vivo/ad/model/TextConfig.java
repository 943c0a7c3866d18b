package com.vivo.ad.model;

/**
 * A text an ad shows on its click area.
 */
public class TextConfig {
    private String text;

    public String getText() {
        return text;
    }
}
