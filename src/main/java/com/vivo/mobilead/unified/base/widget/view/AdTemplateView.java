package com.vivo.mobilead.unified.base.widget.view;

import android.view.View;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.Margins;
import com.vivo.ad.view.AnimatedAdView;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/**
 * The template node that holds an ad's animated content; it runs while shown.
 */
public class AdTemplateView extends NativeViewBase {
    protected final AnimatedAdView contentView;
    protected AdItem2 adItem;
    protected ViewBase container;
    protected AdMaterialInfo materialInfo;
    protected Margins margins;

    public AdTemplateView(VafContext context, ViewCache cache) {
        super(context, cache);
        contentView = new AnimatedAdView(context.forViewConstruction());
        __mNative = contentView;
    }

    /** Binds the ad and its material; the container is the template node it is laid out in. */
    public void bind(AdItem2 adItem, ViewBase container, AdMaterialInfo materialInfo) {
        this.adItem = adItem;
        this.container = container;
        this.materialInfo = materialInfo;
    }

    public View getContentView() {
        return contentView;
    }

    /** The margins the template gives the content, if any. */
    public Margins getMargins() {
        return margins;
    }

    public void onShow() {
        contentView.resumeAnimation();
    }

    public void onHide() {
        contentView.pauseAnimation();
    }
}
