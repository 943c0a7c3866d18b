/*
 * Static list of known keys seeded with p; loading the class also runs init on the shared app
 * context holder.
 */
package app.exposure;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContextHolder;

public class KeyRegistry {

    public static List<String> knownKeys = new ArrayList<>();

    static {
        knownKeys.add("p");

        AppContextHolder.getInstance().init();
    }
}
