package com.vivo.mobilead.model;

/**
 * The same error as {@link com.vivo.mobilead.unified.base.VivoAdError}, built message first.
 */
public class VivoAdError extends com.vivo.mobilead.unified.base.VivoAdError {

    public VivoAdError(String msg, int code) {
        super(code, msg);
    }
}
