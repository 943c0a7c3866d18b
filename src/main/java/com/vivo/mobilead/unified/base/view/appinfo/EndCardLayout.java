/*
 * Builds an ad end card as a vertical stack: a centered ad label on top, then a fixed-size rounded
 * card holding a close icon, an action line, the app icon, title, app detail texts, a gradient
 * action button with two looping hint animations, a tip and a bottom text. The constructor builds
 * every view and starts the animations. bindData later fills them from an AdItem2 and its end-card
 * config, and does nothing if either is missing or the config is disabled. Clicks on the button,
 * and on the card when the config allows it, get a click area and go to the listener set through
 * setOnAdWidgetClickListener. Window focus starts and stops the animations, and releaseAnimations
 * frees them.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.CountdownEndCardConfig;
import com.vivo.ad.model.EndCardConfig;
import com.vivo.ad.view.AppIconView;
import com.vivo.ad.view.AppInfoDialog;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clicks.NativeClickView;
import com.vivo.mobilead.unified.base.view.clicks.TouchClickAdView;
import com.vivo.mobilead.unified.interstitial.layout.BaseAdLayout;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AppInfoUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.ReportUtils2;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.TipUtils;
import com.vivo.mobilead.util.ViewUtils;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.imageloader.core.callback.ImageLoadCallback;
import com.vivo.mobilead.util.span.LabelSpan;

import java.io.File;

import org.json.JSONObject;

public class EndCardLayout extends LinearLayout {

    /**
     * Rounded app icon. Layout rules for the title and the action button anchor on its generated
     * id, so it must be added before either of them.
     */
    private AppIconView iconView;
    /**
     * Main call-to-action button. Its id anchors the hint icon, the tip text and the bottom text,
     * so initButtonArea must run before addTipText and initDisclaimer.
     */
    private NativeClickView actionButton;
    private TextView titleText;
    /**
     * Line near the top of the card. It shows either a countdown (updateCountdown) or a fixed
     * label chosen by ad style (setCommonActionText).
     */
    private TextView actionText;
    private TextView functionText;
    private TextView adLabelText;
    private TextView disclaimerText;
    private TextView tipText;
    private ImageView closeIcon;
    /**
     * Image over the right part of the button. fadeAnimator fades and enlarges it in a loop.
     */
    private ImageView hintIcon;
    /**
     * Image placed just past hintIcon. breathAnimator moves and scales it back and forth.
     */
    private ImageView gestureIcon;
    /**
     * Parent of every card child. It takes RelativeLayout params, and addTipText and
     * initButtonArea receive it as BaseAdLayout and RelativeLayout.
     */
    private TouchClickAdView cardContainer;
    private TextView developerText;
    private TextView sizeText;
    private TextView versionText;
    private TextView privacyText;
    private TextView permissionText;
    /**
     * Set by bindData and passed to the click report and to AppInfoDialog.
     */
    private String source;
    /**
     * Stays null until bindData gets past its early returns. showDialog checks it, so the detail
     * texts open nothing before then.
     */
    private AdItem2 adModel;
    private ValueAnimator breathAnimator;
    private ValueAnimator fadeAnimator;
    /**
     * Fixed at construction. It selects sizes, margins and one of two layouts for the detail
     * texts, so it cannot change later.
     */
    private final boolean landscape;
    /**
     * Read at click time by the listeners set in bindData, so it may be set before or after
     * bindData. If it is null, clicks are dropped.
     */
    private AdWidgetClickListener widgetClickListener;

    /**
     * The order matters: the ad label is added to this LinearLayout first so it sits above the
     * card, and initLayout then builds the card and starts the animations.
     */
    public EndCardLayout(Context context, boolean isLandscape) {
        super(context);
        this.landscape = isLandscape;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initAdLabel();
        initLayout();
    }

    /**
     * Creates six small detail texts and places them under the title. Landscape uses two rows of
     * relative rules inside the card. Portrait uses one centered horizontal row. The title must
     * already exist because both layouts anchor on its id.
     */
    private void addInfoTexts() {
        developerText = new TextView(getContext());
        developerText.setId(ViewUtils.generateViewId());
        developerText.setIncludeFontPadding(false);
        developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        // 0x59 is alpha 89 of 255, about 35% black. All six detail texts and the tip use this
        // color.
        developerText.setTextColor(0x59000000);
        developerText.setSingleLine(true);
        developerText.setMaxEms(5);
        developerText.setEllipsize(TextUtils.TruncateAt.END);
        // A thin vertical bar drawn to the right of the text separates this item from the next.
        // Each text gets its own drawable from createDividerDrawable.
        developerText.setCompoundDrawables(null, null, createDividerDrawable(), null);
        developerText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        sizeText = new TextView(getContext());
        sizeText.setId(ViewUtils.generateViewId());
        sizeText.setIncludeFontPadding(false);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        sizeText.setTextColor(0x59000000);
        sizeText.setMaxLines(1);
        sizeText.setGravity(Gravity.CENTER);
        sizeText.setMaxEms(4);
        // A long size string is cut in the middle, which keeps both its start and its end visible.
        sizeText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        sizeText.setCompoundDrawables(null, null, createDividerDrawable(), null);
        sizeText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        versionText = new TextView(getContext());
        versionText.setId(ViewUtils.generateViewId());
        versionText.setIncludeFontPadding(false);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        versionText.setTextColor(0x59000000);
        versionText.setSingleLine(true);
        versionText.setMaxEms(4);
        versionText.setEllipsize(TextUtils.TruncateAt.END);
        // In landscape the version text ends the first row, so it gets no trailing divider. In
        // portrait it is followed by more items on the same row.
        if (!landscape) {
            versionText.setCompoundDrawables(null, null, createDividerDrawable(), null);
            versionText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        }
        //privacy

        privacyText = new TextView(getContext());
        privacyText.setId(ViewUtils.generateViewId());
        privacyText.setIncludeFontPadding(false);
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        privacyText.setTextColor(0x59000000);
        privacyText.setText(StringDecoder.decode(new byte[]{}, 241));
        privacyText.setCompoundDrawables(null, null, createDividerDrawable(), null);
        privacyText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));

        // The three clickable texts each log the same report and then open AppInfoDialog on a
        // different page index: 0, 1 or 2. The report runs even when showDialog then decides not
        // to show anything.
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportUtils2.reportAppInfoClick(adModel, source);
                showDialog(0);
            }
        });

        //Permission

        permissionText = new TextView(getContext());
        permissionText.setId(ViewUtils.generateViewId());
        permissionText.setIncludeFontPadding(false);
        permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        permissionText.setTextColor(0x59000000);
        permissionText.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 65));
        permissionText.setCompoundDrawables(null, null, createDividerDrawable(), null);
        permissionText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));

        permissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportUtils2.reportAppInfoClick(adModel, source);
                showDialog(1);
            }
        });

        //function

        functionText = new TextView(getContext());
        functionText.setIncludeFontPadding(false);
        functionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        functionText.setTextColor(0x59000000);
        functionText.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 183));

        functionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportUtils2.reportAppInfoClick(adModel, source);
                showDialog(2);
            }
        });


        // Landscape: row one is developer, size and version, left-aligned under the title, which
        // sits to the right of the icon. Row two is privacy, permission and function, left-aligned
        // under the developer text. Each item aligns its top with the previous item and sits 4dp
        // to its right.
        if (landscape) {
            RelativeLayout.LayoutParams developerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            developerParams.addRule(RelativeLayout.ALIGN_LEFT, titleText.getId());
            developerParams.addRule(RelativeLayout.BELOW, titleText.getId());
            developerParams.topMargin = DensityUtils.dip2px(getContext(), 4);
            cardContainer.addView(developerText, developerParams);

            RelativeLayout.LayoutParams sizeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            sizeParams.addRule(RelativeLayout.ALIGN_TOP, developerText.getId());
            sizeParams.addRule(RelativeLayout.RIGHT_OF, developerText.getId());
            sizeParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            cardContainer.addView(sizeText, sizeParams);

            RelativeLayout.LayoutParams versionParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            versionParams.addRule(RelativeLayout.ALIGN_TOP, developerText.getId());
            versionParams.addRule(RelativeLayout.RIGHT_OF, sizeText.getId());
            versionParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            cardContainer.addView(versionText, versionParams);

            RelativeLayout.LayoutParams privacyParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            privacyParams.addRule(RelativeLayout.ALIGN_LEFT, developerText.getId());
            privacyParams.addRule(RelativeLayout.BELOW, developerText.getId());
            privacyParams.topMargin = DensityUtils.dip2px(getContext(), 4);
            cardContainer.addView(privacyText, privacyParams);

            RelativeLayout.LayoutParams permissionParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            permissionParams.addRule(RelativeLayout.RIGHT_OF, privacyText.getId());
            permissionParams.addRule(RelativeLayout.ALIGN_TOP, privacyText.getId());
            permissionParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            cardContainer.addView(permissionText, permissionParams);

            RelativeLayout.LayoutParams functionParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            functionParams.addRule(RelativeLayout.RIGHT_OF, permissionText.getId());
            functionParams.addRule(RelativeLayout.ALIGN_TOP, permissionText.getId());
            functionParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            cardContainer.addView(functionText, functionParams);

        } else {

            // A single LayoutParams object is reused for every item after the first, giving each a
            // 4dp left gap. The developer text keeps default params so the row starts flush.
            LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            infoParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            LinearLayout infoLayout = new LinearLayout(getContext());
            infoLayout.setOrientation(LinearLayout.HORIZONTAL);
            infoLayout.addView(developerText);
            infoLayout.addView(sizeText, infoParams);
            infoLayout.addView(versionText, infoParams);
            infoLayout.addView(privacyText, infoParams);
            infoLayout.addView(permissionText, infoParams);
            infoLayout.addView(functionText, infoParams);

            // Portrait: the whole row is centered horizontally and placed 8dp below the title,
            // which is itself centered below the icon.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.BELOW, titleText.getId());
            params.topMargin = DensityUtils.dip2px(getContext(), 8);
            cardContainer.addView(infoLayout, params);
        }
    }

    /**
     * Builds the label shown above the card. Its text comes later from updateAdLabel, which is why
     * only the typeface, size and side images are set here.
     */
    private void initAdLabel() {
        adLabelText = new TextView(getContext());
        adLabelText.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        adLabelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
        adLabelText.setIncludeFontPadding(false);


        Drawable adLabelDrawable = new BitmapDrawable(getResources(),
                ResourceUtils.getBitmap(getContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 227)));

        // 13.33dp square bounds are needed because setCompoundDrawables, unlike the
        // intrinsic-bounds variant, draws with whatever bounds the drawable already has.
        int size = DensityUtils.dip2px(getContext(), 13.33f);
        adLabelDrawable.setBounds(0, 0, size, size);
        adLabelText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        adLabelText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 3));
        // The same drawable instance appears on both the left and the right of the text, so one
        // bitmap decorates both sides.
        adLabelText.setCompoundDrawables(adLabelDrawable, null, adLabelDrawable, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        adLabelText.setLayoutParams(params);
        addView(adLabelText);
    }

    /**
     * Builds the card container with its fixed size, then adds children in dependency order. The
     * close icon comes first, then the icon, then the title (anchored on the icon), then the
     * detail texts (anchored on the title), then the button (anchored on the icon), then the tip
     * and bottom text (anchored on the button). Reordering these calls would read a null field or
     * an unset id. Animations start last because they touch hintIcon and gestureIcon.
     */
    private void initLayout() {
        LayerDrawable layerDrawable = createBackgroundDrawable();
        cardContainer = new TouchClickAdView(getContext());
        cardContainer.setRadius(DensityUtils.dip2px(getContext(), 15));
        cardContainer.setBackground(layerDrawable);
        // The card is 330dp wide and either 276.33dp (landscape) or 340dp (portrait) tall.
        // createBackgroundDrawable's bottom inset is matched to these heights.
        LayoutParams params = new LayoutParams(DensityUtils.dip2px(getContext(), 330),
                DensityUtils.dip2px(getContext(), landscape ? 276.33f : 340));
        params.topMargin = DensityUtils.dip2px(getContext(), landscape ? 7 : 11);
        addView(cardContainer, params);
        actionText = new TextView(getContext());
        actionText.setId(ViewUtils.generateViewId());
        actionText.setIncludeFontPadding(false);
        actionText.setTypeface(null, Typeface.BOLD);
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        actionText.setTextColor(ColorUtils.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 202)));
        actionText.setGravity(Gravity.CENTER);
        // A fixed 21dp height with a WRAP_CONTENT width. The row is centered 24dp below the card
        // top.
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 21));
        actionParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        actionParams.topMargin = DensityUtils.dip2px(getContext(), 24);
        cardContainer.addView(actionText, actionParams);
        initCloseIcon();
        initIconView();
        initTitle();
        addInfoTexts();
        initButtonArea(cardContainer);
        addTipText(cardContainer);
        initDisclaimer();
        startAnimations();

    }

    /**
     * Creates each animator only if it is null, then starts both. Repeated focus gains therefore
     * reuse the same animators, and after releaseAnimations the next call builds them again.
     */
    private void startAnimations() {
        if (breathAnimator == null) {
            // Runs 0→1 in 500ms and then reverses, so one full out-and-back cycle takes 1s. At
            // value 1 the gesture image is scaled to 1.1 about its top-left corner and shifted
            // 10px right and down.
            breathAnimator = ValueAnimator.ofFloat(0, 1f);
            breathAnimator.setDuration(500);
            breathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    gestureIcon.setPivotX(0);
                    gestureIcon.setPivotY(0);
                    gestureIcon.setScaleX(1f + 0.1f * value);
                    gestureIcon.setScaleY(1f + 0.1f * value);
                    gestureIcon.setTranslationX(10 * value);
                    gestureIcon.setTranslationY(10 * value);
                }
            });
            breathAnimator.setRepeatMode(ValueAnimator.REVERSE);
            breathAnimator.setRepeatCount(-1);
            breathAnimator.setInterpolator(new LinearInterpolator()); // 匀速
        }
        if (fadeAnimator == null) {
            // Runs 0→1 in 1000ms and restarts from 0. At value 0.5, for example, the hint image is
            // at alpha 0.5 and scale 1.5. At the end of a cycle it is transparent at double size,
            // then it snaps back to opaque at normal size.
            fadeAnimator = ValueAnimator.ofFloat(0, 1);
            fadeAnimator.setDuration(1000);
            fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    hintIcon.setAlpha(1f - value);
                    // The pivot is set on every frame because the width and height are zero until
                    // layout has run. Setting it once at creation would scale from the corner.
                    hintIcon.setPivotX(hintIcon.getWidth() / 2f); // 中心缩放
                    hintIcon.setPivotY(hintIcon.getHeight() / 2f); // 中心缩放
                    hintIcon.setScaleX(1f + value);
                    hintIcon.setScaleY(1f + value);
                }
            });
            fadeAnimator.setRepeatMode(ValueAnimator.RESTART);
            fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            fadeAnimator.setInterpolator(new LinearInterpolator()); // 匀速
        }
        breathAnimator.start();
        fadeAnimator.start();
    }

    /**
     * cancel keeps the animators and their listeners, so startAnimations can resume them when
     * focus returns.
     */
    private void stopAnimations() {
        if (breathAnimator != null) {
            breathAnimator.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    /**
     * Unlike stopAnimations, this also drops the update listeners, which hold references to the
     * icon views, and nulls both fields. A later focus gain calls startAnimations, which builds
     * fresh animators.
     */
    public void releaseAnimations() {
        if (breathAnimator != null) {
            breathAnimator.cancel();
            breathAnimator.removeAllUpdateListeners();
            breathAnimator = null;
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllUpdateListeners();
            fadeAnimator = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Animations run only while the window has focus. Losing focus cancels them without
        // releasing them.
        if (hasWindowFocus) {
            startAnimations();
        } else {
            stopAnimations();
        }
    }

    /**
     * Recolors the action line and sets its text from getActionLabel. An unrecognised style gives
     * an empty string, so the line is blanked rather than left unchanged.
     */
    public void setCommonActionText(int style) {
        if (actionText != null) {
            actionText.setTextColor(ColorUtils.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 136)));

            actionText.setText(getActionLabel(style));
        }
    }

    /**
     * The same listener goes to both the bottom text and the close icon. bindData may hide the
     * close icon, but the bottom text stays clickable either way.
     */
    public void setOnCloseClick(OnClickListener onClick) {
        if (disclaimerText != null) {
            disclaimerText.setOnClickListener(onClick);
        }
        if (closeIcon != null) {
            closeIcon.setOnClickListener(onClick);
        }
    }

    /**
     * Opens the info dialog on the page given by event only when data has been bound and
     * AppInfoUtils allows it. Otherwise the click only produces the report sent by the caller.
     */
    private void showDialog(int event) {
        if (adModel != null && AppInfoUtils.canShowAppInfo(adModel)) {
            AppInfoDialog dialog = new AppInfoDialog(getContext(), adModel, source);
            dialog.show(event);
        }
    }

    private void initIconView() {
        int dp = DensityUtils.dip2px(getContext(), 60);
        iconView = new AppIconView(getContext(), DensityUtils.dip2px(getContext(), 12));
        iconView.setId(ViewUtils.generateViewId());
        // Clearing the listener and clickability leaves touches on the icon unconsumed, so they
        // reach the card container and count as card clicks when those are enabled.
        iconView.setOnClickListener(null);
        iconView.setClickable(false);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dp, dp);
        // The icon sits 68.67dp below the card top in both orientations. Only its horizontal
        // placement differs: a 46.67dp left margin in landscape, centered in portrait.
        iconParams.topMargin = DensityUtils.dip2px(getContext(), 68.67f);
        if (landscape) {
            iconParams.leftMargin = DensityUtils.dip2px(getContext(), 46.67f);
        } else {
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        cardContainer.addView(iconView, iconParams);
    }

    private void initTitle() {
        titleText = new TextView(getContext());
        titleText.setId(ViewUtils.generateViewId());
        titleText.setIncludeFontPadding(false);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        titleText.setTextColor(0xff333333);
        titleText.setSingleLine(true);
        // Caps the title width at 8 ems in landscape, where it shares the row with the icon, or 11
        // ems in portrait. Longer names end with an ellipsis.
        titleText.setMaxEms(landscape ? 8 : 11);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        if (landscape) {
            titleParams.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
            titleParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            titleParams.leftMargin = DensityUtils.dip2px(getContext(), 8);
        } else {
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleParams.addRule(RelativeLayout.BELOW, iconView.getId());
            titleParams.topMargin = DensityUtils.dip2px(getContext(), 16);
        }
        cardContainer.addView(titleText, titleParams);
    }

    /**
     * The bottom text sits 42dp below the button. It becomes a close control once setOnCloseClick
     * is called.
     */
    private void initDisclaimer() {
        disclaimerText = new TextView(getContext());
        disclaimerText.setIncludeFontPadding(false);
        disclaimerText.setText(StringDecoder.decode(new byte[]{}, 89));
        disclaimerText.setTextColor(0xff666666);
        disclaimerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        RelativeLayout.LayoutParams disclaimerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        disclaimerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Requires actionButton to exist already; initLayout guarantees this by calling
        // initButtonArea before this method.
        disclaimerParams.addRule(RelativeLayout.BELOW, actionButton.getId());
        disclaimerParams.topMargin = DensityUtils.dip2px(getContext(), 42);
        cardContainer.addView(disclaimerText, disclaimerParams);
    }

    private void initCloseIcon() {
        closeIcon = new ImageView(getContext());
        closeIcon.setImageBitmap(ResourceUtils.getBitmap(getContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 139)));
        int dp = DensityUtils.dip2px(getContext(), 18);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp, dp);
        // Pinned to the card's top-right corner with equal 16.33dp insets.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = DensityUtils.dip2px(getContext(), 16.33f);
        params.rightMargin = DensityUtils.dip2px(getContext(), 16.33f);
        cardContainer.addView(closeIcon, params);
    }

    /**
     * The tip starts 8dp below the button, between the button and the bottom text. bindData shows
     * it only for app ads that TipUtils accepts.
     */
    private void addTipText(BaseAdLayout cardContainer) {
        tipText = new TextView(getContext());
        tipText.setIncludeFontPadding(false);
        tipText.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 142));
        tipText.setTextColor(0x59000000);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.BELOW, actionButton.getId());
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        cardContainer.addView(tipText, layoutParams);
    }

    /**
     * Stacks a gradient base layer and a bitmap overlay drawn at alpha 178 of 255, about 70%. The
     * overlay's bottom inset leaves it covering only the top of the card: 276.33 − 124.33 = 152dp
     * in landscape, and 340 − 188 = 152dp in portrait, so the covered band is the same height in
     * both.
     */
    private LayerDrawable createBackgroundDrawable() {
        GradientDrawable backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{});
        BitmapDrawable overlayDrawable = new BitmapDrawable(getResources(),
                (ResourceUtils.getBitmap(getContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 210))));
        overlayDrawable.setAlpha(178);
        overlayDrawable.setBounds(0, 0, overlayDrawable.getIntrinsicWidth(), overlayDrawable.getIntrinsicHeight());
        Drawable[] drawables = {backgroundDrawable, overlayDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        layerDrawable.setLayerInset(1, 0, 0, 0, DensityUtils.dip2px(getContext(), landscape ? 124.33f : 188));
        return layerDrawable;
    }

    /**
     * A 0.67dp × 10dp rectangle in black at alpha 0x15 (21 of 255, about 8%). The bounds are set
     * from the intrinsic size because setCompoundDrawables uses existing bounds.
     */
    private Drawable createDividerDrawable() {
        GradientDrawable xGradientDrawable = new GradientDrawable();
        xGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        xGradientDrawable.setSize(DensityUtils.dip2px(getContext(), 0.67f), DensityUtils.dip2px(getContext(), 10));
        xGradientDrawable.setColor(0x15000000);
        xGradientDrawable.setBounds(0, 0, xGradientDrawable.getIntrinsicWidth(), xGradientDrawable.getIntrinsicHeight());
        return xGradientDrawable;
    }

    private void initButtonArea(RelativeLayout cardContainer) {
        // The button is 240dp wide in landscape or 206.67dp in portrait, and 46dp tall in both.
        int buttonWidth = DensityUtils.dip2px(getContext(), landscape ? 240 : 206.67f);
        int buttonHeight = DensityUtils.dip2px(getContext(), 46);
        GradientDrawable buttonDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xffff9950, 0xffff644d});
        // A radius of half the height, 23dp, rounds the ends into full semicircles.
        buttonDrawable.setCornerRadius(buttonHeight / 2f);
        actionButton = new NativeClickView(getContext());
        actionButton.setId(ViewUtils.generateViewId());
        actionButton.setIncludeFontPadding(false);
        actionButton.setBackground(buttonDrawable);
        actionButton.setTypeface(Typeface.MONOSPACE);
        actionButton.setTextColor(Color.WHITE);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setText(StringDecoder.decode(new byte[]{}, 172));
        actionButton.setTag(2);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonParams.addRule(RelativeLayout.BELOW, iconView.getId());
        // In portrait the button sits 80dp below the icon, leaving room for the title and detail
        // row that are stacked under the icon. In landscape those sit beside the icon, so 21.33dp
        // is enough.
        buttonParams.topMargin = DensityUtils.dip2px(getContext(), landscape ? 21.33f : 80);
        cardContainer.addView(actionButton, buttonParams);

        hintIcon = new ImageView(getContext());
        hintIcon.setId(ViewUtils.generateViewId());
        hintIcon.setImageBitmap(ResourceUtils.getBitmap(getContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 74)));
        int hintSize = DensityUtils.dip2px(getContext(), 22);
        RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(hintSize,
                hintSize);
        // The 22dp hint image is tied to the button's top-right area: 18dp in from its right edge
        // and 12dp down from its top.
        hintParams.addRule(RelativeLayout.ALIGN_RIGHT, actionButton.getId());
        hintParams.rightMargin = DensityUtils.dip2px(getContext(), 18);
        hintParams.addRule(RelativeLayout.ALIGN_TOP, actionButton.getId());
        hintParams.topMargin = DensityUtils.dip2px(getContext(), 12);
        cardContainer.addView(hintIcon, hintParams);

        gestureIcon = new ImageView(getContext());
        gestureIcon.setImageBitmap((ResourceUtils.getBitmap(getContext(), StringDecoder.decode(new byte[]{}, 62))));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 56),
                DensityUtils.dip2px(getContext(), 48)
        );
        // The gesture image's top-left corner starts 4dp right of and 4dp below hintIcon's. This
        // matches breathAnimator's top-left pivot, so the image grows away from the hint.
        params.addRule(RelativeLayout.ALIGN_LEFT, hintIcon.getId());
        params.leftMargin = DensityUtils.dip2px(getContext(), 4);

        params.addRule(RelativeLayout.ALIGN_TOP, hintIcon.getId());
        params.topMargin = DensityUtils.dip2px(getContext(), 4);

        gestureIcon.setLayoutParams(params);
        cardContainer.addView(gestureIcon, params);

    }

    /**
     * Fills the card from one ad. It returns before storing anything if the item, its material, or
     * its end-card config is missing, or if the config is disabled, and the views then keep their
     * constructed state. Calling it again rebinds text and visibility, but any card click listener
     * set by an earlier call stays in place.
     */
    public void bindData(final AdItem2 adItem, String source) {
        if (adItem == null || adItem.getAdMaterial() == null) {
            return;
        }
        EndCardConfig technologyEntity = adItem.getEndCardConfig();
        if (technologyEntity == null || !technologyEntity.isEnabled()) {
            return;
        }
        this.source = source;
        adModel = adItem;
        // Ad style 6 selects the compact ad label. The tiny variant is never chosen from here.
        boolean isComplaintCard = adItem.getAdStyle() == 6;
        updateAdLabel(isComplaintCard, false);
        String iconUrl = AdTypeUtils.getIconUrl(adItem);
        if (!TextUtils.isEmpty(iconUrl)) {
            // The image loads asynchronously. A callback that is not on the main thread would
            // touch iconView from another thread, because no thread switch is done here. An empty
            // URL leaves the icon blank.
            ImageLoader.getInstance().loadImage(iconUrl, new ImageLoadCallback() {
                @Override
                public void onLoaded(String url, Bitmap bitmap) {
                    iconView.setImageBitmap(bitmap);
                }

                @Override
                public void onLoaded(String url, byte[] data, File file) {
                    iconView.setImageData(data, file);
                }
            });
        }
        // Style 1 replaces the button text set in initButtonArea. Other styles keep it.
        if (adItem.getAdStyle() == 1) {
            actionButton.setText(StringDecoder.decode(new byte[]{}, 8)
            );
        }
        CharSequence title = AdTypeUtils.getAppName(adItem);
        titleText.setText(title);
        AdInfo adInfo = adItem.getAppInfo();
        // Detail texts show only for app ads that have app info and pass canShowAppInfo. Otherwise
        // all six are hidden, and the portrait row collapses to nothing under the title.
        if (adItem.isAppAd() && adInfo != null && AppInfoUtils.canShowAppInfo(adItem)) {
            developerText.setText(adInfo.getDeveloper());
            // getSize is divided by 1024 using integer division before the decoded unit is
            // appended. For example, 5,242,880 gives 5120 and 1,000 gives 0.
            sizeText.setText((adInfo.getSize() / 1024L) + StringDecoder.decode(new byte[]{}, 77));
            versionText.setText(StringDecoder.decode(new byte[]{}, 240) + adInfo.getVersionName());
            privacyText.setVisibility(VISIBLE);
            permissionText.setVisibility(VISIBLE);
            functionText.setVisibility(VISIBLE);
        } else {
            developerText.setVisibility(GONE);

            sizeText.setVisibility(GONE);

            versionText.setVisibility(GONE);

            privacyText.setVisibility(GONE);

            permissionText.setVisibility(GONE);

            functionText.setVisibility(GONE);

        }
        tipText.setVisibility(adItem.isAppAd() && TipUtils.shouldShowTip(adItem) ? VISIBLE : GONE);
        // A countdown config writes the initial countdown into the action line with the default
        // prefix. Any other config shows the style-based label instead.
        if (technologyEntity instanceof CountdownEndCardConfig) {
            updateCountdown(((CountdownEndCardConfig) technologyEntity).getCountdown(), false);
        } else {
            setCommonActionText(adItem.getAdStyle());
        }
        closeIcon.setVisibility(technologyEntity.isShowClose() ? View.VISIBLE : View.GONE);
        // Button clicks are tagged with click area 1002 before forwarding. A null ClickInfo is
        // still forwarded, just untagged.
        actionButton.setOnAWClickListener(new AdWidgetClickListener() {

            @Override
            public void onWidgetClick(View view, ClickInfo clickInfo) {
                if (clickInfo != null) {
                    clickInfo.setClickArea(1002);
                }
                if (widgetClickListener != null) {
                    widgetClickListener.onWidgetClick(view, clickInfo);
                }
            }
        });
        // Card-wide clicks are wired only when the config allows them, and they are tagged with
        // click area 1001. Button clicks keep their own tag because the button has its own
        // listener.
        if (technologyEntity.isCardClickable()) {
            cardContainer.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onWidgetClick(View view, ClickInfo clickInfo) {
                    if (clickInfo != null) {
                        clickInfo.setClickArea(1001);
                    }
                    if (widgetClickListener != null) {
                        widgetClickListener.onWidgetClick(view, clickInfo);
                    }
                }
            });
        }
    }

    /**
     * Sets the ad label text and wraps all of it in one bold LabelSpan with a colored background.
     * When both flags are true, isCompact wins. The label stays empty until this runs.
     */
    public void updateAdLabel(boolean isCompact, boolean isTiny) {
        if (adLabelText != null) {
            int textColor = ColorUtils.parseColor(StringDecoder.decode(new byte[]{}, 169));
            int backgroundColor = ColorUtils.parseColor(StringDecoder.decode(new byte[]{}, 30));
            int borderWidth = DensityUtils.dip2px(this.getContext(), 1.33f);
            SpannableString spannableString;

            if (isCompact) {
                spannableString = new SpannableString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 188));
            } else if (isTiny) {
                spannableString = new SpannableString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 94));
            } else {
                spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, 208));
            }
            spannableString.setSpan(new LabelSpan().setBold(true)
                    .setTextColor(textColor)
                    .setBackground(5, 0, borderWidth, backgroundColor), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            adLabelText.setText(spannableString);
        }
    }

    /**
     * Rebuilds the action line as prefix + seconds + suffix and highlights from the end of the
     * prefix through one character past the digits, in color and bold. For example, with a
     * 3-character prefix and seconds = 15, the span runs from 3 to 6 and covers "15" plus the
     * first suffix character.
     */
    public void updateCountdown(int seconds, boolean altPrefix) {
        if (actionText != null) {
            String seconds_str = String.valueOf(seconds);
            String prefix;
            if (altPrefix) {
                prefix = StringDecoder2.decodeAndDecrypt(new byte[]{}, 169);
            } else {
                prefix = StringDecoder.decode(new byte[]{}, 235);
            }
            String suffix = StringDecoder2.decodeAndDecrypt(new byte[]{}, 53);
            String text = prefix + seconds_str + suffix;
            int highlightStart = prefix.length();
            // The +1 reaches into the suffix, so the SpannableString index stays valid only while
            // the suffix has at least one character.
            int highlightEnd = highlightStart + seconds_str.length() + 1;
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtils.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 203)));
            spannableString.setSpan(colorSpan, highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(boldSpan, highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionText.setText(spannableString);
        }
    }

    /**
     * Maps ad style to a decoded label: styles 1 and 2 share one, 3 and 4 share another, and 5 has
     * its own. Any other value, including 6, returns an empty string.
     */
    private String getActionLabel(int style) {
        switch (style) {
            case 1:
            case 2:
                return StringDecoder.decode(new byte[]{}, 130);
            case 3:
            case 4:
                return StringDecoder.decode(new byte[]{}, 16);
            case 5:
                return StringDecoder2.decodeAndDecrypt(new byte[]{}, 207);
        }
        return "";
    }

    /**
     * Returns JsonUtils' component description of the action button.
     */
    public JSONObject getBtnCompntInfo() {
        return JsonUtils.getComponentInfo(actionButton);
    }

    public void setOnAdWidgetClickListener(AdWidgetClickListener onAdWidgetClickListener) {
        this.widgetClickListener = onAdWidgetClickListener;
    }

}
