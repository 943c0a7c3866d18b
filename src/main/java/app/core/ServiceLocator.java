package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one service of each type per key: the first call for a key and type makes it through
 * the type's no-argument constructor, later calls get the same one.
 */
public final class ServiceLocator {
    private static final Map<String, Object> services = new HashMap<>();

    private ServiceLocator() {
    }

    /** Null when the type cannot be made. */
    public static synchronized <T> T getService(String key, Class<T> type) {
        String name = key + "/" + type.getName();
        Object service = services.get(name);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                return null;
            }
            services.put(name, service);
        }
        return type.cast(service);
    }
}
