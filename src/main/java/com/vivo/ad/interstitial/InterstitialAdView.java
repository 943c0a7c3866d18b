/*
 * Builds the shell of an interstitial ad view: a root layout holding a vertical column with a
 * close button and an icon button, an optional column of three feedback labels to the left of that
 * column, an optional looping Lottie animation, and a "×" view that opens a dislike dialog. The
 * constructor fixes the build order: initLayout (which itself calls initCloseButton, the
 * subclass's initContent, then initIconButton), then the subclass's initAdContent, the animation,
 * the dislike view, and finally ad registration. Subclasses fill in content and may set
 * adContainer and contentView, which a pre-draw listener uses to report the ad's rectangle once
 * per attach. setInterstitialStyle switches between the close button and the icon button and moves
 * the feedback column by orientation.
 */
package com.vivo.ad.interstitial;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.DislikeDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.VideoInfo;
import com.vivo.ad.view.LottieView;
import com.vivo.ad.view.PermissionDialog;
import com.vivo.mobilead.base.BaseAdLayout;
import com.vivo.mobilead.base.BaseAdView;
import com.vivo.mobilead.base.BaseImageView;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickSupport;
import com.vivo.mobilead.unified.base.view.clicks.SimpleAdView;
import com.vivo.mobilead.unified.base.view.clicks.WidgetClickView;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.ElapsedTimeUtil;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.PrivacyUtils;
import com.vivo.mobilead.util.ReportUtils2;
import com.vivo.mobilead.util.ViewUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.video.VideoConfig;

/**
 * Abstract base for interstitial layouts; the close button and the icon button share
 * closeClickListener, so either one ends in the same OnCloseListener.onClose call.
 */
public abstract class InterstitialAdView extends BaseAdView  {
    protected VideoConfig adParams;
    protected String adPosId;
    protected AdItem2 adModel;
    protected int adType;
    /**
     * Set to 0, 1 or 2 by the top, middle and bottom feedback labels, then read by
     * showDislikeDialog and passed to PermissionDialog.show.
     */
    protected int feedbackType;
    /**
     * Not assigned in this class; when non-null it is the view whose bounds preDrawListener
     * reports, and initDislikeView adds the "×" view into it.
     */
    protected WidgetClickView adContainer;
    protected BaseAdLayout rootLayout;
    protected TextView descText;
    protected TextView sourceText;
    protected TextView priceText;
    protected TextView countdownText;
    protected TextView ctaText;
    protected TextView dislikeView;
    /**
     * When this is a LottieView, isContentAnimation is true and the first position report also
     * reports an animation show.
     */
    protected View contentView;
    protected OnCloseListener closeListener;
    protected OnPositionListener positionListener;
    protected BaseImageView closeImage;
    private BaseAdView closeButton;
    protected TextView titleText;
    protected LinearLayout buttonContainer;
    protected BaseImageView iconButton;
    protected AdWidgetClickListener widgetClickListener;
    /**
     * Only the values 0 and 1 are handled by updateInterstitialStyle; any other value leaves
     * button visibility and margins unchanged.
     */
    private int interstitialStyle = 0;
    private LottieView animationView;
    private LinearLayout privacyLayout;
    /**
     * Both margins are in dp and are converted to pixels inside setPrivacyTopMargin.
     */
    private float portraitTopMargin = 20;
    private float landscapeTopMargin = 45;

    public InterstitialAdView(Context context,
                              AdItem2 adItem2,
                              AdInfo adInfo,
                              AdConfig adConfig,
                              String adPosId,
                              AdWidgetClickListener clickListener,
                              VideoConfig adParams,
                              int adType) {
        super(context);
        this.adType = adType;
        this.adParams = adParams;
        this.adModel = adItem2;
        this.adPosId = adPosId;
        this.widgetClickListener = clickListener;
        // initLayout must run first because initAnimationView and the subclass hooks add views to
        // rootLayout and buttonContainer, which it creates.
        initLayout();
        initAdContent();
        initAnimationView();
        initDislikeView(adItem2, context);
        AdDataUtils.registerAd(context, adItem2);
    }

    /**
     * Adds a full-size looping animation only when the ad has valid video info with a non-empty
     * URL whose secondary file is already in FileCache; otherwise no view is added and
     * animationView stays null.
     */
    private void initAnimationView() {
        if (adModel == null
                || adModel.getAdInfo() == null
                || adModel.getAdInfo().getVideoInfo() == null
        ) {
            return;
        }
        VideoInfo videoInfo = adModel.getAdInfo().getVideoInfo();
        if (videoInfo == null
                || !videoInfo.isValid()
                || TextUtils.isEmpty(videoInfo.getUrl())
                || !FileCache.getInstance().hasSecondary(videoInfo.getUrl())
        ) {
            return;
        }
        animationView = new LottieView(getContext());
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animationView.loop(true);
        try {
            // If loading the cached file throws, the field is reset to null before anything is
            // added to rootLayout, so isAnimationReady stays false.
            animationView.setAnimation(FileCache.getInstance().getSecondaryPath(getContext(), videoInfo.getUrl()),videoInfo.getUrl());
        } catch (Exception e) {
            LogUtil.logException(e);
            animationView = null;
            return;
        }
        animationView.setOnCompositionLoadedListener(new LottieView.OnCompositionLoadedListener(){

            @Override
            public void onCompositionLoaded(boolean success) {
                // 加载失败, 移除动画
                if(!success) {
                    if(rootLayout != null) {
                        rootLayout.removeView(animationView);
                        rootLayout.setBackgroundColor(Color.TRANSPARENT);
                        if(rootLayout instanceof WidgetClickSupport) {
                            ((WidgetClickSupport)rootLayout).setOnADWidgetClickListener(null);
                        }
                        rootLayout.setClickable(false);
                        animationView = null;
                    }
                }
            }
        });
        // -1 is MATCH_PARENT for both width and height; the listener is attached before the view
        // is added so a failure reported later can still remove it.
        rootLayout.addView(animationView,-1,-1);
        rootLayout.setBackgroundColor(ColorUtils.parseColor(videoInfo.getColor()));
        if (rootLayout instanceof WidgetClickSupport) {
            ((WidgetClickSupport) rootLayout).setOnADWidgetClickListener(widgetClickListener);
        }
    }


    /**
     * Builds three 10dp labels stacked vertically, each with 3dp padding and a background rounded
     * only on its left side; the second and third are pushed down by 4dp. Each label stores its
     * own feedbackType before reporting the click and opening the dialog.
     */
    private View createPrivacyView() {
        privacyLayout = new LinearLayout(getContext());
        privacyLayout.setOrientation(LinearLayout.VERTICAL);
        privacyLayout.setId(ViewUtils.generateViewId());
        float radius = DensityUtils.dp2px(getContext(), 3);
        // GradientDrawable reads eight values as x/y pairs for top-left, top-right, bottom-right
        // and bottom-left, so with a 3dp radius only the two left corners are rounded.
        float[] defaultBg = {radius, radius, 0,0,0,0, radius, radius};
        int padding = DensityUtils.dp2px(getContext(),3);
        TextView topLabel = new TextView(getContext());
        topLabel.setText(ResourceStringDecoder.decode(new byte[]{}, 26));
        topLabel.setId(ViewUtils.generateViewId());
        topLabel.setTextColor(Color.parseColor(ResourceStringDecoder.decode(new byte[]{}, 106)));
        topLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        topLabel.setPadding(padding,padding, padding, padding);
        topLabel.setBackground(createRoundedBackground(Color.parseColor(ResourceUtils.decode(new byte[]{}, 162)),defaultBg));
        LinearLayout.LayoutParams topLabelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView middleLabel = new TextView(getContext());
        middleLabel.setText(ResourceUtils.decode(new byte[]{}, 61));
        middleLabel.setTextColor(Color.parseColor(ResourceStringDecoder.decode(new byte[]{}, 39)));
        middleLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        middleLabel.setPadding(padding,padding, padding, padding);
        middleLabel.setBackground(createRoundedBackground(Color.parseColor(ResourceStringDecoder.decode(new byte[]{}, 159)),defaultBg));
        LinearLayout.LayoutParams middleLabelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        middleLabelParams.topMargin = DensityUtils.dp2px(getContext(),4);

        TextView bottomLabel = new TextView(getContext());
        bottomLabel.setText(ResourceUtils.decode(new byte[]{}, 129));
        bottomLabel.setTextColor(Color.parseColor(ResourceUtils.decode(new byte[]{}, 29)));
        bottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        bottomLabel.setPadding(padding,padding, padding, padding);
        bottomLabel.setBackground(createRoundedBackground(Color.parseColor(ResourceUtils.decode(new byte[]{}, 71)),defaultBg));
        LinearLayout.LayoutParams bottomLabelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLabelParams.topMargin = DensityUtils.dp2px(getContext(),4);
        privacyLayout.addView(topLabel,topLabelParams);
        privacyLayout.addView(middleLabel,middleLabelParams);
        privacyLayout.addView(bottomLabel,bottomLabelParams);

        middleLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // feedbackType must be written before showDislikeDialog, because that method reads
                // the field to choose what the dialog shows.
                feedbackType  = 1;
                ReportUtils2.reportFeedbackClick(adModel, adPosId);
                showDislikeDialog();
            }
        });
        topLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                feedbackType  = 0;
                ReportUtils2.reportFeedbackClick(adModel, adPosId);
                showDislikeDialog();
            }
        });
        bottomLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                feedbackType  = 2;
                ReportUtils2.reportFeedbackClick(adModel, adPosId);
                showDislikeDialog();
            }
        });
        return privacyLayout;
    }


    /**
     * The listener is read at click time rather than captured, so a listener set through
     * setOnCloseListener after construction still takes effect; with none set a click does
     * nothing.
     */
    protected OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            OnCloseListener closeListener =  InterstitialAdView.this.closeListener;
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    };

    /**
     * Returns params 16dp wide with wrap-content height, placing the view level with the top of
     * buttonContainer and to its left, offset 10dp down in landscape or 20dp in portrait.
     * buttonContainer must already have its generated ID.
     */
    private RelativeLayout.LayoutParams getPrivacyPolicyParams(){
        int width = DensityUtils.dp2px(getContext(), 16);
        int topMargin;
        if(DensityUtils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            topMargin = DensityUtils.dp2px(getContext(),10);
        } else {
            topMargin = DensityUtils.dp2px(getContext(),20);
        }

        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.topMargin = topMargin;
        relativeLayout.addRule(RelativeLayout.ALIGN_TOP, buttonContainer.getId());
        relativeLayout.addRule(RelativeLayout.LEFT_OF, buttonContainer.getId());
        return relativeLayout;
    }

    /**
     * buttonContainer is added with a width of getRootWidth() and a centre rule, and rootLayout
     * fills this view. Children of the column follow the call order at the end: the close button
     * first, then the icon button.
     */
    private void initLayout() {
        rootLayout = createRootLayout();
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(getRootWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // 创建buttonContainer
        buttonContainer = new LinearLayout(getContext());
        buttonContainer.setOrientation(LinearLayout.VERTICAL);
        buttonContainer.setId(ViewUtils.generateViewId());
        rootLayout.addView(buttonContainer, rootParams);
        // When privacy is hidden, privacyLayout stays null and setPrivacyTopMargin later returns
        // early.
        if (PrivacyUtils.isPrivacyVisible(adModel)) {
            // 创建aboutView
            View aboutView = createPrivacyView();
            RelativeLayout.LayoutParams params = getPrivacyPolicyParams();
            rootLayout.addView(aboutView, params);
        }
        addView(rootLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // initContent runs between the two button builders, so during it closeButton exists but
        // iconButton is still null.
        initCloseButton();
        initContent();
        initIconButton();
    }

    /**
     * A new PermissionDialog is made on each call; its show and dismiss events are forwarded to
     * onFeedbackVisibilityChanged, which is empty unless a subclass overrides it.
     */
    private void showDislikeDialog() {
        PermissionDialog dialog = new PermissionDialog(getContext(), adModel, adPosId);
        dialog.setDialogListener(new PermissionDialog.PermissionDialogListener() {
            @Override
            public void onShow() {
                onFeedbackVisibilityChanged(true);
            }
            @Override
            public void dismiss() {
                onFeedbackVisibilityChanged(false);
            }
        });
        dialog.show(feedbackType);
    }

    /**
     * Returns a View visibility constant such as VISIBLE or GONE, or -1 when no root layout
     * exists.
     */
    public int getViewVisible(){
        if(rootLayout !=null ){
            return rootLayout.getVisibility();
        }
        return -1;
    }

    /**
     * Example: style 0 in portrait shows a 33dp icon with a 27dp top margin, hides the close
     * button and sets the feedback margin to 20dp; style 0 in landscape shows the close button,
     * hides the icon and uses 45dp. Style 1 always shows the icon (27dp margin in portrait, 13dp
     * in landscape) with a 20dp feedback margin.
     */
    public void updateInterstitialStyle() {
        int dp2px = DensityUtils.dp2px(getContext(), 33);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px, dp2px);
        int orientation = DensityUtils.getOrientation(getContext());
        if (interstitialStyle == 0) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.topMargin = DensityUtils.dp2px(getContext(), 27);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                iconButton.setLayoutParams(params);
                iconButton.setVisibility(VISIBLE);
                closeButton.setVisibility(GONE);
                setPrivacyTopMargin(portraitTopMargin);
            } else {
                closeButton.setVisibility(VISIBLE);
                iconButton.setVisibility(GONE);
                setPrivacyTopMargin(landscapeTopMargin);
            }
        } else if (interstitialStyle == 1) {
            iconButton.setVisibility(VISIBLE);
            closeButton.setVisibility(GONE);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.topMargin = DensityUtils.dp2px(getContext(), 27);
            } else {
                params.topMargin = DensityUtils.dp2px(getContext(), 13);
            }
            params.gravity = Gravity.CENTER_HORIZONTAL;
            iconButton.setLayoutParams(params);
            setPrivacyTopMargin(portraitTopMargin);
        }

    }

    /**
     * Runs on every pre-draw until a position listener and adContainer both exist and the location
     * and size arrays each hold at least two entries. It then reports left, top, left+width,
     * top+height; for example location (40, 300) and size (600, 400) give (40, 300, 640, 700).
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (positionListener != null && adContainer != null) {
                int[] imageLocation = ElapsedTimeUtil.getViewLocation(adContainer);
                int[] imageSize = ElapsedTimeUtil.getViewSize(adContainer);
                if (imageLocation != null && imageLocation.length > 1 && imageSize != null && imageSize.length > 1) {
                    positionListener.onPosition(imageLocation[0], imageLocation[1], imageLocation[0] + imageSize[0], imageLocation[1] + imageSize[1]);
                    if(isContentAnimation()){
                        ReportUtils2.reportAnimationShow(adModel);
                    }
                    // Removing itself makes the report one-shot; onAttachedToWindow registers it
                    // again on a later attach.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                }
            }
            // Returning true lets every frame draw, whether or not a report was made.
            return true;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on each attach so the position is reported after the view is laid out on
        // screen.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Applying the style immediately requires both buttons to exist, which they do once the
     * constructor has finished.
     */
    public void setInterstitialStyle(int interstitialStyle) {
        this.interstitialStyle = interstitialStyle;
        updateInterstitialStyle();
    }

    /**
     * A 15.33dp icon sits vertically centred on the right inside a 25dp square aligned right in
     * the column; the icon is made non-clickable so taps on it reach closeButton's listener.
     */
    public void initCloseButton() {
        // 创建closeImage并设置样式
        FrameLayout.LayoutParams closeImageParams = new FrameLayout.LayoutParams(
                DensityUtils.dp2px(getContext(), 15.33f),
                DensityUtils.dp2px(getContext(), 15.33f));
        closeImageParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        closeImage = new BaseImageView(getContext());
        closeImage.setClickable(false);
        closeImage.setBackgroundDrawable(DrawableUtils.getDrawable(getContext(), ResourceStringDecoder.decode(new byte[]{}, 220)));
        closeImage.setLayoutParams(closeImageParams);

        // 创建 closeButton 并设置 closeImage 作为其子视图
        LinearLayout.LayoutParams closeButtonParams = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(getContext(), 25f),
                DensityUtils.dp2px(getContext(), 25f)
        );
        closeButtonParams.gravity = Gravity.RIGHT;
        closeButton = new BaseAdView(getContext());
        closeButton.setLayoutParams(closeButtonParams);
        closeButton.addView(closeImage);
        // 将 closeButton 添加到 buttonContainer 中
        buttonContainer.addView(closeButton);
        // 为 closeButton 设置点击监听器
        closeButton.setOnClickListener(closeClickListener);
    }

    /**
     * The dialog builder is created once per call and reused for every tap; its show and dismiss
     * events go to onAdDialogVisibilityChanged. An existing dislikeView is reused, otherwise a "×"
     * text view is added at the right edge of adContainer.
     */
    public void initDislikeView(AdItem2 ad, Context context) {
        final DislikeDialog.Builder builder = new DislikeDialog.Builder(context).setAdData(ad).setAdId(adPosId);
        builder.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onAdDialogVisibilityChanged(true);
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onAdDialogVisibilityChanged(false);
            }
        });
        if(dislikeView == null){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dislikeView = new TextView(getContext());
            dislikeView.setText("\u00d7");
            dislikeView.setId(ViewUtils.generateViewId());
            adContainer.addView(dislikeView, layoutParams);
        }
        dislikeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.show();
            }
        });
    }

    /**
     * Builds a 33dp square icon with a 27dp top margin, centred horizontally and appended last to
     * the column, wired to the same close listener as the close button.
     */
    public void initIconButton() {
        iconButton = new BaseImageView(getContext());
        iconButton.setBackgroundDrawable(DrawableUtils.getDrawable(getContext(),  ResourceStringDecoder.decode(new byte[]{}, 164)));
        int dp2px = DensityUtils.dp2px(getContext(), 33);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px, dp2px);
        params.topMargin = DensityUtils.dp2px(getContext(), 27);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        iconButton.setLayoutParams(params);
        buttonContainer.addView(iconButton);
        iconButton.setOnClickListener(closeClickListener);
    }

    /**
     * cornerRadii must hold eight values, one x/y pair per corner, as GradientDrawable expects.
     */
    public Drawable createRoundedBackground(int color, float [] cornerRadii) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(cornerRadii);
        return gradientDrawable;
    }

    /**
     * margin is in dp. Returns early when privacy is hidden or the layout was never built; the
     * cast relies on the RelativeLayout params from getPrivacyPolicyParams, and reassigning them
     * makes the layout update.
     */
    public void setPrivacyTopMargin(float margin){
        if(!PrivacyUtils.isPrivacyVisible(adModel)) {
            return;
        }
        if(privacyLayout != null ){
            RelativeLayout.LayoutParams privacyLayoutParams = (RelativeLayout.LayoutParams) privacyLayout.getLayoutParams();
            privacyLayoutParams.topMargin = DensityUtils.dp2px(getContext(), margin);
            privacyLayout.setLayoutParams(privacyLayoutParams);

        }
    }
    /**
     * A fixed 266.67dp, converted to pixels for the current density.
     */
    public int getRootWidth() {
        return DensityUtils.dp2px(getContext(), 266.67f);
    }

    public boolean isContentAnimation() {
        return contentView != null && contentView instanceof LottieView;
    }
    /** 动画是否加载完成 */
    public boolean isAnimationReady(){
        // False after a load failure or thrown load error, since both paths reset animationView to
        // null.
        return animationView != null && animationView.isAttachedToWindow() && animationView.getDrawable() != null;
    }
    /**
     * Overridable factory; initAnimationView only attaches the widget click listener when the
     * returned layout implements WidgetClickSupport.
     */
    public BaseAdLayout createRootLayout() {
        return new SimpleAdView(getContext());
    }

    /**
     * Called from inside initLayout, before initAdContent; rootLayout, buttonContainer and
     * closeButton exist at that point, but iconButton does not.
     */
    public abstract void initContent();

    /**
     * Called from the constructor after the whole layout, including both buttons, has been built.
     */
    public abstract void initAdContent();

/**
 * Invoked when either the close button or the icon button is clicked.
 */
public interface OnCloseListener {
        void onClose();
    }
    /**
     * Receives the rectangle computed by preDrawListener from adContainer's location and size.
     */
    public interface OnPositionListener {
        void onPosition(int left, int top, int right, int bottom);
    }
    /**
     * No-op hook fired when the PermissionDialog opened from a feedback label shows or is
     * dismissed.
     */
    public void onFeedbackVisibilityChanged(boolean show) {}

    /**
     * No-op hook fired when the dislike dialog opened from the "×" view shows or is dismissed.
     */
    public void onAdDialogVisibilityChanged(boolean show) {}

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Sets the position listener; it must be set before the first qualifying pre-draw, since the
     * report fires only once per attach.
     */
    public void setOnShowListener(OnPositionListener listener) {
        this.positionListener = listener;
    }
}
