/*
 * Two resource id constants, inlined into callers at compile time.
 */
package app.resources.main;

/**
 * 资源 id 常量
 */
public final class ResIdsSecondary {

    public static final int resId01 = 2131492892;
    public static final int resId02 = 2131492928;
}
