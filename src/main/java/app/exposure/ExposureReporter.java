/*
 * Static helpers that send numbered stats events through StatsReporter: reasons for an empty
 * status, debug messages, tracking that could not start, starts from the background, and a
 * mismatch between two values carried in a status JSON. The view tracker calls them while tracking
 * views and computing their state.
 */
package app.exposure;

import app.util.ActivityTracker;
import app.util.LogUtil;

import app.stats.AdInfo;
import app.stats.ClickListener;
import app.stats.StatsReporter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

import app.model.AdItem;

import org.json.JSONObject;

public class ExposureReporter {

    /**
     * type is the kind of state asked for and errCode the reason code chosen by the caller.
     */
    public static void reportStatus(int type, int errCode) {
        StatsReporter.report(11300010, null, type, errCode, null);
    }

    /**
     * Sends an event only when the view's context has the same hash code as the activity recorded
     * by the tracker; any other context sends nothing.
     */
    public static void checkBackgroundStart(View view, AdItem item) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        int hashCode = context.hashCode();
        int trackedActivityHash = ActivityTracker.getInstance().getTrackedActivityHash();
        if (hashCode == trackedActivityHash) {
            LogUtil.logMessage("AdView attached activity is start from background " + context);
            StatsReporter.report(9120010, AdInfo.fromItem(item));
        }
    }

    public static void reportStopped(AdItem item) {
        StatsReporter.report(1130008, AdInfo.fromItem(item));
    }

    public static void reportDebugInfo(ClickListener msg) {
        StatsReporter.report(1130016, null, 0, 0, msg);
    }

    /**
     * Sends nothing only when the context or status is empty or the as and cas fields are equal. A
     * status that is not valid JSON still sends an event with empty fields. If the package lookup
     * fails, the fields already read are sent, and isDir is the text null when no file was made.
     */
    public static void reportApkMismatch(Context context, String status) {
        if (context == null || TextUtils.isEmpty(status)) {
            return;
        }

        String as = "";
        String cas = "";
        File file = null;
        String sourceDir = "";
        try {
            JSONObject json = new JSONObject(status);
            as = json.optString("as");
            cas = json.optString("cas");
            if (as.equals(cas)) return;
            Context app = context.getApplicationContext();
            ApplicationInfo ai = app.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            sourceDir = ai.sourceDir;
            file = new File(sourceDir);
        } catch (Exception ignore) {
        }
        ClickListener msg = new ClickListener();
        msg.put("as", as);
        msg.put("cas", cas);
        msg.put("dir", sourceDir);
        msg.put("isDir", file == null ? "null" : String.valueOf(file.isDirectory()));
        StatsReporter.report(11300011, null, 0,0, msg);
    }

}
