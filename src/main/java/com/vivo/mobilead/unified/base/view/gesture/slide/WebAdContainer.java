/*
 * Builds four views once (a full-size white background, the ad web view, a tag view at top-left
 * and a rounded label at top-right) and moves them as a group into and out of a caller's
 * RelativeLayout. The constructor creates them with layout params already set for a RelativeLayout
 * parent. attach adds any that are missing in a fixed stacking order, and detach removes all four.
 * The web view reloads each time it is newly added to a parent. The remaining methods forward
 * load, lifecycle and listener calls to the held views.
 */
package com.vivo.mobilead.unified.base.view.gesture.slide;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.TagView;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

/**
 * Holds the web ad view together with its white background, tag view and label button.
 */
public class WebAdContainer {
    /**
     * Added first in attach so it sits beneath the web view and fills the parent behind it.
     */
    private View background;
    private AdWebView webView;
    private TextView labelView;
    private TagView tagView;
    /**
     * Field initializers run before the constructor body, so this text is already set when
     * initViews calls setText on the label.
     */
    private String labelText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 76);

    public WebAdContainer(Context context) {
        initViews(context);
    }

    /**
     * Only creates and styles the views; nothing is added to a parent here.
     */
    private void initViews(Context context) {
        RelativeLayout.LayoutParams layoutParams_back = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        background = new View(context);
        background.setBackgroundColor(Color.WHITE);
        background.setLayoutParams(layoutParams_back);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new AdWebView(context);
        webView.setLayoutParams(layoutParams1);

        labelView = new TextView(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a color
        // format it recognizes; the same holds for every parsed color below.
        gradientDrawable.setColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 231)));
        gradientDrawable.setStroke(1, Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 226)));
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 12.67f));
        labelView.setText(labelText);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        labelView.setGravity(Gravity.CENTER);
        labelView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 148)));
        labelView.setBackground(gradientDrawable);
        // The button size is given in dp and converted to pixels, so it scales with screen
        // density; at density 2.0 it is about 109 by 51 pixels, depending on how dp2px rounds.
        int labelViewW = DensityUtils.dp2px(context, 54.67f);
        int labelViewH = DensityUtils.dp2px(context, 25.33f);
        RelativeLayout.LayoutParams labelViewLayout = new RelativeLayout.LayoutParams(labelViewW, labelViewH);
        labelViewLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        labelViewLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Orientation is read only once, at construction, so the right margin (20dp in portrait,
        // 24.66dp otherwise) does not follow later rotations unless a new container is built.
        if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            labelViewLayout.rightMargin = DensityUtils.dp2px(context, 20);
        } else {
            labelViewLayout.rightMargin = DensityUtils.dp2px(context, 24.66f);
        }
        labelViewLayout.topMargin = DensityUtils.dip2px(context, 19.33f);
        labelView.setLayoutParams(labelViewLayout);

        tagView = new TagView(context);
        GradientDrawable tag_DrawableBack = new GradientDrawable();
        tag_DrawableBack.setShape(GradientDrawable.RECTANGLE);
        tag_DrawableBack.setColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 132)));
        tag_DrawableBack.setStroke(1, Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 76)));
        tag_DrawableBack.setCornerRadius(DensityUtils.dp2px(context, 3));
        tagView.setTagBackground(tag_DrawableBack);
        tagView.setTextStyle(10, Color.WHITE);
        RelativeLayout.LayoutParams tagLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tagLayout.leftMargin = DensityUtils.dip2px(context, 20);
        tagLayout.topMargin = DensityUtils.dip2px(context, 25);
        tagView.setLayoutParams(tagLayout);
    }

    /**
     * Only the web view's presence is checked; the background, tag and label are not considered.
     */
    public boolean isAttached(RelativeLayout parent) {
        if (parent == null) {
            return false;
        }
        if (webView != null && parent.indexOfChild(webView) >= 0) {
            return true;
        }
        return false;
    }

    public void pause() {
        if (webView != null) {
            this.webView.pause();
        }
    }

    public void resume() {
        if (webView != null) {
            this.webView.resume();
        }
    }

    /**
     * Smart H5 mode is switched on before every load, and the arguments are passed to the web view
     * unchanged.
     */
    public void loadAd(AdItem2 adItem, String url, BackUrlInfo backUrlInfo, int coordinateType, int actionType) {
        this.webView.setSmartH5(true);
        this.webView.loadAd(adItem, url, backUrlInfo, coordinateType, actionType);
    }

    public void setFrom(int from) {
        if (this.webView != null) {
            this.webView.setFrom(from);
        }
    }

    /**
     * Safe to call repeatedly: each view is added only when indexOfChild reports it is not already
     * a child. The order background, web view, tag, label makes each later view draw above the
     * earlier ones. addView throws if a view still belongs to another parent, so detach it from
     * the old parent first.
     */
    public void attach(RelativeLayout parent, boolean showLabel) {
        if (parent == null) {
            return;
        }
        if (parent.indexOfChild(background) < 0) {
            parent.addView(background);
        }
        if (parent.indexOfChild(webView) < 0) {
            parent.addView(webView);
            // The preload flag is cleared and the page reloaded only on a fresh add, so attaching
            // again to the same parent does not reload.
            webView.setPreloadFlag(0);
            webView.reload();
        }
        if (parent.indexOfChild(tagView) < 0) {
            parent.addView(tagView);
        }
        // Repeated attach calls with a different showLabel add or remove only the label and leave
        // the other views in place.
        if (showLabel) {
            if (parent.indexOfChild(labelView) < 0) {
                parent.addView(labelView);
            }
        } else {
            if (parent.indexOfChild(labelView) >= 0) {
                parent.removeView(labelView);
            }
        }
    }

    public void detach(RelativeLayout parent) {
        if (parent == null) {
            return;
        }
        // ViewGroup.removeView does nothing for a view that is not its child, so partial or
        // repeated detaches cause no error.
        parent.removeView(background);
        parent.removeView(webView);
        parent.removeView(tagView);
        parent.removeView(labelView);
    }

    public void setWebCallback(WebCallback webCallbackListener) {
        webView.setWebCallback(webCallbackListener);
    }

    public void setTagInfo(String logo, String platFormStr, String instructionsStr) {
        if(tagView != null){
            // The logo string is used as the key to look up a bitmap in FileCache; the trailing
            // false is passed through unchanged.
            tagView.bindTag(FileCache.getInstance().getBitmap(logo),platFormStr,instructionsStr,false);
        }
    }

    public void setCloseListener(View.OnClickListener onClickListener) {
        if(labelView != null){
            // The listener fires when the label view is clicked.
            this.labelView.setOnClickListener(onClickListener);
        }
    }

    public void destroy() {
        // Destroys only the web view and does not remove any views from their parent, so call
        // detach first if they are still attached.
        if(webView != null){
            this.webView.destroy();
        }
    }
}
