/*
 * Each progress report becomes one intent, with the package name followed by the progress suffix
 * as its action, sent to this package only with url, status, progress and completedSize extras. A
 * report made without a context is dropped.
 */
package app.ipc;

import android.content.Context;
import android.content.Intent;

import app.core.AppContextHolder;

/** Tells the app's other processes how a download goes, by a broadcast kept inside the app. */
public final class GestureHandler {
    public static final String ACTION_PROGRESS = ".download.PROGRESS";

    private GestureHandler() {
    }

    public static void reportProgress(String url, int status, int progress, long completedSize) {
        Context context = AppContextHolder.getInstance().getContext();
        if (context == null) {
            return;
        }
        // The package-name prefix gives each app its own action name.
        Intent intent = new Intent(context.getPackageName() + ACTION_PROGRESS);
        intent.setPackage(context.getPackageName());
        intent.putExtra("url", url);
        intent.putExtra("status", status);
        intent.putExtra("progress", progress);
        intent.putExtra("completedSize", completedSize);
        context.sendBroadcast(intent);
    }
}
