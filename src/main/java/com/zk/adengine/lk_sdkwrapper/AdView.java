/*
 * The constructor builds an AdEngine and loads the scene at once, so the view has its content and
 * scene variables before show is called. show attaches the view to the activity's content root
 * when it has no parent and calls resume on the engine. release frees the engine and detaches the
 * view, and destroy only calls release. Of the listener's callbacks only onEvent, onClick and
 * onMessage reach the host, all through notifyAction.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Map;

import api.AdEventListener;

/**
 * One ad of AdViewManager: the scene under base_path run by its own AdEngine, shown over the
 * activity's content at a position. The ad's attributes are scene variables (the key's name in
 * lower case), and the scene's messages and clicks go to the host's callback.
 */
public class AdView extends FrameLayout {
    public Activity activity;
    public int adType;
    public String basePath;
    /**
     * The last attribute map passed in; updateParams replaces it.
     */
    public HashMap<ZkViewSDK.KEY, Object> attrs;
    public int serviceId;
    public Map extra;
    public ZkViewSDK.ActionCallBack callback;
    public AdEngine engine;
    /**
     * The scene view made by load, or null when the engine gave none.
     */
    public View content;
    public int orientation;

    /**
     * Handed to engine.createView in load; the empty callbacks leave double taps, long presses,
     * touches and scrolls unreported.
     */
    public AdEventListener listener = new AdEventListener() {
        @Override
        public void onViewCreated(View view, Map params) {
        }

        @Override
        public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        }

        @Override
        public void onEvent(String name, int level, int x, Map params) {
            notifyAction(name, params);
        }

        @Override
        public void onClick(String name, int level, int x, int y, Map params) {
            notifyAction(name, params);
        }

        @Override
        public void onDoubleTap(String name, int level, int x, int y, Map params) {
        }

        @Override
        public void onLongPress(String name, int level, int x, int y, Map params) {
        }

        @Override
        public void onTouchDown(MotionEvent event, int level, int y) {
        }

        @Override
        public void onTouchUp(MotionEvent event, int level, int y) {
        }

        @Override
        public void onMessage(String name, int level, String value) {
            // The message text goes to the host under the key value: onMessage("close", 0, "1")
            // sends the action close with {value=1}.
            Map<String, String> params = new HashMap<>();
            params.put("value", value);
            notifyAction(name, params);
        }

        @Override
        public void loadSound(String name) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void refresh() {
        }
    };

    public AdView(Activity activity, Context context, int adType, String basePath, HashMap<ZkViewSDK.KEY, Object> attrs,
                  int serviceId, Map extra, ZkViewSDK.ActionCallBack callback) {
        super(context);
        this.activity = activity;
        this.adType = adType;
        this.basePath = basePath;
        this.attrs = attrs;
        this.serviceId = serviceId;
        this.extra = extra;
        this.callback = callback;
        // Created before load so that load can hand it the scene path; the arguments 1, 0, 0 pass
        // straight to AdEngine.
        this.engine = new AdEngine(context, 1, 0, 0);
        load();
    }

    // Builds the scene and puts it in this frame.
    public void load() {
        content = engine.createView(basePath, listener);
        // Added only when it has no parent, because addView throws for a view that already has
        // one.
        if (content != null && content.getParent() == null) {
            addView(content);
        }
        // Runs after the view is added and pushes the constructor's attributes into the scene.
        updateParams(attrs);
    }

    public final void notifyAction(String action, Map params) {
        // Drops the call when no callback was given or the action name is null.
        if (callback != null && action != null) {
            callback.onAction(action, params);
        }
    }

    public String getKey() {
        return basePath;
    }

    public void initPosition(int x, int y) {
        updatePosition(x, y);
    }

    public void updatePosition(int x, int y) {
        // Moves by translation, so the layout position stays the same and x and y are pixel
        // offsets from it.
        setTranslationX(x);
        setTranslationY(y);
    }

    public void updateOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void refreshLayout() {
        requestLayout();
    }

    public void updateParams(HashMap<ZkViewSDK.KEY, Object> params) {
        // A null map keeps the current attributes and variables unchanged.
        if (params == null) {
            return;
        }
        attrs = params;
        for (Map.Entry<ZkViewSDK.KEY, Object> entry : params.entrySet()) {
            // Each key becomes its enum name in lower case and each value its text: a key named
            // TITLE with "Sale" sets title to Sale, and a null value becomes the text "null";
            // Locale.ROOT keeps the lower-casing the same in every device language.
            engine.getWebHost().setProperty(entry.getKey().name().toLowerCase(java.util.Locale.ROOT),
                    String.valueOf(entry.getValue()));
        }
    }

    // Puts the ad over the activity's content, if it is not there yet, and starts it.
    public void show() {
        // A second show does not add the view twice; it only makes it visible and calls resume on
        // the engine again.
        if (getParent() == null && activity != null) {
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            if (root != null) {
                root.addView(this);
            }
        }
        setVisibility(View.VISIBLE);
        engine.resume();
    }

    public void setAdVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void resume() {
        engine.resume();
    }

    public View findViewByName(String name) {
        // Returns null while the web host has no adContext.
        if (engine.getWebHost().adContext == null) {
            return null;
        }
        return engine.getWebHost().adContext.findViewByName(name);
    }

    public void onRevealFinished() {
        // Sends the extra map given to the constructor as the parameters.
        notifyAction("reveal_finished", extra);
    }

    public void release() {
        engine.release();
        // Detaches only when the parent is a ViewGroup; a view that was never shown only frees its
        // engine.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void destroy() {
        release();
    }
}
