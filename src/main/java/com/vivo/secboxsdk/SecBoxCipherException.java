package com.vivo.secboxsdk;

/**
 * A secbox encoding or decoding failure, with its error code.
 */
public class SecBoxCipherException extends Exception {
    public SecBoxCipherException(String message, int errorCode) {
        super(message + " (" + errorCode + ")");
    }
}
