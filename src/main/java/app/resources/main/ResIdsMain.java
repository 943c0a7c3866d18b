/*
 * Resource id constants, inlined into callers at compile time. Names do not follow value order:
 * every field except resId38 takes one value from 2131296456 to 2131296498, each exactly once, in
 * shuffled order.
 */
package app.resources.main;

/**
 * 资源 id 常量
 */
public final class ResIdsMain {

    /**
     * Because each value is inlined, code compiled earlier keeps the old number after a value
     * changes here.
     */
    public static final int resId01 = 2131296464;
    /**
     * Example: resId02 holds the lowest value in the run, 2131296456, and resId32 the highest,
     * 2131296498.
     */
    public static final int resId02 = 2131296456;
    public static final int resId03 = 2131296489;
    public static final int resId04 = 2131296481;
    public static final int resId05 = 2131296495;
    public static final int resId06 = 2131296474;
    public static final int resId07 = 2131296492;
    public static final int resId08 = 2131296465;
    public static final int resId09 = 2131296469;
    public static final int resId10 = 2131296473;
    public static final int resId11 = 2131296459;
    public static final int resId12 = 2131296484;
    public static final int resId13 = 2131296466;
    public static final int resId14 = 2131296460;
    public static final int resId15 = 2131296462;
    public static final int resId16 = 2131296475;
    public static final int resId17 = 2131296463;
    public static final int resId18 = 2131296461;
    public static final int resId19 = 2131296482;
    public static final int resId20 = 2131296488;
    public static final int resId21 = 2131296494;
    public static final int resId22 = 2131296497;
    public static final int resId23 = 2131296477;
    public static final int resId24 = 2131296487;
    public static final int resId25 = 2131296485;
    public static final int resId26 = 2131296470;
    public static final int resId27 = 2131296457;
    public static final int resId28 = 2131296493;
    public static final int resId29 = 2131296480;
    public static final int resId30 = 2131296471;
    public static final int resId31 = 2131296496;
    public static final int resId32 = 2131296498;
    public static final int resId33 = 2131296479;
    public static final int resId34 = 2131296491;
    public static final int resId35 = 2131296483;
    public static final int resId36 = 2131296468;
    public static final int resId37 = 2131296478;
    /**
     * resId38 alone lies outside that consecutive run, at 2131296527.
     */
    public static final int resId38 = 2131296527;
    public static final int resId39 = 2131296476;
    public static final int resId40 = 2131296458;
    public static final int resId41 = 2131296490;
    public static final int resId42 = 2131296467;
    public static final int resId43 = 2131296486;
    /**
     * The last name does not carry the last value: resId44 sits mid-run at 2131296472.
     */
    public static final int resId44 = 2131296472;
}
