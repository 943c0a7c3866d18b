/*
 * Builds an ad ending card as a rounded white RelativeLayout in which an icon, title, description,
 * score row and install button are stacked top to bottom, each anchored below the previous one
 * through generated view ids. The whole layout is fixed once in the constructor, with margins and
 * corner shape chosen from the orientation read at that moment; in landscape a hidden
 * FiveElementView is also pinned to the bottom edge. Callers then fill the card through the
 * setters and bind methods, several of which store the ad item for later support checks. A tap on
 * the card itself is turned into a ClickInfo and passed to the supplied listener, while the icon,
 * install button and five-element strip take listeners of their own.
 */
package com.vivo.ad.nativeview;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clicks.ClickJumpView;
import com.vivo.mobilead.util.AdViewBinder;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.FiveElementUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.TextResolver;
import com.vivo.mobilead.util.ViewUtils;

import java.io.File;

public class EndingCardView extends TouchRelativeLayout implements S15View {
    private TextView titleView;
    private TextView scoreView;
    private TextView descView;
    private RoundIconView iconView;
    private ImageView starIcon;
    private LinearLayout scoreLayout;
    private TextView downloadCountView;
    private TextView appSizeView;
    private View scoreSeparator;
    private View appSizeSeparator;
    private LinearLayout btnLayout;
    private ClickJumpView installView;
    private FiveElementView fiveElementView;
    /**
     * Kept as a field rather than a local so that setDesc can change its top margin after the
     * description has been laid out.
     */
    private RelativeLayout.LayoutParams btnLayoutParams;
    private LinearLayout.LayoutParams installLayoutParams;
    /**
     * Last ad item handed to any of the bind or setter methods; getEndingCardFiveElementView and
     * bindClickListener read it to decide whether the five-element strip applies.
     */
    private AdItem2 adModel;
    private Context mContext;

    private final String encodedLabelOne = StringDecoder.decodeAndDecrypt(new byte[] {}, 150);
    private final String encodedLabelTwo = StringDecoder.decodeAndDecrypt(new byte[] {}, 56);
    private final String encodedLabelThree = StringDecoder.decodeAndDecrypt(new byte[] {}, 205);

    public EndingCardView(Context paramContext) {
        super(paramContext);
        initViews(paramContext);
    }

    /**
     * Configuration.ORIENTATION_LANDSCAPE is 2. The value is read on every call, not cached, so
     * each result follows the configuration current at that moment.
     */
    private boolean isLandscape() {
        return this.mContext.getResources().getConfiguration().orientation == 2;
    }

    /**
     * Returns null in portrait, where the strip is never created, and also in landscape when the
     * stored ad item is not supported.
     */
    public FiveElementView getEndingCardFiveElementView() {
        if (isLandscape() && FiveElementUtils.isSupported(this.adModel)) {
            return this.fiveElementView;
        }
        return null;
    }

    public void setAppSize(long paramLong) {
        try {
            // Integer division truncates, so 5000 gives 4 and anything below 1024 gives 0, before
            // the decoded suffix is appended.
            long size = paramLong / 1024L;
            this.appSizeView.setText(size + StringDecoder.decodeAndDecrypt(new byte[] {}, 172));
            // The size text and its separator both start GONE in initScoreItems and become visible
            // only here, never earlier.
            this.appSizeView.setVisibility(View.VISIBLE);
            this.appSizeSeparator.setVisibility(View.VISIBLE);
        } catch (Exception localException) {
            // no-op
        }
    }

    public void setBtnText(AdItem2 paramAdItem2) {
        // Stores the item as well, so later five-element checks see it even if no bind method ran.
        this.adModel = paramAdItem2;
        this.installView.setText(paramAdItem2);
    }

    public void setDesc(String paramString) {
        TextView descTextView = this.descView;
        descTextView.setText(paramString);
        ViewTreeObserver observer = descTextView.getViewTreeObserver();
        // getLineCount is only meaningful after layout, so the button margin is adjusted from a
        // global-layout callback instead of right after setText.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A single line keeps the same 42dp default set in initViews; two lines (the most
                // setMaxLines allows) shrink it to 23dp, moving the button row up by 19dp.
                int dpValue = DensityUtils.dip2px(mContext,
                    (EndingCardView.this.descView.getLineCount() > 1) ? 23.0F : 42.0F);
                EndingCardView.this.btnLayoutParams.topMargin = dpValue;
                EndingCardView.this.btnLayout.setLayoutParams(EndingCardView.this.btnLayoutParams);
                // Unregistered after its first run so later layout passes do not re-apply the
                // margin; every call to setDesc registers a fresh listener.
                EndingCardView.this.descView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initViews(Context paramContext) {
        // Must be assigned before the first isLandscape call below, which reads resources from
        // mContext.
        this.mContext = paramContext;
        
        // ==================== 图标区域 ====================
        int iconSize = DensityUtils.dip2px(paramContext, 60.0F);
        RelativeLayout.LayoutParams params_3 = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // 50dp above the icon in landscape versus 32dp in portrait; the bottom margin of 16dp is
        // the same for both.
        params_3.topMargin = DensityUtils.dip2px(this.mContext, isLandscape() ? 50.0F : 32.0F);
        params_3.bottomMargin = DensityUtils.dip2px(this.mContext, 16.0F);
        params_3.addRule(14);  // CENTER_HORIZONTAL
        
        iconView = new RoundIconView(this.mContext, 14);
        // Generated ids are what the BELOW rules of the title, description, score row and button
        // row refer to, forming the vertical chain.
        iconView.setId(ViewUtils.generateViewId());
        addView(iconView, params_3);
        
        // ==================== 标题区域 ====================
        int padding_1 = DensityUtils.dip2px(this.mContext, 28.0F);
        int padding_2 = DensityUtils.dip2px(this.mContext, 43.0F);
        RelativeLayout.LayoutParams params_2 = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, 
            RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Title and description share these side margins: 43dp in landscape, 28dp in portrait.
        params_2.leftMargin = isLandscape() ? padding_2 : padding_1;
        params_2.rightMargin = isLandscape() ? padding_2 : padding_1;
        params_2.bottomMargin = DensityUtils.dip2px(this.mContext, 13.33F);
        params_2.addRule(14);  // CENTER_HORIZONTAL
        params_2.addRule(3, iconView.getId());  // BELOW
        
        titleView = new TextView(this.mContext);
        titleView.setId(ViewUtils.generateViewId());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(1, 17.0F);  // COMPLEX_UNIT_DIP
        titleView.setTextColor(-16777216);
        titleView.setGravity(17);  // CENTER
        addView(titleView, params_2);
        
        // ==================== 描述区域 ====================
        RelativeLayout.LayoutParams params_1 = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params_1.leftMargin = isLandscape() ? padding_2 : padding_1;
        params_1.rightMargin = isLandscape() ? padding_2 : padding_1;
        params_1.bottomMargin = DensityUtils.dip2px(this.mContext, 10.0F);
        params_1.addRule(3, titleView.getId());  // BELOW
        params_1.addRule(14);  // CENTER_HORIZONTAL
        
        descView = new TextView(this.mContext);
        descView.setId(ViewUtils.generateViewId());
        // Caps the description at two lines, which bounds the line count that setDesc tests.
        descView.setMaxLines(2);
        descView.setLineSpacing(10.0F, 1.0F);
        descView.setTextSize(1, 13.0F);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setIncludeFontPadding(false);
        descView.setGravity(17);
        // -7829368 is the platform Color.GRAY value, the same gray used for the five-element text.
        descView.setTextColor(-7829368);
        descView.setGravity(17);
        addView(descView, params_1);
        
        // ==================== 评分区域 ====================
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(14);  // CENTER_HORIZONTAL
        params.addRule(3, descView.getId());  // BELOW
        
        scoreLayout = new LinearLayout(this.mContext);
        scoreLayout.setId(ViewUtils.generateViewId());
        scoreLayout.setOrientation(0);
        scoreLayout.setGravity(16);
        // The same params object is also passed to addView below, so both calls agree.
        scoreLayout.setLayoutParams(params);
        // Has to run after scoreLayout exists, because it adds every score-row child to that
        // layout.
        initScoreItems(paramContext);
        
        addView(scoreLayout, params);
        
        // These two values set the button row's side margins (22dp portrait, 37dp landscape); 22dp
        // also serves as its bottom margin and the strip's margins.
        int padding_left = DensityUtils.dip2px(this.mContext, 22.0F);
        int padding_right = DensityUtils.dip2px(this.mContext, 37.0F);
        
        // ==================== 按钮区域 ====================
        btnLayout = new LinearLayout(this.mContext);
        btnLayout.setOrientation(0);
        btnLayout.setGravity(16);

        // Width -1 is MATCH_PARENT and, with both parent-edge rules, spans the card minus margins;
        // the height is fixed at 48dp.
        this.btnLayoutParams = new RelativeLayout.LayoutParams(-1, DensityUtils.dip2px(this.mContext, 48.0F));
        this.btnLayoutParams.addRule(9);  // ALIGN_PARENT_LEFT
        this.btnLayoutParams.addRule(11);  // ALIGN_PARENT_RIGHT
        this.btnLayoutParams.addRule(3, scoreLayout.getId());  // BELOW scoreLayout
        this.btnLayoutParams.leftMargin = isLandscape() ? padding_right : padding_left;
        this.btnLayoutParams.rightMargin = isLandscape() ? padding_right : padding_left;
        this.btnLayoutParams.bottomMargin = padding_left;
        // Default gap under the score row; setDesc may lower it to 23dp once the description
        // wraps.
        this.btnLayoutParams.topMargin = DensityUtils.dip2px(this.mContext, 42.0F);

        // -1 by -1 makes the install view fill the whole button row in both directions.
        installLayoutParams = new LinearLayout.LayoutParams(-1, -1);
        installView = new ClickJumpView(this.mContext);
        installView.setGravity(17);
        installView.setId(ViewUtils.generateViewId());
        installView.applyDefaultStyle();
        btnLayout.addView(installView, installLayoutParams);
        addView(btnLayout, this.btnLayoutParams);
        
        // The strip exists only when the card is built in landscape, which is why every later
        // access repeats the isLandscape check.
        if (isLandscape()) {
            RelativeLayout.LayoutParams params_5 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params_5.bottomMargin = padding_left;
            params_5.leftMargin = padding_left;
            params_5.rightMargin = padding_left;
            params_5.addRule(9);  // ALIGN_PARENT_LEFT
            params_5.addRule(11);  // ALIGN_PARENT_RIGHT
            params_5.addRule(12);  // ALIGN_PARENT_BOTTOM
            
            this.fiveElementView = new FiveElementView(this.mContext);
            addView(this.fiveElementView, params_5);
            // Hidden until bindFiveElement finds the ad supported and shows it.
            this.fiveElementView.setVisibility(View.GONE);
        }

        GradientDrawable gd = new GradientDrawable();
        // Shape 0 is a rectangle and color -1 is opaque white.
        gd.setShape(0);
        gd.setColor(-1);
        int cornerRadius = DensityUtils.dp2px(paramContext, 30.0F);
        if (isLandscape()) {
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // landscape rounds only the left two corners by 30dp and leaves the right edge square.
            gd.setCornerRadii(new float[] {
                cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius
            });
        } else {
            gd.setCornerRadius(cornerRadius);
        }
        setBackground(gd);
    }

    public void bindFiveElement(AdItem2 paramAdItem2, String paramString) {
        this.adModel = paramAdItem2;
        // Same condition under which getEndingCardFiveElementView returns the strip; when it fails
        // the strip stays hidden.
        if (isLandscape() && FiveElementUtils.isSupported(paramAdItem2)) {
            this.fiveElementView.bindData(paramAdItem2, paramString);
            this.fiveElementView.setVisibility(View.VISIBLE);
        }
    }

    public void bindAdInfo(AdItem2 paramAdItem2, String paramString) {
        this.adModel = paramAdItem2;
        // Passes 2 in landscape and 0 in portrait as the last argument, alongside the matching
        // CardStyle orientation.
        int iconVisibility = isLandscape() ? 2 : 0;
        AdViewBinder.bind(this.mContext, paramAdItem2, this.titleView, paramString, this.installView, this,
            isLandscape() ? CardStyle.Orientation.LANDSCAPE : CardStyle.Orientation.PORTRAIT, iconVisibility);
    }

    public void saveIcon(byte[] paramArrayOfByte, File paramFile) {
        this.iconView.setImageData(paramArrayOfByte, paramFile);
    }

    public void bindClickListener(AdItem2 paramAdItem2, AdWidgetClickListener paramAdWidgetClickListener) {
        AdWidgetClickListener listener = paramAdWidgetClickListener;
        this.adModel = paramAdItem2;
        // The icon gets the widget listener directly, and only when a listener was actually
        // supplied.
        if ((paramAdWidgetClickListener != null) && (this.iconView != null)) {
            this.iconView.setOnADWidgetClickListener(paramAdWidgetClickListener);
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                // With a null listener the tap is ignored entirely.
                if (listener != null) {
                    ClickInfo clickInfo = new ClickInfo();
                    try {
                        // Touch coordinates come from fields inherited from TouchRelativeLayout;
                        // if building the info throws, the plain ClickInfo made above is passed on
                        // so the listener is still notified.
                        clickInfo = ClickInfo.create(mRawX, mRawY, mX, mY, false, ((ClickConfig) null).clickType)
                            .setArea(NativeManager.getInstance().getArea(paramAnonymousView))
                            .setHandlerJump(NativeManager.getInstance().handlerJump(paramAnonymousView));
                    } catch (Throwable t) {
                        // no-op
                    }
                    listener.onClick(paramAnonymousView, clickInfo);
                }
            }
        });
        // Checks the item stored just above, under the same conditions used when the strip was
        // created and shown.
        if (isLandscape() && FiveElementUtils.isSupported(this.adModel)) {
            this.fiveElementView.setOnADWidgetClickListener(paramAdWidgetClickListener);
        }
    }

    public void setDefaultDesc() {
        // The text comes from TextResolver given four decoded arguments, replacing whatever
        // setDesc put there.
        this.descView.setText(TextResolver.resolve(
            StringDecoder2.decodeAndDecrypt(new byte[] {}, 196),
            StringDecoder.decodeAndDecrypt(new byte[] {}, 31),
            StringDecoder2.decodeAndDecrypt(new byte[] {}, 95),
            StringDecoder2.decodeAndDecrypt(new byte[] {}, 172)
        ));
    }

    public void setIcon(Bitmap paramBitmap) {
        this.iconView.setImageBitmap(paramBitmap);
    }

    public void setScore(float paramFloat) {
        // String.valueOf keeps one decimal at least, so 4.5f shows as "4.5" and 4f as "4.0".
        String scoreText = String.valueOf(paramFloat);
        this.scoreView.setText(scoreText);
    }

    public void setScoreState(boolean paramBoolean) {
        // GONE collapses the entire row, including the download count and app size.
        this.scoreLayout.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String paramString) {
        this.titleView.setText(paramString);
    }

    /** Adds the star icon, score, download count and app size items to the score row. */
    private void initScoreItems(Context paramContext) {
        // Children are added in a fixed order: star, score, separator, download count, size
        // separator, size; setAppSize depends on the last two being created hidden.
        Bitmap starBitmap = ResourceUtils.getBitmap(paramContext,
            StringDecoder.decodeAndDecrypt(new byte[] {}, 17));
        this.starIcon = new ImageView(paramContext);
        // The star is an 11dp square placed just left of the score text.
        int iconSize = DensityUtils.dp2px(paramContext, 11.0F);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        this.starIcon.setImageBitmap(starBitmap);
        this.scoreLayout.addView(this.starIcon, iconParams);
        
        this.scoreView = new TextView(this.mContext);
        this.scoreView.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[] {}, 152)));
        this.scoreView.setTextSize(1, 13.0F);
        LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(-2, -2);
        // Leaves a 1dp gap between the star and the score.
        int margin = DensityUtils.dip2px(this.mContext, 1.0F);
        scoreParams.setMargins(margin, 0, 0, 0);
        this.scoreLayout.addView(this.scoreView, scoreParams);
        
        // Both separators are 1dp wide and 8dp tall, with 6dp on each side.
        int separatorHeight = DensityUtils.dip2px(this.mContext, 8.0F);
        int margin_left = DensityUtils.dip2px(this.mContext, 6.0F);
        this.scoreSeparator = new View(this.mContext);
        this.scoreSeparator.setBackgroundColor(
            Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 63))
        );
        LinearLayout.LayoutParams sepParams = new LinearLayout.LayoutParams(
            DensityUtils.dip2px(this.mContext, 1.0F), separatorHeight);
        sepParams.setMargins(margin_left, 0, margin_left, 0);
        this.scoreLayout.addView(this.scoreSeparator, sepParams);
        
        this.downloadCountView = new TextView(this.mContext);
        this.downloadCountView.setTextColor(
            Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[] {}, 154))
        );
        this.downloadCountView.setTextSize(1, 13.0F);
        this.downloadCountView.setLines(1);
        
        Drawable drawable = ResourceUtils.getDrawable(paramContext,
            StringDecoder2.decodeAndDecrypt(new byte[] {}, 93));
        // If the drawable cannot be found, the download count is shown as text alone.
        if (drawable != null) {
            // The drawable's minimum width and intrinsic height are passed through dip2px as if
            // they were dp values to form the bounds.
            drawable.setBounds(0, 0,
                DensityUtils.dip2px(this.mContext, drawable.getMinimumWidth()),
                DensityUtils.dip2px(this.mContext, drawable.getIntrinsicHeight()));
            this.downloadCountView.setCompoundDrawables(drawable, null, null, null);
            this.downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(this.mContext, 2.0F));
        }
        this.scoreLayout.addView(this.downloadCountView);
        
        this.appSizeSeparator = new View(this.mContext);
        this.appSizeSeparator.setBackgroundColor(
            Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 11))
        );
        // Stays hidden until setAppSize succeeds.
        this.appSizeSeparator.setVisibility(View.GONE);
        LinearLayout.LayoutParams sepParams2 = new LinearLayout.LayoutParams(
            DensityUtils.dip2px(this.mContext, 1.0F), separatorHeight);
        sepParams2.setMargins(margin_left, 0, margin_left, 0);
        this.scoreLayout.addView(this.appSizeSeparator, sepParams2);
        
        this.appSizeView = new TextView(this.mContext);
        this.appSizeView.setTextColor(
            Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 155))
        );
        this.appSizeView.setTextSize(1, 13.0F);
        this.appSizeView.setLines(1);
        this.appSizeView.setVisibility(View.GONE);
        this.scoreLayout.addView(this.appSizeView);
    }

    public ClickJumpView getAdInstallView() {
        return this.installView;
    }

    public LinearLayout getEndingCardBtnLayout() {
        return this.btnLayout;
    }

    /**
     * Sets the install button's own listener, separate from the card-wide handler set in
     * bindClickListener.
     */
    public void setBtnClick(AdWidgetClickListener paramAdWidgetClickListener) {
        this.installView.setOnAWClickListener(paramAdWidgetClickListener);
    }

    public void setDownloadCount(String paramString) {
        this.downloadCountView.setText(paramString);
    }
}
