package com.vivo.mobilead.unified.base.view.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.EndCardConfig;
import com.vivo.mobilead.lottie.LottieAnimationView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.interaction.AdInteractionListener;
import com.vivo.mobilead.util.AdClickUtils;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.VideoUtils;
import com.vivo.mobilead.util.ViewUtils;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.imageloader.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A native express ad: its material (an image, or a video that a subclass shows) in a material
 * container, the material's action view over it, and the clicks, the window state and the
 * visibility its subclasses share.
 */
public abstract class BaseAdView extends FrameLayout {
    private static final int VISIBLE_PERCENT = 50;

    protected Context context;
    protected AdItem2 adItem;
    protected AdParams adParams;
    protected MediaListener adMediaListener;
    protected EndCardConfig styleConfig;
    protected EndCardConfig interactionConfig;
    protected FrameLayout materialContainer;
    protected View mediaView;
    protected View actionView;
    protected View frontView;
    protected boolean clicked;
    // The window has lost focus: the video waits until it is back.
    protected boolean videoPaused;

    /** A click on the ad: it is handed to the ad's app or page by the ad's own rules. */
    protected final AdWidgetClickListener widgetClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, ClickInfo clickInfo) {
            if (adItem == null || !AdClickUtils.canClick(adItem)) {
                return;
            }
            clicked = true;
            adItem.markClicked();
            clickInfo.setView(view);
            ClickUtils.openAd(getContext(), adItem, null, adParams == null ? null : adParams.getSourceAppend(),
                    clickInfo);
            ClickUtils.reportClick(clickInfo, getContext(), adItem);
        }
    };

    /** Taps on the card's interactive views are clicks on the ad. */
    protected final AdInteractionListener endingCardInteractionListener = new AdInteractionListener() {
        @Override
        public void onViewClick(View view, ClickInfo clickInfo) {
            widgetClickListener.onClick(view, clickInfo);
        }

        @Override
        public void onAdClick(ClickInfo clickInfo) {
            widgetClickListener.onClick(materialContainer, clickInfo);
        }
    };

    public BaseAdView(Context context) {
        this(context, null, 0);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        materialContainer = new FrameLayout(context);
        materialContainer.setId(ViewUtils.generateViewId());
        addView(materialContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract int getMaterialContainerWidth();

    public abstract int getMaterialContainerHeight();

    /** The least size of the ad, in dp (width, height); none when empty. */
    public abstract int[] getMinSize();

    /** Shows an ad whose material is an image. */
    public abstract void bindImageAd(AdItem2 data, AdParams params);

    public abstract void pause();

    public abstract void resume();

    /** Binds the ad: its material image is loaded, and an image ad is shown. */
    public void bindAd(AdItem2 data, AdParams params) {
        this.adItem = data;
        this.adParams = params;
        this.styleConfig = data.getEndCardConfig();
        this.interactionConfig = data.getEndCardConfig();
        int[] minSize = getMinSize();
        if (minSize.length == 2) {
            setMinimumWidth(DensityUtils.dip2px(context, minSize[0]));
            setMinimumHeight(DensityUtils.dip2px(context, minSize[1]));
        }
        String imageUrl = VideoUtils.getImageUrl(data);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadCallback() {
                @Override
                public void onBitmap(String url, Bitmap bitmap) {
                    onBitmapLoaded(url, bitmap);
                }
            });
        }
        if (!VideoUtils.isVideoAd(data)) {
            bindImageAd(data, params);
        }
    }

    /** The material image is shown at the back of the material container. */
    public void onBitmapLoaded(String url, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (mediaView instanceof ImageView && mediaView.getParent() == materialContainer) {
            materialContainer.removeView(mediaView);
        }
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        materialContainer.addView(imageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mediaView = imageView;
    }

    public AdMaterialInfo getMaterialInfo(AdItem2 ad) {
        return ad == null ? null : ad.getAdMaterial();
    }

    /** The animation over the material, for a material that has one. */
    public View createActionView(AdMaterialInfo materialInfo) {
        if (materialInfo == null || !materialInfo.isValid()) {
            return null;
        }
        return new LottieAnimationView(context);
    }

    /** Half of the ad is on the screen. */
    public boolean isViewVisible() {
        return ViewUtils.isVisibleByPercent(this, VISIBLE_PERCENT);
    }

    /** The window's focus or this view's visibility changed. */
    public void onWindowStateChanged(boolean hasWindowFocus, boolean isVisibility) {
        videoPaused = !hasWindowFocus;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        onWindowStateChanged(hasWindowFocus, isShown());
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        onWindowStateChanged(hasWindowFocus(), visibility == VISIBLE);
    }

    /** The played material ends: its action view is taken away. */
    public void release() {
        if (actionView != null && actionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionView.getParent()).removeView(actionView);
        }
    }

    public void destroy() {
        release();
        materialContainer.removeAllViews();
    }

    /** The action view, as the components a report describes; null when there is none. */
    public JSONArray getBtnCompntInfos() {
        JSONObject action = actionView == null ? null : JsonUtils.getViewJson(actionView);
        if (action == null) {
            return null;
        }
        JSONArray infos = new JSONArray();
        infos.put(action);
        return infos;
    }
}
