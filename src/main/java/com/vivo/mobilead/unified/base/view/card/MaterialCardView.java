/*
 * Builds a card ad whose content column holds the video or image material with tag and close
 * button overlaid, then a title, an optional app logo row, the action button and optional download
 * info, and wraps that column in an animation container. bindAd picks the container from
 * styleType: 52 gives a ScrollCurtainView, any other value a SwingAnimationView. When the
 * container's animation ends it sets animationDone and calls showIfReady, which only reaches the
 * base class once that flag is true. Image loading ends in onImageLoaded, which shows the bitmap,
 * adds a blurred copy behind the material and then reports onMaterialLoaded.
 */
package com.vivo.mobilead.unified.base.view.card;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2Parcel;
import com.vivo.ad.view.TagView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.view.clicks.NativeAreaClickView;
import com.vivo.ad.nativeview.RoundIconView;
import com.vivo.mobilead.unified.base.view.video.BaseAdView2;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AppInfoUtils;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DownloadInfoUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.VideoUtils;

public class MaterialCardView extends BaseAdView2 {
    /**
     * Read only in bindAd, so it must be set before bindAd runs; the constructors that take no
     * style leave it 0, which selects the swing container.
     */
    private int styleType;
    private ImageView materialImage;
    /**
     * Gate for showIfReady: it becomes true only in the animation-end listener or when
     * setAnimationEnable(false) is called.
     */
    private boolean animationDone;
    private AnimationContainer animationContainer;

    /**
     * The field is assigned after the chained constructors return, which is fine because nothing
     * during construction reads it.
     */
    public MaterialCardView(@NonNull Context context, int styleType) {
        this(context, null);
        this.styleType = styleType;
    }

    public MaterialCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public int getMaterialContainerWidth() {
        // At scale 1 this is 268dp; together with the 214.33dp height the material area is roughly
        // 5:4.
        return DensityUtils.dip2px(getContext(), 268 * scale);
    }

    @Override
    public int getMaterialContainerHeight() {
        return DensityUtils.dip2px(getContext(), 214.33f * scale);
    }

    @Override
    public GradientDrawable createBackground(float[] cornerSize) {
        GradientDrawable gradientDrawable = super.createBackground(cornerSize);
        // Keeps the corner shape from the superclass drawable and replaces only its fill colour.
        gradientDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 49)));
        return gradientDrawable;
    }

    @Override
    public void bindAd(AdItem2Parcel model, AdParams adParams) {
        super.bindAd(model, adParams);
        // A null adParams yields an empty source string instead of a null.
        String sourceAppend = adParams == null ? "" : adParams.getSourceAppend();

        int backgroundColor = AdTypeUtils.getBackgroundColor(model);
        setBackgroundColor(backgroundColor);

        // The app info view goes into rootLayout, outside the animated content, and only when the
        // model has app info.
        if (AppInfoUtils.hasAppInfo(model)) {
            addAppInfoView(rootLayout, model, sourceAppend);
        }

        // createContentLayout reads the adItem and adParams fields, not this method's arguments.
        View content = createContentLayout();
        // style 52 unrolls the content like a scroll, every other style swings it in
        if (styleType == 52) {
            // Scroll path: the content is padded 32.67dp left and right and 48dp top and bottom
            // inside the container, keeping it clear of the edge bands ScrollCurtainView draws at
            // the top and bottom of its clip.
            content.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 163)));
            animationContainer = new ScrollCurtainView(getContext());
            int px32 = DensityUtils.dip2px(getContext(), 32.67f * scale);
            int px48 = DensityUtils.dip2px(getContext(), 48 * scale);
            animationContainer.setPadding(px32, px48, px32, px48);
            animationContainer.addView(content);
        } else {
            // Swing path: the container receives the content through setContent and gets the
            // scale, unlike the scroll path, which adds the content as a plain child.
            animationContainer = new SwingAnimationView(getContext(), scale);
            content.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 128)));
            animationContainer.setContent(content);
        }

        setPadding(0, 0, 0, 0);
        // Registered before the container is attached; ScrollCurtainView also adds the listener to
        // an animator that already exists.
        animationContainer.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationDone = true;
                showIfReady();
            }
        });
        rootLayout.addView(animationContainer);
        // The loaded bitmap arrives in onImageLoaded.
        loadImage(VideoUtils.getImageUrl(model));
    }

    /**
     * Only called when AppInfoUtils.hasAppInfo(adItem) is true, the condition under which
     * getAppInfo is read below.
     */
    private LinearLayout createLogoRow() {
        int iconSize = DensityUtils.dip2px(getContext(), 24 * scale);
        LinearLayout row = new LinearLayout(getContext());
        RoundIconView icon = new RoundIconView(getContext(), DensityUtils.dip2px(getContext(), 4 * scale));
        icon.setOnADWidgetClickListener(widgetClickListener);
        row.addView(icon, iconSize, iconSize);
        loadIcon(icon, VideoUtils.getIconUrl(adItem));
        TextView name = new TextView(getContext());
        name.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 76)));
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * scale);
        name.setMaxLines(1);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setIncludeFontPadding(false);
        name.setText(VideoUtils.getDisplayName(adItem));
        name.setText(adItem.getAppInfo().getAppName());
        LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameLp.leftMargin = DensityUtils.dip2px(getContext(), 8 * scale);
        nameLp.gravity = Gravity.CENTER_VERTICAL;
        row.addView(name, nameLp);
        return row;
    }

    /**
     * The column's width is fixed to the material width and its height wraps its children; each
     * child below is added in top-to-bottom display order.
     */
    private LinearLayout createContentLayout() {
        int padding = DensityUtils.dip2px(getContext(), 12 * scale);
        LinearLayout contentContainer = new LinearLayout(getContext());
        FrameLayout.LayoutParams cl = new FrameLayout.LayoutParams(getMaterialContainerWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        contentContainer.setLayoutParams(cl);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // Both branches set materialContainer, but only the image branch sets materialImage, which
        // onImageLoaded relies on to show the bitmap.
        int storeType = VideoUtils.getMaterialType(adItem);
        // type 4 shows a video, every other type an image
        if (storeType == 4) {
            materialMode = 0;
            materialContainer = createVideoContainer();

            videoView = createVideoView();
            // Stays null, rather than defaulting, when there are no ad params.
            Boolean audioFocus = adParams != null ? adParams.getAudioFocus() : null;
            videoView.bindData(adItem, adParams == null ? "" : adParams.getSourceAppend(), StringDecoder2.decode(new byte[]{}, 173), audioFocus);
            // The video view's own layout params are copied so it keeps the size createVideoView
            // gave it.
            materialContainer.addView(videoView, new LinearLayout.LayoutParams(videoView.getLayoutParams()));
            materialContainer.setOnADWidgetClickListener(widgetClickListener);
            // The video branch binds the video view itself, while the image branch binds the whole
            // container.
            bindMaterialView(videoView, adItem);
        } else {
            materialMode = 0;
            materialContainer = createImageContainer();
            ImageView bg = createMaterialImageView();
            materialImage = bg;
            materialContainer.addView(bg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            materialContainer.setOnADWidgetClickListener(widgetClickListener);
            bindMaterialView(materialContainer, adItem);
        }
        // The material area is sized exactly to getMaterialContainerWidth by
        // getMaterialContainerHeight.
        contentContainer.addView(materialContainer, new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        setupMaterial(adItem);

        // The tag sits at the top-left and the close button at the top-right of the material, both
        // inset by the same 12dp padding.
        RelativeLayout.LayoutParams tagLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLp.topMargin = padding;
        tagLp.leftMargin = padding;
        materialContainer.addView(createTagLayout(adItem, adParams), tagLp);

        int closeSize = DensityUtils.dp2px(getContext(), 24 * scale);
        RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(closeSize, closeSize);
        closeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeLp.setMargins(0, padding, padding, 0);
        materialContainer.addView(createCloseButton(), closeLp);

        TextView title = createTitleView(2, adItem);
        ViewGroup.MarginLayoutParams titleLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.setMargins(padding, padding, padding, 0);
        contentContainer.addView(title, titleLp);

        if (AppInfoUtils.hasAppInfo(adItem)) {
            // Full width, 24dp tall, with 12dp top, left and right margins set in an instance
            // initializer of an anonymous params subclass.
            contentContainer.addView(createLogoRow(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 24 * scale)){{
                topMargin = leftMargin = rightMargin = DensityUtils.dip2px(getContext(), 12 * scale);
            }});
        }

        actionButton = new NativeAreaClickView(getContext());
        actionButton.setDefaultStyle();
        actionButton.setText(adItem);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        actionButton.setOnAWClickListener(widgetClickListener);
        // 244dp is the 268dp material width minus the 12dp padding on each side, so the button
        // lines up with the title margins at any scale.
        int buttonWidth = DensityUtils.dip2px(getContext(), 244 * scale);
        int buttonHeight = DensityUtils.dip2px(getContext(), 48 * scale);
        actionButton.setWidth(buttonWidth);
        actionButton.setHeight(buttonHeight);
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonLp.topMargin = DensityUtils.dip2px(getContext(), 28.67f * scale);
        buttonLp.gravity = Gravity.CENTER_HORIZONTAL;
        contentContainer.addView(actionButton, buttonLp);

        // The returned view is stored back, so the previous downloadInfoView is passed in and
        // replaced on each build.
        if (DownloadInfoUtils.shouldShow(adContext, contentContainer, adItem)) {
            LinearLayout.LayoutParams dlLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 20.67f * scale));
            dlLp.topMargin = DensityUtils.dip2px(getContext(), 8 * scale);
            dlLp.gravity = Gravity.CENTER_HORIZONTAL;
            downloadInfoView = DownloadInfoUtils.addDownloadInfo(adContext, contentContainer, dlLp, adItem, (int) (12 * scale), downloadInfoView, widgetClickListener);
        } else {
            // buttonLp is already attached to the button, so this bottom margin still applies and
            // leaves 28dp below the button when no download info follows it.
            buttonLp.bottomMargin = DensityUtils.dip2px(getContext(), 28 * scale);
        }

        // Applied last, after the button's text, size and listener are set.
        AdDataUtils.applyButtonStyle(adContext, 5, adItem, actionButton);

        return contentContainer;
    }

    /**
     * Also stores the button in the closeView field; the caller sizes it to 24dp, and the 8dp icon
     * is centred inside it.
     */
    private RelativeLayout createCloseButton() {
        int width = DensityUtils.dip2px(getContext(), 8 * scale);
        closeView = new RelativeLayout(getContext());
        closeView.setContentDescription(StringDecoder.decode(new byte[]{}, 53));
        ImageView cls = new ImageView(getContext());
        cls.setImageDrawable(ResourceUtils.getDrawable(getContext(), StringDecoder.decode(new byte[]{}, 3)));
        RelativeLayout.LayoutParams k1 = new RelativeLayout.LayoutParams(width, width);
        k1.addRule(RelativeLayout.CENTER_IN_PARENT);
        closeView.addView(cls, k1);
        // closeClickListener is read when the click happens, not when the button is built.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClickListener.onClick(v);
            }
        });
        float cr = DensityUtils.dip2px(getContext(), 12 * scale);
        // Eight values give the x and y radius of each of the four corners; with a 24dp box, a
        // 12dp radius makes the button a circle.
        float[] cs = new float[]{cr, cr, cr, cr, cr, cr, cr, cr};
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 2)));
        gd.setCornerRadii(cs);
        closeView.setBackground(gd);
        return closeView;
    }

    @Override
    public TagView createTagView(Context context) {
        TagView tagView = new TagView(context);
        // Unlike the rest of the card, the tag padding and 10-unit text are not multiplied by
        // scale.
        int px4 = DensityUtils.dip2px(getContext(), 4f);
        int px2 = DensityUtils.dip2px(getContext(), 2);
        tagView.setPadding(px4, px2, px4, px2 );
        tagView.setTextStyle(10, Color.WHITE);
        return tagView;
    }

    /**
     * Any valid bitmap, whether the material is video or image, also gets a blurred copy added
     * behind the material.
     */
    @Override
    public void onImageLoaded(String url, final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // Null when the material is a video, so the bitmap is then only used for the blur.
            if (materialImage != null) {
                materialImage.setImageBitmap(bitmap);
                if (previewImageView != null) {
                    previewImageView.setImageBitmap(bitmap);
                }
            }

            // Scaled to a third of the material size before blurring; at scale 1, 268 by 214.33dp
            // becomes about 89.3 by 71.4dp.
            Bitmap blur = BlurUtils.scale(bitmap, getMaterialContainerWidth() / 3, getMaterialContainerHeight() / 3);
            BlurUtils.blur(blur, 3, 50, new BlurUtils.BlurCallback() {
                @Override
                public void onBlurred(Bitmap bitmap) {
                    if (materialContainer != null) {
                        ImageView iv = new ImageView(getContext());
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        iv.setImageBitmap(bitmap);
                        // Inserted at index 0 so it sits beneath the material view and the tag and
                        // close overlays, filling the container.
                        materialContainer.addView(iv, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    onMaterialLoaded(true);
                }

                @Override
                public void onFailed() {
                    // A failed blur still reports success, so the card is not held back by the
                    // background.
                    onMaterialLoaded(true);
                }
            });

        } else {
            // A missing or recycled bitmap counts as loaded only for video material (type 4),
            // which does not need the image.
            onMaterialLoaded(VideoUtils.getMaterialType(adItem) == 4);
        }
    }

    @Override
    public void showIfReady() {
        // Until the entrance animation has ended or been disabled, readiness is not passed on to
        // the base class.
        if (!animationDone) return;
        super.showIfReady();
    }

    public void setAnimationEnable(boolean animationEnable) {
        if (animationContainer != null) {
            animationContainer.setAnimationEnable(animationEnable);
        }
        // Disabling marks the animation as done, so showIfReady can proceed at once; enabling
        // again resets the flag so display waits for the next animation end.
        animationDone = !animationEnable;
    }

    @Override
    public int[] getMinSize() {
        // A new array is returned on each call.
        return new int[]{240, 377};
    }
}
