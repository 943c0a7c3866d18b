/*
 * Process-wide, thread-safe cache of Bridge2 objects, keyed by a class-specific prefix plus a
 * name. getBridge always allows creation, while getOrCreateBridge with isCreate false only looks
 * up and may return null. A missing bridge is built by reflection from the requested class, which
 * needs an accessible no-argument constructor; any failure is logged and yields null.
 */
package bridge;

import app.util.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

public class BridgeRegistry {

    public static final String LOG_TAG = "";

    public static final ConcurrentHashMap<String, Bridge2> bridges = new ConcurrentHashMap<>();

    public static <T extends Bridge2> T getBridge(String name, Class<T> cls) {
        return getOrCreateBridge(name, cls, true);
    }

    public static <T extends Bridge2> T getOrCreateBridge(String name, Class<T> clazz, boolean isCreate) {
        String key = buildKey(clazz, name);

        Bridge2 bridge = bridges.get(key);
        if (bridge == null && isCreate) {
            try {
                LogUtil.logDebug(LOG_TAG, "IBridge 对象创建, key = " + key);
                bridge = (Bridge2) Class.forName(clazz.getName()).newInstance();
                // Re-reading after putIfAbsent means two threads creating at once both return
                // whichever instance was stored first.
                bridges.putIfAbsent(key, bridge);
                bridge = bridges.get(key);
            } catch (Throwable e) {
                LogUtil.logErrorWithThrowable(LOG_TAG, "getBridge error", e);
            }
        }
        return (T) bridge;
    }

    public static <T extends Bridge2> String buildKey(Class<T> clazz, String name) {
        String prefix = "";
        // Classes other than these three get the default prefix.
        if (BaseBridge.class.equals(clazz)) {
            prefix = "";
        } else if (ValueBridge.class.equals(clazz)) {
            prefix = "";
        } else if (DefaultBridge.class.equals(clazz)) {
            prefix = "";
        }
        return prefix + name;
    }
}
