/*
 * Static ConfigCache slot plus native methods returning a ConfigCache and a JSONObject.
 */
package analytics;

import android.support.util.wnVv;

import org.json.JSONObject;

public class ConfigCache {

    static {
        wnVv.classesInit0(191);
    }

    public static ConfigCache instance;

    public static native ConfigCache O0O0Ooo();

    public native JSONObject OooooOO();
}
