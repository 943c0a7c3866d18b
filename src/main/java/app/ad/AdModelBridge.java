/*
 * A shared static string map plus two native methods; loading the class first calls
 * wnVv.classes2Init0, then creates the map.
 */
package app.ad;

import android.support.util.wnVv;

import com.vivo.ad.model.b;

import java.util.HashMap;

/**
 * 方法由本地代码实现
 */
public class AdModelBridge {
    public static HashMap<String, String> cache;

    static {
        wnVv.classes2Init0(616);
        cache = new HashMap<>();
    }

    public static native void OooooOO(b adItem);

    public static native boolean O0O0Ooo();
}
