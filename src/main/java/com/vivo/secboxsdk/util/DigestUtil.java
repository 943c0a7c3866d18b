/*
 * Computes hex digests of files and byte arrays, and splits the text form of its own class loader
 * into path entries. Both digest methods get a MessageDigest by a decoded algorithm name, feed it
 * the data, and pass the raw result through the shared toHex formatter. Failures are logged
 * through SecBoxLog and turn into an empty string rather than an exception.
 */
package com.vivo.secboxsdk.util;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    /**
     * Relies on the loader's toString text. It finds the first decoded marker, keeps the text from
     * there on, strips two decoded patterns and splits on a decoded separator. It returns null
     * when there is no loader or the marker is absent.
     */
    public static String[] getClassPath() {
        ClassLoader cl = DigestUtil.class.getClassLoader();
        if (cl == null) {
            return null;
        }
        String clStr = cl.toString();
        int start = clStr.indexOf(ResourceStringDecoder.decode(new byte[]{}, 57));
        if (start == -1) {
            return null;
        }
        String dirStr = clStr.substring(start);
        dirStr = dirStr.replace(ResourceUtils.decode(new byte[]{}, 41), "");
        // replaceAll treats its pattern as a regular expression, unlike the plain replace above.
        dirStr = dirStr.replaceAll(ResourceUtils.decode(new byte[]{}, 12), "");
        return dirStr.split(ResourceUtils.decode(new byte[]{}, 26));
    }

    private static String toHex(byte[] bytes) {
     StringBuffer sb = new StringBuffer();   
     String tempStr = null;

     for (int i = 0; i < bytes.length; i++) {   
        // Masking with 0xFF maps negative bytes into 0..255, so byte -1 becomes 255 and prints
        // "ff" rather than a sign-extended value.
        tempStr = Integer.toHexString(bytes[i] & 0xFF);   
        // Bytes below 16 give a single hex digit, so 10 gives "a"; the padding keeps every byte at
        // a fixed width.
        if (tempStr.length() == 1)   
           sb.append(ResourceStringDecoder.decode(new byte[]{}, 196));   
        sb.append(tempStr);   
     }   
     // Output is upper case, so "ff" becomes "FF".
     return sb.toString().toUpperCase();
  
    }
    
    /**
     * Returns "" for anything that is not a regular file, and on any exception while reading.
     */
    public static String getFileMd5(File file) {
        boolean isFile = file.isFile();
        if (!isFile) {
            return "";
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        // Reads in 20480-byte chunks, so large files are hashed without being loaded whole.
        byte[] buffer = new byte[20480];
        int len;
        boolean failed = false;
        try {
            try {
                digest = MessageDigest.getInstance(ResourceStringDecoder.decode(new byte[]{}, 96));
                in = new FileInputStream(file);
                // read returns -1 at end of file. Only the len bytes actually read go to update,
                // since the last chunk is usually shorter than the buffer.
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } catch (Exception e) {
                // Exceptions only set failed, so the stream is still closed further down.
                SecBoxLog.logErrorWithThrowable(ResourceStringDecoder.decode(new byte[]{}, 5), ResourceUtils.decode(new byte[]{}, 135) + e.getMessage(), e);
                failed = true;
            }
        } catch (Throwable t) {
            // unexpected failure: close the stream and pass the error on
            if (in != null) {
                // Reached only by throwables that are not Exceptions, such as Errors, since the
                // inner catch takes every Exception; the stream is closed before rethrowing.
                try {
                    in.close();
                } catch (IOException e) {
                    SecBoxLog.logErrorWithThrowable(ResourceUtils.decode(new byte[]{}, 21), ResourceUtils.decode(new byte[]{}, 181) + e.getMessage(), e);
                }
            }
            throw t;
        }
        if (failed) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    SecBoxLog.logErrorWithThrowable(ResourceStringDecoder.decode(new byte[]{}, 186), ResourceUtils.decode(new byte[]{}, 136) + e.getMessage(), e);
                }
            }
            return "";
        }
        // Here the stream is non-null: reaching this point without failure means the
        // FileInputStream was constructed.
        try {
            in.close();
        } catch (IOException e) {
            SecBoxLog.logErrorWithThrowable(ResourceUtils.decode(new byte[]{}, 188), ResourceStringDecoder.decode(new byte[]{}, 56) + e.getMessage(), e);
        }
        // digest() finishes the hash and resets the MessageDigest.
        String md5 = toHex(digest.digest());
        return md5;
    }

    /**
     * Hashes the whole array in one update. A failed getInstance, or any other exception such as
     * one from a null array, is logged and yields "".
     */
    public static String getMd5(byte[] bytes) {
        String md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(ResourceStringDecoder.decode(new byte[]{}, 187));
            digest.update(bytes);
            md5 = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            SecBoxLog.logErrorWithThrowable(ResourceStringDecoder.decode(new byte[]{}, 231), ResourceStringDecoder.decode(new byte[]{}, 153) + e.getMessage(), e);
            return "";
        } catch (Exception e) {
            SecBoxLog.logErrorWithThrowable(ResourceStringDecoder.decode(new byte[]{}, 142), ResourceStringDecoder.decode(new byte[]{}, 140) + e.getMessage(), e);
            return "";
        }
        return md5;
    }


    /**
     * Null and zero length both count as empty; a string of spaces does not.
     */
    public static boolean isEmptyString(String str) {
        return (str == null || str.length() == 0);
    }

    public static boolean isEmptyBytes(byte[] bts) {
        return (bts == null || bts.length == 0);
    }
}
