/*
 * Resource id constants. Most are compile-time constants inlined into callers; five are assigned
 * in the static block instead, so callers read them at run time once the class has initialized.
 */
package app.resources.layout;

/**
 * 资源 id 常量
 */
public final class ResIdsG {

    public static final int resId01;
    public static final int resId02 = 2131296563;
    public static final int resId03 = 2131296610;
    public static final int resId04;
    public static final int resId05 = 2131296602;
    public static final int resId06 = 2131296609;
    public static final int resId07 = 2131296591;
    public static final int resId08;
    public static final int resId09 = 2131296592;
    public static final int resId10 = 2131296595;
    public static final int resId11 = 2131297034;
    public static final int resId12;
    public static final int resId13 = 2131296593;
    public static final int resId14 = 2131296604;
    public static final int resId15 = 2131296589;
    public static final int resId16 = 2131296606;
    public static final int resId17 = 2131296601;
    public static final int resId18 = 2131296590;
    public static final int resId19;
    public static final int resId20 = 2131296608;

    static {
        resId01 = 2131296597;
        resId04 = 2131296598;
        resId08 = 2131296599;
        resId12 = 2131296596;
        resId19 = 2131296600;
    }
}
