/*
 * Builds an ad page title bar from a HybridADSetting, placing views left to right: a back button,
 * a thin vertical separator, a close button, a centred single-line title and a full-width bottom
 * divider. Each icon is the drawable named in the setting when that name resolves to a
 * BitmapDrawable; otherwise a built-in bitmap is decoded and sized by half the screen density.
 * Positions chain through view ids: the separator is placed right of the back button id and the
 * close button right of the separator id. The separator and close button start hidden, and the
 * getters let the owning code reach every view except the bottom divider.
 */
package com.qq.e.comm.plugin.titlebar;

import app.util.BitmapResourceUtils;
import app.util.DensityUtils2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.hybrid.HybridADSetting;
import com.vivo.mobad.R;

/**
 * 标题栏。
 */
class TitleBar extends RelativeLayout {

    private final ImageView backButton;
    private final View backSeparator;
    private final ImageView closeButton;
    private final TextView titleView;
    private final View bottomSeparator;

    public TitleBar(Context context, HybridADSetting setting) {
        super(context);
        setBackgroundColor(setting.getTitleBarColor());

        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The id lets the separator's RIGHT_OF rule refer to this button; the string resource id
        // serves only as a view id.
        backButton.setId(R.string.abc_action_bar_up_description);
        // 内置默认图标的尺寸按屏幕密度的一半缩放
        final float scale = context.getResources().getDisplayMetrics().density / 2;
        final int backIconWidth;
        final int backIconHeight;
        Drawable backDrawable = null;
        // An empty name skips the lookup. A null or non-bitmap result fails the instanceof test
        // and falls to the built-in icon, and the assignment inside the condition keeps the
        // looked-up drawable.
        if (!TextUtils.isEmpty(setting.getBackButtonImage()) &&
                (backDrawable = BitmapResourceUtils.getDrawableByName(context, setting.getBackButtonImage())) instanceof BitmapDrawable) {
            // A custom icon keeps its intrinsic size and is not scaled by density.
            backIconWidth = backDrawable.getIntrinsicWidth();
            backIconHeight = backDrawable.getIntrinsicHeight();
            backButton.setImageDrawable(backDrawable);
        } else {
            final Bitmap backBitmap = BitmapResourceUtils
                    .decodeBase64Bitmap("iVBORw0KGgoAAAANSUhEUgAAAFgAAABYBAMAAACDuy0HAAAAMFBMVEUAAAArLTQqLTMyMjMuLjQrLjMrLTMsLzYrLzMuLkYsLzMrLTQrLzUsLzQrMDQqLTMf2TcfAAAAD3RSTlMA2OYYJ/rzUTwLRst+YjvhhJY4AAAAXklEQVRIx2MYBaNgFIyCkQw4V5Kg2PA38WqZ5T+RYPD/cBIM/lowavAQNZiTFIO5/v8hISHrf2sgXrXT/wziFbOMGj1ojc4jxeiPDCQYTYpi5ssMo2AUjIJRMAoIAQAD4S52zh4qlgAAAABJRU5ErkJggg==");
            // For example, at density 3.0 the scale is 1.5, so a built-in bitmap 40 px wide gets a
            // 60 px wide slot; the int cast drops any fraction.
            backIconWidth = (int) (backBitmap.getWidth() * scale);
            backIconHeight = (int) (backBitmap.getHeight() * scale);
            backButton.setImageBitmap(backBitmap);
        }

        LayoutParams backButtonParam = new LayoutParams(backIconWidth, backIconHeight);
        backButtonParam.addRule(CENTER_VERTICAL, TRUE);
        backButtonParam.addRule(ALIGN_PARENT_LEFT, TRUE);
        addView(backButton, backButtonParam);

        backSeparator = new View(context);
        backSeparator.setId(R.string.abc_action_menu_overflow_description);
        backSeparator.setBackgroundColor(setting.getSeparatorColor());
        // The separator is 1 dp wide, and its height is the setting's separator length converted
        // from dp to px.
        LayoutParams backSeparatorParam = new LayoutParams(DensityUtils2.dp2px(context, 1),
                DensityUtils2.dp2px(context, setting.getBackSeparatorLength()));
        backSeparatorParam.addRule(CENTER_VERTICAL, TRUE);
        backSeparatorParam.addRule(RIGHT_OF, R.string.abc_action_bar_up_description);
        addView(backSeparator, backSeparatorParam);

        closeButton = new ImageView(context);
        closeButton.setId(R.string.abc_action_mode_done);
        closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);

        final int closeIconWidth;
        final int closeIconHeight;
        Drawable closeDrawable = null;
        if (!TextUtils.isEmpty(setting.getCloseButtonImage()) &&
                (closeDrawable = BitmapResourceUtils.getDrawableByName(context, setting.getCloseButtonImage())) instanceof BitmapDrawable) {
            closeIconWidth = closeDrawable.getIntrinsicWidth();
            closeIconHeight = closeDrawable.getIntrinsicHeight();
            closeButton.setImageDrawable(closeDrawable);
        } else {
            final Bitmap closeBitmap = BitmapResourceUtils
                    .decodeBase64Bitmap("iVBORw0KGgoAAAANSUhEUgAAAFgAAABYBAMAAACDuy0HAAAAKlBMVEUAAAAqLTQsMjMrLzMrLjMrLjQqLjMrLTQuLjMxMT2AgIAsLjMqLjQqLTM0qw1cAAAADXRSTlMAnSNB9eOqcTcVAoaFBOzX1gAAALFJREFUSMft0rENwlAMRVFDGqD6CyD9kgGyRppMwAJIVCzCAqzABqyQIqV3Aaqbys8D+HZujlw8q6qqquIu2+P5sqi9N45h+ljUwReO0ZuFnb0Br93CdtCjz0YxDaxpYE0DaxpY08ApGljTwAkaOEE7sKaBZYP71bKN7ksantabtzQ8Mz4Nd8anYcaXgQ1aw9AZGFrD0BqG1nCSPgL/6Xv8BfCPFnM6vbvRo1tVVVUV9QW8Pkx3bVKuuwAAAABJRU5ErkJggg==");
            closeIconWidth = (int) (closeBitmap.getWidth() * scale);
            closeIconHeight = (int) (closeBitmap.getHeight() * scale);
            closeButton.setImageBitmap(closeBitmap);
        }
        LayoutParams closeButtonParam = new LayoutParams(closeIconWidth, closeIconHeight);
        closeButtonParam.addRule(CENTER_VERTICAL, TRUE);
        // Rules apply to hidden views too, because INVISIBLE views keep their layout space, so the
        // close button stays to the right of the separator.
        closeButtonParam.addRule(RIGHT_OF, R.string.abc_action_menu_overflow_description);
        addView(closeButton, closeButtonParam);

        titleView = new TextView(context);
        titleView.setTextSize(setting.getTitleSize());
        titleView.setTextColor(setting.getTitleColor());
        titleView.setText(setting.getTitle());
        titleView.setGravity(Gravity.CENTER);
        // The title is limited to 160 dp on one line and cut with an ellipsis at the end. It is
        // centred in the whole bar, not between the buttons.
        titleView.setMaxWidth(DensityUtils2.dp2px(context, 160));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleViewParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleViewParam.addRule(CENTER_IN_PARENT, TRUE);
        addView(titleView, titleViewParam);

        bottomSeparator = new View(context);
        bottomSeparator.setBackgroundColor(setting.getSeparatorColor());
        // A 1 dp line spans the full width along the bottom edge.
        LayoutParams bottomSeparatorParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtils2.dp2px(context, 1));
        bottomSeparatorParam.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        addView(bottomSeparator, bottomSeparatorParam);

        // These views use INVISIBLE rather than GONE, so when they are shown later the other views
        // keep their positions.
        backSeparator.setVisibility(INVISIBLE);
        closeButton.setVisibility(INVISIBLE);
    }

    /**
     * Each getter returns the same view instance that the constructor added, so changes made by
     * callers show up in the bar directly.
     */
    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getBackSeparator() {
        return backSeparator;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }
}
