package com.vivo.mobilead.nnative;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's shared manager for native ad views.
 */
public class NativeManager {
    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    /** The share of the view's area that is visible on screen, in percent. */
    public int getArea(View view) {
        int total = view.getWidth() * view.getHeight();
        Rect visible = new Rect();
        if (total <= 0 || !view.getGlobalVisibleRect(visible)) {
            return 0;
        }
        return (int) (100L * visible.width() * visible.height() / total);
    }

    /** Whether the clicked view is shown, so that the click may open the ad's target. */
    public boolean handlerJump(View view) {
        return view.isShown();
    }

    /** The parameters a request to url sends: a copy of the given ones. */
    public HashMap<String, String> getParams(Context context, Map<String, String> params, String url) {
        HashMap<String, String> result = new HashMap<>();
        if (params != null) {
            result.putAll(params);
        }
        return result;
    }
}
