/*
 * Three static accessors that forward fixed arguments to gdtadv and return an int or a String.
 */
package app.util;

import yaq.gdtadv;

public class GdtAdvHelper {

    public static final int getIntResultAlt() {
        return gdtadv.getIresult(379, 1);
    }

    public static int getIntResult() {
        return gdtadv.getIresult(378, 1);
    }

    public static final String getStringResult() {
        // The cast throws ClassCastException if the returned object is not a String.
        return (String) gdtadv.getobjresult(374, 1);
    }

}
