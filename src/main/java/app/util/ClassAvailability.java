/*
 * Reports whether a class, named by a decoded string, can be loaded, turning
 * ClassNotFoundException into false.
 */
package app.util;

import app.crypto.StringDecoder;

public class ClassAvailability {

    public static boolean isAvailable() {
        boolean available;
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 206));
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }
        return available;
    }
}
