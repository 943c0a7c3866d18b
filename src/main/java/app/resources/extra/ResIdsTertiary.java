package app.resources.extra;

/**
 * 资源 id 常量
 */
public final class ResIdsTertiary {

    /**
     * Compile-time constant: callers inline it and must be rebuilt after a change.
     */
    public static final int resId01 = 2131296617;
}
