package com.vivo.ad.model;

/**
 * A highlighted click text, with the action it stands for.
 */
public class HighlightTextConfig extends TextConfig {
    private String action;

    public void setAction(String action) {
        this.action = action;
    }
}
