package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * The script an ad's config runs on its page: the template with its arguments put in ("%s").
 */
public final class ScriptUtils {

    private ScriptUtils() {
    }

    public static String buildScript(Context context, String template, String args) {
        if (TextUtils.isEmpty(template)) {
            return "";
        }
        return args == null ? template : template.replace("%s", args);
    }
}
