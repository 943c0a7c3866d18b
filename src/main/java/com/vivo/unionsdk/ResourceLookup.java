package com.vivo.unionsdk;

import android.content.Context;

/**
 * The SDK's server addresses and its text lookup.
 * The server addresses are the vivo servers', which the project does not hold: they are empty here,
 * so a request to one fails as any unreachable address does.
 */
public final class ResourceLookup {
    public static final String REFRESH_URL = "";
    public static final String PLUGIN_DATA = "";
    public static final String PLUGIN_INFO = "";
    public static final String ORDER_STATUS_URL = "";
    public static final String MISS_ORDER_REPORT_URL = "";
    public static final String ORDER_COOKIE_KEY = "";
    public static final String url = "";

    /** The host application; set when the SDK is initialised. */
    public static Context appContext;

    private ResourceLookup() {
    }

    /** The host app's string resource of this name, or the name itself when there is none. */
    public static String getString(String name) {
        if (name == null) {
            return "";
        }
        Context context = appContext;
        if (context != null && name.length() > 0) {
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return name;
    }

    /** Like {@link #getString}, with null read as "". */
    public static String lookup(String name) {
        return getString(name);
    }
}
