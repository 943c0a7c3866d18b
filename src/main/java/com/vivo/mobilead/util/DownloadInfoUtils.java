/*
 * Builds and attaches an app ad's info row. shouldShow checks the context, parent and ad first.
 * addDownloadInfo then makes or reuses a FiveElementView, binds the ad and the click listener,
 * sizes every text in it and moves it under the given parent, returning the view so the caller can
 * pass it back next time.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.nativeview.FiveElementView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * The download info under an app ad's button: its five-element row (developer, version,
 * permissions, privacy).
 */
public final class DownloadInfoUtils {

    private DownloadInfoUtils() {
    }

    public static boolean shouldShow(Context context, ViewGroup parent, AdItem2 ad) {
        // Callers should check this before addDownloadInfo, which calls addView on parent
        // directly.
        return context != null && parent != null && FiveElementUtils.isSupported(ad);
    }

    /** Adds the row (made once, then reused) to the parent with its texts at textSize dp. */
    public static FiveElementView addDownloadInfo(Context context, ViewGroup parent, LinearLayout.LayoutParams params,
                                                  AdItem2 ad, int textSize, FiveElementView view,
                                                  AdWidgetClickListener listener) {
        if (view == null) {
            view = new FiveElementView(context);
        }
        view.bindData(ad, "");
        view.setOnADWidgetClickListener(listener);
        setTextSize(view, textSize);
        // A view that still has a parent cannot be added again, so a reused row is first detached
        // from wherever it was.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, params);
        return view;
    }

    private static void setTextSize(View view, int textSize) {
        // Walks the view tree, setting every TextView it reaches, buttons included, to textSize
        // dp.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTextSize(group.getChildAt(i), textSize);
            }
        }
    }
}
