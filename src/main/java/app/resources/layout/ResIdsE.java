/*
 * Resource id constants; as compile-time constants their values are inlined into callers, so edits
 * reach only code recompiled against them.
 */
package app.resources.layout;

/**
 * 资源 id 常量
 */
public final class ResIdsE {

    public static final int resId01 = 2131492902;
    public static final int resId02 = 2131492941;
    public static final int resId03 = 2131493077;
    public static final int resId04 = 2131492939;
    public static final int resId05 = 2131492940;
}
