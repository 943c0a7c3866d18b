package base;

import java.util.HashMap;
import java.util.Map;

/**
 * Common base of the SDK helpers (pay, analytics, ads) whose lifecycle hooks are dispatched to them.
 */
public class BaseHelper {
    private static final Map<Class<?>, BaseHelper> INSTANCES = new HashMap<>();

    /** The one instance of a helper class, made with its no-argument constructor on first use. */
    public static synchronized BaseHelper getInstance(Class<? extends BaseHelper> type) {
        BaseHelper helper = INSTANCES.get(type);
        if (helper == null) {
            try {
                helper = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            INSTANCES.put(type, helper);
        }
        return helper;
    }
}
