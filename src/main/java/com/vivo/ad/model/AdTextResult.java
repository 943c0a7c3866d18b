package com.vivo.ad.model;

/**
 * The text chosen for an ad button.
 */
public class AdTextResult {
    private String content;

    public String getContent() {
        return content;
    }
}
