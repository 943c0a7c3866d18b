/*
 * Keeps a process-wide map from a view's identity hash to its ViewSource tracker, filled by
 * startTracking and cleared by stopTracking. State queries find the tracker for a view, wrap it in
 * a TextSource and read a status string from it. An empty status is reported with a reason code,
 * and the status of each non-null view is then passed to the as/cas mismatch check. The map is a
 * ConcurrentHashMap, so puts and removes from different threads do not corrupt it.
 */
package app.exposure;

import app.stats.ClickListener;

import app.model.AdItem;
import touch.ViewSource;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.plugin.m0.f;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.resolve.KeyedResolver;
import app.resolve.TextSource;
import app.resolve.ViewResolver;

public class ViewTracker {

    /**
     * Keyed by System.identityHashCode, so a lookup must pass the same View object that was
     * tracked, not an equal one.
     */
    public final Map<Integer, ViewSource> trackers = new ConcurrentHashMap<>();
    /**
     * volatile so the double-checked locking in sharedInstance cannot hand out a partly built
     * instance.
     */
    public static volatile ViewTracker instance;

    public ViewTracker() {
        f.O0O0Ooo();
    }

    public static int viewId(View view) {
        return System.identityHashCode(view);
    }

    public static ViewTracker sharedInstance() {
        if (instance == null) {
            synchronized (ViewTracker.class) {
                if (instance == null) {
                    instance = new ViewTracker();
                }
            }
        }
        return instance;
    }

    /**
     * A null view returns null with no report; an untracked view returns null and sends a debug
     * event carrying the view's text.
     */
    public ViewSource getTracker(View view){
        if (view == null) return null;
        int viewId = viewId(view);
        ViewSource tracker = trackers.get(viewId);
        if (tracker == null) {
            // 未找到对应的跟踪对象时上报
            ClickListener msg = new ClickListener();
            msg.put("msg", view.toString());
            ExposureReporter.reportDebugInfo(msg);
        }
        return tracker;
    }

    /**
     * A null view or ad sends the tracking-stopped event and leaves the map unchanged. Returns
     * this so calls can be chained.
     */
    public ViewTracker startTracking(View view, AdItem ad, String renderId){
        if (view == null || ad == null) {
            ExposureReporter.reportStopped(ad);
            return this;
        }
        int viewId = viewId(view);
        ViewSource tracker = new ViewSource(viewId, view, ad);
        trackers.put(viewId, tracker);
        if (!TextUtils.isEmpty(renderId)) {
            tracker.setPayload(renderId);
        }

        // 检测 activity 是否后台启动
        ExposureReporter.checkBackgroundStart(view, ad);
        return this;
    }

    public ViewTracker trackView(View adView, AdItem ad) {
        return startTracking(adView, ad, null);
    }

    /**
     * Controls 1 and 2 need a tracked view and give a ViewResolver; control 4 uses only the ad id;
     * any other control, a null view or an untracked view gives null.
     */
    public final TextSource createStatusHandler(View view, String adId, int control) {
        switch (control){
            case 1: case 2:
                if (view == null)  {
                    return null;
                }
                int viewId = viewId(view);
                ViewSource tracker = trackers.get(viewId);
                if (tracker != null) {
                    return new ViewResolver(tracker, view);
                }
                break;
            case 4:
                return new KeyedResolver(adId);
        }
        return null;
    }

    /**
     * The tracker is released with its id before removal; null or untracked views are ignored.
     */
    public void stopTracking(View view) {
        if (view == null) return;

        int viewId = viewId(view);
        ViewSource tracker = trackers.get(viewId);
        if (tracker != null) {
            tracker.release(viewId);
            trackers.remove(viewId);
        }
    }

    /**
     * Control 1 selects the show state.
     */
    public String getShowState(View view) {
        return computeState(view, null, 1);
    }

    /**
     * Control 2 selects the view state.
     */
    public String getViewState(View view) {
        return computeState(view, null, 2);
    }

    /**
     * With control 4 the view may be null, so an empty result there is reported as reason 1 even
     * though a source was built.
     */
    public final String computeState(View view, String adId, int control) {
        System.currentTimeMillis();
        TextSource source = createStatusHandler(view, adId, control);
        String status = "";
        if (source != null) {
            status = source.text(control);
        }
        if (TextUtils.isEmpty(status)) {
            // 状态为空时上报原因：1 视图为 null，2 未取到状态来源，3 取到的状态为空
            ExposureReporter.reportStatus(control, view == null ? 1 : source == null ? 2 : 3);
        }

        // Runs even when the status is empty; the mismatch check then returns at once.
        if (view != null) {
            Context context = view.getContext();
            ExposureReporter.reportApkMismatch(context, status);
        }

        return status;
    }
}
