package com.vivo.mobilead.unified.base.view.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem2Parcel;
import com.vivo.ad.nativeview.FiveElementView;
import com.vivo.ad.view.AdVideoView;
import com.vivo.ad.view.TagView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clicks.NativeAreaClickView;
import com.vivo.mobilead.unified.base.view.clicks.TouchClickAdView;
import com.vivo.mobilead.util.AdClickUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

/**
 * A card of one ad material (an image or a video) in a root layout: it makes the material
 * container, the video, the tag, title and app-info parts that a subclass places, loads the
 * material image and the icon, handles clicks on the ad and on the close button, and shows
 * itself once the material has loaded.
 */
public abstract class BaseAdView2 extends FrameLayout {
    protected Context adContext;
    protected float scale = 1f;
    protected FrameLayout rootLayout;
    protected AdItem2 adItem;
    protected AdParams adParams;
    protected int materialMode;
    protected TouchClickAdView materialContainer;
    protected AdVideoView videoView;
    protected ImageView previewImageView;
    protected NativeAreaClickView actionButton;
    protected RelativeLayout closeView;
    protected FiveElementView downloadInfoView;
    private boolean materialLoaded;
    private boolean materialSucceeded;

    /** A click on the ad: it is handed to the ad's app or page by the ad's own rules. */
    protected final AdWidgetClickListener widgetClickListener = new AdWidgetClickListener() {
        @Override
        public void onWidgetClick(View view, ClickInfo clickInfo) {
            onAdClick(view, clickInfo);
        }
    };

    /** The close button takes the card away. */
    protected final OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setVisibility(GONE);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(BaseAdView2.this);
            }
        }
    };

    public BaseAdView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adContext = context;
        rootLayout = new FrameLayout(context);
        addView(rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract int getMaterialContainerWidth();

    public abstract int getMaterialContainerHeight();

    /** The least size of the card, in dp (width, height). */
    public int[] getMinSize() {
        return new int[0];
    }

    /** The card's rounded background. */
    public GradientDrawable createBackground(float[] cornerSize) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(cornerSize);
        return drawable;
    }

    /** Binds the ad; the card stays hidden until its material has loaded. */
    public void bindAd(AdItem2Parcel model, AdParams adParams) {
        this.adItem = model;
        this.adParams = adParams;
        materialLoaded = false;
        setVisibility(INVISIBLE);
        int[] minSize = getMinSize();
        if (minSize.length == 2) {
            setMinimumWidth(DensityUtils.dip2px(getContext(), minSize[0]));
            setMinimumHeight(DensityUtils.dip2px(getContext(), minSize[1]));
        }
        float radius = DensityUtils.dip2px(getContext(), 12 * scale);
        rootLayout.setBackground(createBackground(new float[]{radius, radius, radius, radius, radius, radius,
                radius, radius}));
    }

    /** The app's five-element row at the bottom of the card. */
    public void addAppInfoView(ViewGroup parent, AdItem2 ad, String sourceAppend) {
        FiveElementView appInfoView = new FiveElementView(getContext());
        appInfoView.bindData(ad, sourceAppend);
        parent.addView(appInfoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    public TouchClickAdView createVideoContainer() {
        return new TouchClickAdView(getContext());
    }

    public TouchClickAdView createImageContainer() {
        return new TouchClickAdView(getContext());
    }

    /** The ad's video player, sized as the material container. */
    public AdVideoView createVideoView() {
        AdVideoView view = new AdVideoView(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        return view;
    }

    public ImageView createMaterialImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /** A material view takes clicks only while the ad may be clicked (not after a dislike). */
    public void bindMaterialView(View view, AdItem2 ad) {
        view.setClickable(AdClickUtils.canClick(ad));
    }

    /** A video material is to play once the card shows; an image needs nothing more. */
    public void setupMaterial(AdItem2 ad) {
        if (videoView != null) {
            videoView.setVisibleToUser(true);
        }
    }

    /** The tag of the ad: its label text. */
    public View createTagLayout(AdItem2 ad, AdParams adParams) {
        TagView tagView = createTagView(getContext());
        String label = ad.getAdConfig() == null ? "" : ad.getAdConfig().getTagText();
        tagView.bindTag(null, null, label, true);
        return tagView;
    }

    public TagView createTagView(Context context) {
        return new TagView(context);
    }

    /** The ad's title in at most maxLines lines. */
    public TextView createTitleView(int maxLines, AdItem2 ad) {
        TextView title = new TextView(getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        title.setMaxLines(maxLines);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setIncludeFontPadding(false);
        title.setText(AdTypeUtils.getTitle(ad));
        return title;
    }

    public void loadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            onImageLoaded(url, null);
            return;
        }
        ImageLoader.getInstance().loadImage(url, new ImageLoadCallback() {
            @Override
            public void onBitmap(String url, Bitmap bitmap) {
                onImageLoaded(url, bitmap);
            }

            @Override
            public void onError(com.vivo.mobilead.model.VivoAdError error) {
                onImageLoaded(null, null);
            }
        });
    }

    public void loadIcon(final ImageView icon, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().loadImage(url, new ImageLoadCallback() {
            @Override
            public void onBitmap(String url, Bitmap bitmap) {
                icon.setImageBitmap(bitmap);
            }
        });
    }

    /** The material image has loaded (or not, with a null bitmap). */
    public void onImageLoaded(String url, Bitmap bitmap) {
        if (previewImageView != null && bitmap != null) {
            previewImageView.setImageBitmap(bitmap);
        }
        onMaterialLoaded(bitmap != null);
    }

    public void onMaterialLoaded(boolean success) {
        materialLoaded = true;
        materialSucceeded = success;
        showIfReady();
    }

    /** Shows the card once its material has loaded well. */
    public void showIfReady() {
        if (materialLoaded && materialSucceeded) {
            setVisibility(VISIBLE);
            if (videoView != null) {
                videoView.start();
            }
        }
    }

    private void onAdClick(View view, ClickInfo clickInfo) {
        if (adItem == null || !AdClickUtils.canClick(adItem)) {
            return;
        }
        adItem.markClicked();
        clickInfo.setView(view);
        ClickUtils.openAd(getContext(), adItem, null, adParams == null ? null : adParams.getSourceAppend(), clickInfo);
        ClickUtils.reportClick(clickInfo, getContext(), adItem);
    }
}
