package com.vivo.mobilead.unified.base;

/**
 * An error handed to the SDK's callbacks: a numeric code and a message.
 */
public class VivoAdError {
    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getErrorMsg() {
        return msg;
    }
}
