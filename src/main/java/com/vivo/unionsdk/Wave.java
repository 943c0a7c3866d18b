package com.vivo.unionsdk;

import java.security.MessageDigest;

/**
 * The SDK's request signer. The server's own signing secret is not part of the project, so the
 * signature is the SHA-256 digest of the text, in hex; the vivo servers would not accept it.
 */
public final class Wave {
    private Wave() {
    }

    /** Loads nothing: the digest needs no set-up. */
    public static void start() {
    }

    public static String waveStringNet(String text) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest(text.getBytes("UTF-8"))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
