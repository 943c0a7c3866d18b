/*
 * Builds an ad card in code: a clickable icon, a one-line title, a description, an action text
 * that takes the description's place when shown, and a row with a rating, a download count and a
 * size split by thin dividers. All three constructors lead to initViews, which creates every child
 * and adds it in display order, so the setters can run any time after construction. Callers fill
 * in content through the setters and switch between description and action text with
 * showActionText and showDescView. The score row is hidden with INVISIBLE, so the card keeps its
 * height.
 */
package com.vivo.ad.nativeview;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clicks.ClickJumpTrackView;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.TextResolver;

import java.io.File;

public class NativeAdView extends LinearLayout {
    /**
     * Starts GONE and becomes visible only through showActionText, which also hides descView.
     */
    private TextView actionView;
    private LinearLayout.LayoutParams buttonParams;
    private TextView descView;
    private LinearLayout.LayoutParams descParams;
    private TextView downloadCountView;
    private ClickJumpTrackView iconView;
    private LinearLayout scoreLayout;
    private LinearLayout.LayoutParams scoreLayoutParams;
    private RatingView scoreBar;
    private TextView sizeView;
    private TextView titleView;
    private LinearLayout.LayoutParams titleParams;

    public NativeAdView(Context context) {
        this(context, null);
    }

    public NativeAdView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NativeAdView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Runs before any setter can be called, so every view field below is non-null once a
        // constructor returns.
        initViews(context);
    }

    private void initViews(Context context) {
        // Orientation 1 is VERTICAL and gravity 17 is CENTER, so the children stack in one
        // centered column.
        setOrientation(1);
        setGravity(17);
        this.iconView = new ClickJumpTrackView(context, DensityUtils.dip2px(context, 16.0f));
        this.iconView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 60.0f), DensityUtils.dip2px(context, 60.0f)));
        this.titleView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        this.titleParams = layoutParams;
        layoutParams.topMargin = DensityUtils.dip2px(context, 17.0f);
        this.titleView.setLayoutParams(this.titleParams);
        // The title is capped at 181dp wide, kept to one line and cut with an ellipsis at the end,
        // so a long title cannot widen the card.
        this.titleView.setMaxWidth(DensityUtils.dip2px(context, 181.0f));
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setSingleLine();
        this.titleView.setIncludeFontPadding(false);
        // The family name comes from a decoded string, and style 0 is normal weight.
        this.titleView.setTypeface(Typeface.create(StringDecoder.decodeAndDecrypt(new byte[0], 127), 0));
        this.titleView.setTextSize(1, 22.0f);
        this.titleView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[0], 249)));
        this.descView = new TextView(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        this.descParams = layoutParams2;
        layoutParams2.topMargin = DensityUtils.dip2px(context, 10.0f);
        this.descView.setLayoutParams(this.descParams);
        // Unit 0 means raw pixels, so the dp value is converted first. For example, 15dp at
        // density 2.0 gives 30px. The title above passes unit 1, so its size is in dp without
        // conversion.
        this.descView.setTextSize(0, DensityUtils.dip2px(context, 15.0f));
        // At most two lines within 260dp. Together with the 0.7 alpha, this makes the description
        // a dimmer block under the title.
        this.descView.setMaxLines(2);
        this.descView.setMaxWidth(DensityUtils.dip2px(context, 260.0f));
        this.descView.setAlpha(0.7f);
        this.descView.setGravity(17);
        this.descView.setIncludeFontPadding(false);
        this.descView.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[0], 190)));
        this.scoreLayout = new LinearLayout(context);
        // Orientation 0 is HORIZONTAL and gravity 16 centers the items vertically, so the rating,
        // dividers and texts line up on one row.
        this.scoreLayout.setOrientation(0);
        this.scoreLayout.setGravity(16);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        this.scoreLayoutParams = layoutParams3;
        layoutParams3.topMargin = DensityUtils.dip2px(context, 10.0f);
        this.scoreLayout.setLayoutParams(this.scoreLayoutParams);
        this.scoreBar = new RatingView(context);
        View view = new View(context);
        View view2 = new View(context);
        // One 1x8dp LayoutParams object is shared by both dividers, so changing its size or
        // margins changes both.
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1.0f), DensityUtils.dip2px(context, 8.0f));
        layoutParams4.leftMargin = DensityUtils.dip2px(context, 8.0f);
        layoutParams4.rightMargin = DensityUtils.dip2px(context, 8.0f);
        view.setLayoutParams(layoutParams4);
        view.setBackgroundColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[0], 172)));
        view2.setLayoutParams(layoutParams4);
        view2.setBackgroundColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[0], 243)));
        this.downloadCountView = new TextView(context);
        this.downloadCountView.setTextSize(0, DensityUtils.dip2px(context, 15.0f));
        this.downloadCountView.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[0], 176)));
        // The drawable may be null. In that case the count is shown without an icon and no padding
        // is set.
        Drawable drawable = ResourceUtils.getDrawable(context, StringDecoder.decodeAndDecrypt(new byte[0], 81));
        if (drawable != null) {
            // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws nothing without them. The drawable goes in the right slot, after the
            // count text.
            drawable.setBounds(0, 0, DensityUtils.dip2px(context, drawable.getMinimumWidth()), DensityUtils.dip2px(context, drawable.getIntrinsicHeight()));
            this.downloadCountView.setCompoundDrawables(null, null, drawable, null);
            this.downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4.0f));
        }
        this.sizeView = new TextView(context);
        this.sizeView.setTextSize(0, DensityUtils.dip2px(context, 15.0f));
        this.sizeView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[0], 98)));
        // Row order is rating, divider, download count, divider, size.
        this.scoreLayout.addView(this.scoreBar);
        this.scoreLayout.addView(view);
        this.scoreLayout.addView(this.downloadCountView);
        this.scoreLayout.addView(view2);
        this.scoreLayout.addView(this.sizeView);
        this.buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 200.0f), DensityUtils.dip2px(context, 41.0f));
        this.buttonParams.topMargin = DensityUtils.dip2px(context, 20.0f);
        // The add order fixes the vertical order: icon, title, description, action text, then the
        // score row.
        addView(this.iconView);
        addView(this.titleView);
        addView(this.descView);
        addActionView();
        addView(this.scoreLayout);
    }

    private void addActionView() {
        this.actionView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // Gravity 17 centers the action text horizontally within the column, since its width only
        // wraps its content.
        layoutParams.gravity = 17;
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 10.0f);
        this.actionView.setLayoutParams(layoutParams);
        this.actionView.setTextSize(1, 18.0f);
        this.actionView.setLines(1);
        this.actionView.setEllipsize(TextUtils.TruncateAt.END);
        this.actionView.setTypeface(Typeface.DEFAULT_BOLD);
        this.actionView.setPadding(DensityUtils.dip2px(getContext(), 10.0f), 0, DensityUtils.dip2px(getContext(), 10.0f), 0);
        // Visibility 8 is GONE, so the hidden action text takes no space until showActionText is
        // called.
        this.actionView.setVisibility(8);
        addView(this.actionView, layoutParams);
    }

    public void setAppSize(long j) {
        try {
            // Integer division drops the remainder before the decoded suffix is appended. For
            // example, 5,242,880 gives 5120, and 1500 gives 1. Any exception from setting the text
            // is ignored and the old text stays.
            this.sizeView.setText((j / 1024) + StringDecoder2.decodeAndDecrypt(new byte[0], 164));
        } catch (Exception unused) {
        }
    }

    public void setDefaultDesc() {
        // Replaces any text from setDesc with one built by TextResolver from four decoded strings.
        this.descView.setText(TextResolver.resolve(StringDecoder2.decodeAndDecrypt(new byte[0], 193), StringDecoder2.decodeAndDecrypt(new byte[0], 27), StringDecoder2.decodeAndDecrypt(new byte[0], 218), StringDecoder.decodeAndDecrypt(new byte[0], 60)));
    }

    public TextView getDescView() {
        return this.descView;
    }

    public TextView getTvTitle() {
        return this.titleView;
    }

    public void hideScoreLayout() {
        // Visibility 4 is INVISIBLE, so the row keeps its space and the views above do not shift.
        this.scoreLayout.setVisibility(4);
    }

    public void setDesc(String str) {
        this.descView.setText(str);
    }

    public void setDownloadCount(String str) {
        this.downloadCountView.setText(str);
    }

    public void setIcon(Bitmap bitmap) {
        this.iconView.setImageBitmap(bitmap);
    }

    public void setIconClick(final AdWidgetClickListener adWidgetClickListener) {
        // With a null listener the call returns early, and any listener already on the icon stays
        // in place.
        if (adWidgetClickListener == null || this.iconView == null) {
            return;
        }
        this.iconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public final void onClick(View view, ClickInfo clickInfo) {
                // Passes the clicked view and its ClickInfo on to the caller's listener unchanged.
                adWidgetClickListener.onClick(view, clickInfo);
            }
        });
    }

    public void setLlScoreState(boolean z) {
        if (z) {
            // True gives VISIBLE. False gives INVISIBLE, the same state as hideScoreLayout, not
            // GONE.
            this.scoreLayout.setVisibility(0);
        } else {
            this.scoreLayout.setVisibility(4);
        }
    }

    public void setScore(float f) {
        this.scoreBar.setRating(f);
    }

    public void setTitle(String str) {
        this.titleView.setText(str);
    }

    public void showActionText(SpannableStringBuilder spannableStringBuilder) {
        this.actionView.setText(spannableStringBuilder);
        // The description is set to GONE rather than INVISIBLE, so the action text moves into the
        // description's slot instead of leaving a gap.
        this.actionView.setVisibility(0);
        this.descView.setVisibility(8);
    }

    public void showDescView() {
        // Reverses showActionText, hiding the action text and showing the description again. It
        // can be called even if showActionText never ran, because the action text is already GONE.
        if (this.actionView != null) {
            this.actionView.setVisibility(8);
        }
        if (this.descView != null) {
            this.descView.setVisibility(0);
        }
    }

    public void setIconFile(byte[] bArr, File file) {
        this.iconView.setImageData(bArr, file);
    }
}
