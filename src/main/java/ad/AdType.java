package ad;

/**
 * The GDT ad kinds. The name is the key suffix used in settings; the state code is copied into
 * AdInfo.stateCode.
 */
public enum AdType {
    NATIVEEXPRESSAD("nativeexpressad", 1),
    NATIVEUNIFIEDAD("nativeunifiedad", 2),
    UNIFIED_BANNER("unifiedbanner", 3),
    UNIFIED_INTERSTITIAL("unifiedinterstitial", 4),
    UNIFIED_INTERSTITIAL_FULLSCREEN("unifiedinterstitialfullscreen", 5);

    private final String name;
    public final int code;

    AdType(String name, int stateCode) {
        this.name = name;
        this.code = stateCode;
    }

    public String getName() {
        return name;
    }

    public int getStateCode() {
        return code;
    }
}
