/*
 * Computes message digests of strings and files and renders them as text. Each digest byte is
 * split into two 4-bit values, and each value indexes the sixteen-entry HEX_DIGITS table;
 * bytesToHex joins those pairs. hashHex digests a string's encoded bytes, and fileHashHex streams
 * a file through the digest in 16 KiB chunks. Both methods absorb failures instead of throwing.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import app.crypto.ObfStringTable;
import app.crypto.ObfStrings;

public class DigestUtils {

    /**
     * Holds one entry for each 4-bit value; byteToHex indexes it with values 0 to 15, so the order
     * of the entries decides the output text.
     */
    public static final String[] HEX_DIGITS = {ObfStringTable.decode(new byte[]{}, 91),
            ObfStringTable.decode(new byte[]{}, 172),
            ObfStringTable.decode(new byte[]{}, 220),
            ObfStringTable.decode(new byte[]{}, 24),
            ObfStrings.decode(new byte[]{}, 173),
            ObfStringTable.decode(new byte[]{}, 123),
            ObfStringTable.decode(new byte[]{}, 94),
            ObfStrings.decode(new byte[]{}, 184),
            ObfStringTable.decode(new byte[]{}, 156),
            ObfStrings.decode(new byte[]{}, 228), ObfStrings.decode(new byte[]{}, 230),
            ObfStringTable.decode(new byte[]{}, 60),
            ObfStrings.decode(new byte[]{}, 165), ObfStrings.decode(new byte[]{}, 7),
            ObfStringTable.decode(new byte[]{}, 203),
            ObfStringTable.decode(new byte[]{}, 176)};

    public static String byteToHex(byte b) {
        // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255; for example, byte -1
        // becomes 255, which gives indices 15 and 15.
        int n = b;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }


    public static String bytesToHex(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        return resultSb.toString();
    }

    public static String hashHex(String origin) {
        String resultString = null;
        try {
            // This copy is the fallback result: if the algorithm or charset lookup fails, the
            // input text is returned unchanged, while a null input throws inside the try and
            // yields null.
            resultString = new String(origin);
            String algorithm = ObfStrings.decode(new byte[]{}, 213);
            String charsetName = ObfStrings.decode(new byte[]{}, 37);
            MessageDigest md = MessageDigest.getInstance(algorithm);
            resultString = bytesToHex(md.digest(resultString.getBytes(charsetName)));
        } catch (Exception ignored) {
        }
        return resultString;
    }

    public static String fileHashHex(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        MessageDigest md;
        FileInputStream in = null;
        String result;
        try {
            md = MessageDigest.getInstance(ObfStringTable.decode(new byte[]{}, 172));
            in = new FileInputStream(file);
            byte[] buffer = new byte[16 * 1024];
            int len;
            // read returns -1 at end of file, which ends the loop, and each chunk feeds only its
            // first len bytes into the digest.
            while ((len = in.read(buffer)) > 0) {
                md.update(buffer, 0, len);
            }
            result = bytesToHex(md.digest());
        } catch (Exception e) {
            // A missing or unreadable file, or an unavailable algorithm, yields the empty string,
            // the same value a null file gets.
            result = "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    //ignore
                }
            }
        }
        return result;
    }
}
