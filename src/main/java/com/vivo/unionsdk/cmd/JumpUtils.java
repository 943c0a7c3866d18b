package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens pages of the service app and of the game centre: by deep link, or by a jump command.
 */
public final class JumpUtils {
    private static final String TAG = "JumpUtils";

    private JumpUtils() {
    }

    private static boolean openUri(Context context, String uri, Map<String, String> params, String packageName,
                                   Map<String, String> extras) {
        if (context == null || uri == null || uri.length() == 0) {
            LOG.w(TAG, "nothing to open");
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlHelpers.appendParams(uri, params)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(packageName);
            if (extras != null) {
                for (Map.Entry<String, String> extra : extras.entrySet()) {
                    intent.putExtra(extra.getKey(), extra.getValue());
                }
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LOG.e(TAG, "cannot open " + uri, e);
            return false;
        }
    }

    /** Opens a page in the given package by its deep link; the parameters go along as the intent's extras. */
    public static boolean jumpToClientActivity(Activity activity, String uri, String packageName, Map<String, String> extras) {
        return openUri(activity, uri, null, packageName, extras);
    }

    public static boolean jumpToGameCenter(Activity activity, String uri, String packageName, Map<String, String> params) {
        return openUri(activity, uri, params, null, null);
    }

    public static boolean jumpTo(Activity activity, String uri, String packageName, HashMap<String, String> params) {
        return openUri(activity, uri, params, null, null);
    }

    /** Asks the service app to show the page of this jump type. */
    public static void jumpTo(Activity activity, int jumpType, String packageName, HashMap<String, String> params) {
        CommandClient.getInstance().sendCommandToServer(packageName, new JumpCommand(activity, jumpType, params));
    }
}
