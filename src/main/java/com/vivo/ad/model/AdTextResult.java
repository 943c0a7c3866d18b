package com.vivo.ad.model;

/**
 * The text chosen for an ad button.
 */
public class AdTextResult {
    private final String content;

    public AdTextResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
