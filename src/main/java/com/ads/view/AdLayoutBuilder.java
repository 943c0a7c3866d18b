/*
 * Collects a view plus its size, margins, gravity and padding in public mutable fields, then turns
 * them into an immutable AdLayoutInfo. The static getters are what AdLayoutInfo's constructor
 * reads, one field per call. The nine int-taking methods and the build method are native, and each
 * int-taking method returns an AdLayoutBuilder so calls can be chained.
 */
package com.ads.view;

import android.support.util.wnVv;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

/**
 * Builder for {@link AdLayoutInfo}.
 */
public final class AdLayoutBuilder {
    /**
     * Final and set to 0, so getViewId returns 0 for every builder, and every AdLayoutInfo built
     * from one gets viewId 0.
     */
    public final int viewId = 0;
    public View view;
    public int width;
    public int height;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int gravity;
    public int paddingLeft;
    public int paddingTop;
    public int paddingBottom;

    static {
        wnVv.classes2Init0(42);
    }

    /**
     *  Constructor
     */
    public AdLayoutBuilder(View view) {
        Collections.emptyMap();
        // The view is kept by reference; AdLayoutInfo later receives this same View object.
        this.view = view;
    }

    /**
     * These accessors are static and take the builder as an argument instead of using this;
     * AdLayoutInfo calls them to copy each field.
     */
    public static int getViewId(AdLayoutBuilder builder) {
        return builder.viewId;
    }

    public static int getGravity(AdLayoutBuilder builder) {
        return builder.gravity;
    }

    public static int getPaddingBottom(AdLayoutBuilder builder) {
        return builder.paddingBottom;
    }

    public static int getMarginTop(AdLayoutBuilder builder) {
        return builder.marginTop;
    }

    public static int getMarginBottom(AdLayoutBuilder builder) {
        return builder.marginBottom;
    }

    public static View getView(AdLayoutBuilder builder) {
        return builder.view;
    }

    public static int getPaddingTop(AdLayoutBuilder builder) {
        return builder.paddingTop;
    }

    public static int getPaddingLeft(AdLayoutBuilder builder) {
        return builder.paddingLeft;
    }

    public static int getMarginLeft(AdLayoutBuilder builder) {
        return builder.marginLeft;
    }

    public static int getMarginRight(AdLayoutBuilder builder) {
        return builder.marginRight;
    }

    public static int getHeight(AdLayoutBuilder builder) {
        return builder.height;
    }

    public static int getWidth(AdLayoutBuilder builder) {
        return builder.width;
    }

    /**
     * Each of these native methods takes one int and returns a non-null AdLayoutBuilder, which
     * allows chained calls before the build step.
     */
    @NonNull
    public final native AdLayoutBuilder O0O0O0o0(int value);

    @NonNull
    public final native AdLayoutBuilder OOO0(int value);

    @NonNull
    public final native AdLayoutBuilder OOOOo0OO(int value);

    @NonNull
    public final native AdLayoutBuilder OOOOooO(int value);

    @NonNull
    public final native AdLayoutBuilder OoOoo(int value);

    @NonNull
    public final native AdLayoutBuilder OooooOO(int value);

    @NonNull
    public final native AdLayoutBuilder ooO0(int value);

    @NonNull
    public final native AdLayoutBuilder ooO0O0OO(int value);

    @NonNull
    public final native AdLayoutBuilder oooOO(int value);


    /**
     * The layout materials were created and acquired
     */
    @NonNull
    public final native AdLayoutInfo OOo0O0oo();
}
