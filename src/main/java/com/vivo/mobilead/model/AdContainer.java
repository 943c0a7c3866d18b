package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/**
 * A template ad's container: the template context, the view that shows it and its scale.
 */
public class AdContainer {
    private final VafContext vafContext;
    private final View view;
    private final float scale;

    public AdContainer(VafContext vafContext, View view, float scale) {
        this.vafContext = vafContext;
        this.view = view;
        this.scale = scale;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    public View getView() {
        return view;
    }

    public float getScale() {
        return scale;
    }
}
