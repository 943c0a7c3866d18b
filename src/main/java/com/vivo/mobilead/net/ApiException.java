package com.vivo.mobilead.net;

/**
 * A failed ad-server request: an error code and its message.
 */
public class ApiException extends Exception {
    private final int errorCode;
    private final String errorMsg;

    public ApiException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
