/*
 * A horizontal, vertically centred row of a logo image, the platform's name and the label. bindTag
 * fills all three and hides the parts with nothing to show, and setTextStyle styles both texts the
 * same way.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The ad's source tag: the platform's logo and name, and the ad label.
 */
public class TagView extends LinearLayout {
    private final ImageView logoView;
    private final TextView platformView;
    private final TextView labelView;

    public TagView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        logoView = new ImageView(context);
        // 12dp converted to pixels and truncated: at a density of 3 the logo is a 36 by 36 pixel
        // square.
        int size = (int) (12 * context.getResources().getDisplayMetrics().density);
        addView(logoView, new LayoutParams(size, size));
        platformView = new TextView(context);
        addView(platformView);
        labelView = new TextView(context);
        addView(labelView);
    }

    public void setTagBackground(Drawable background) {
        setBackground(background);
    }

    public void setTextStyle(int sizeDp, int color) {
        // The size is in density-independent pixels, so the text does not follow the user's
        // font-size setting.
        platformView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        platformView.setTextColor(color);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        labelView.setTextColor(color);
    }

    /** Shows the logo (when there is one), the platform's name and the label; compact hides the name. */
    public void bindTag(Bitmap logo, String platform, String label, boolean compact) {
        logoView.setImageBitmap(logo);
        logoView.setVisibility(logo == null ? GONE : VISIBLE);
        platformView.setText(platform);
        // The name is hidden in compact mode or when it is null or empty. The label's visibility
        // is never changed here, so it keeps whatever visibility it already had.
        platformView.setVisibility(compact || TextUtils.isEmpty(platform) ? GONE : VISIBLE);
        labelView.setText(label);
    }
}
