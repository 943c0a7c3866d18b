/*
 * Gathers static helpers that take a View, an ad item or a click record. Most of them are native,
 * with bodies outside Java, and two plain-Java ones return a view's laid-out size. The static
 * initializer calls wnVv.classes3Init0 once when the class loads, which happens before any of
 * these methods can be called.
 */
package com.vivo.mobilead.util.metrics;

import android.graphics.Rect;
import android.support.util.wnVv;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.ClickInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视图相关的本地方法
 */
public class NativeViewMetrics {

    static {
        // Runs once when the class is first loaded, before any static method of this class can
        // execute.
        wnVv.classes3Init0(2);
    }

    public static native double a(double value);

    public static native int a(View view);

    private static native int a(View child, ViewGroup parent);

    public static native boolean a(AdItem2 ad, ClickInfo info);

    public static native double b(View view);

    public static native double c(View view);

    public static native int d(View view);

    public static native JSONArray e(View view);

    private static native JSONObject f(View view);

    public static native List<Rect> g(View view);

    public static native String h(View view);

    public static native String i(View view);

    public static native int j(View view);

    public static native String k(View view);

    public static native int l(View view);

    public static native int m(View view);

    /** The view's laid-out width, as a click report gives it. */
    public static int measureWidth(View view) {
        // View.getWidth returns 0 until the view has been laid out, so calling this before layout
        // yields 0.
        return view.getWidth();
    }

    /** The view's laid-out height. */
    public static int measureHeight(View view) {
        // Like measureWidth, this gives 0 if the view has not been laid out yet.
        return view.getHeight();
    }
}
