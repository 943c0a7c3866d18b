/*
 * Turns a string into a lowercase hexadecimal digest. The string's bytes, in the platform default
 * charset, are hashed with a MessageDigest whose algorithm name is decoded at run time. Each
 * digest byte then becomes two hex characters.
 */
package com.vivo.mobilead.net;

import crypto.ResourceUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static final String digestHex(String key) throws NoSuchAlgorithmException {
        char hexDigits[] = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = key.getBytes();
            // get the instance of algorithm
            MessageDigest mdInst = MessageDigest.getInstance(ResourceUtils.decodeAndDecrypt(new byte[]{88, 66, 103, 116, 10}, 17));
            // update the algorithm
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            // create hex in array
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;

            for (byte byte0 : md) {
                // The high nibble is written first, so a byte of -1 (0xFF) becomes 'F','F' and
                // then "ff" after lowercasing. The shift and the mask keep even negative bytes in
                // the range 0 to 15.
                str[k++] = hexDigits[(byte0 >>> 4) & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            // return str
            return new String(str).toLowerCase();
        } catch (Exception e) {
            throw e;
        }
    }

}
