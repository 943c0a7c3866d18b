/*
 * Resource id constants, inlined into callers at compile time; names do not follow value order, as
 * resId04 holds a larger value than resId05.
 */
package app.resources.layout;

/**
 * 资源 id 常量
 */
public final class ResIdsF {

    public static final int resId01 = 2131230810;
    public static final int resId02 = 2131230920;
    public static final int resId03 = 2131230921;
    public static final int resId04 = 2131230923;
    public static final int resId05 = 2131230922;
    public static final int resId06 = 2131230916;
    public static final int resId07 = 2131230917;
}
