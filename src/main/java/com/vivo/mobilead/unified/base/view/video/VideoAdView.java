/*
 * Base view for video ads that routes player events from an end card into reporting, visibility
 * and media callbacks. bindAd sets a global video policy on the NativeAdManager singleton and then
 * lets the base class bind. The end card created by setupEndCard sends its player events to
 * videoStateListener. That listener records the start time and progress, forwards events to
 * adMediaListener and shows the action view. reportPlayEvent sends at most one play report, on
 * error, completion or detach, and only when the ad was not clicked and play passed the jump time.
 * Attaching the view schedules one layout pass that may start a pending video.
 */
package com.vivo.mobilead.unified.base.view.video;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.mobilead.lottie.LottieAnimationView;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.callback.VideoStateListener;
import com.vivo.mobilead.unified.base.view.endcard.EndCardReporter;
import com.vivo.mobilead.unified.nativead.NativeAdManager;
import com.vivo.mobilead.util.ReportUtils;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.ViewUtils;
import com.vivo.mobilead.util.VideoUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class VideoAdView extends BaseAdView {

    /**
     * Set when the video starts. It stays 0 if a report is sent before any start.
     */
    private long startTime;

    private boolean videoStarted = false;

    /**
     * Last progress reported by the player, in milliseconds. It is the source of the reported play
     * time.
     */
    private long playedMillis;

    /**
     * Makes sure only one play report is sent, whichever of error, completion or detach comes
     * first.
     */
    private boolean hasReported;

    protected VideoEndCardView endCardView;

    /**
     * Runs once per attach, because it removes itself after the first layout. onAttachedToWindow
     * adds it again each time.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            checkVisibility();
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    public VideoAdView(@NonNull Context context) {
        super(context);
    }

    public VideoAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindImageAd(AdItem2 data, AdParams params) {
        // do nothing
    }

    @Override
    public void bindAd(AdItem2 data, AdParams params) {
        // A missing params object falls back to policy 0. The policy is set on the shared manager
        // before super.bindAd runs.
        int videoPolicy = params == null ? 0 : params.getVideoPolicy();
        NativeAdManager.getInstance().setVideoPolicy(videoPolicy);
        super.bindAd(data, params);

    }

    private VideoStateListener videoStateListener = new VideoStateListener() {

        @Override
        public void onVideoProgress(long playedMillis, long duration) {
            super.onVideoProgress(playedMillis, duration);
            // Each update overwrites the value, so a report uses the latest progress received.
            VideoAdView.this.playedMillis = playedMillis;

        }

        @Override
        public void onVideoPlay() {
            super.onVideoPlay();
            MediaListener mediaListener = adMediaListener;
            if (mediaListener != null) {
                mediaListener.onVideoPlay();
            }
            if (mediaView != null) {
                mediaView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onVideoStart() {
            super.onVideoStart();
            videoStarted = true;
            startTime = System.currentTimeMillis();
            MediaListener mediaListener = adMediaListener;
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
            if (mediaView != null) {
                mediaView.setVisibility(View.VISIBLE);
            }

            // The end card is shown only when an action view exists but has no parent, so repeated
            // start events do not attach it twice.
            if (actionView != null && actionView.getParent() == null) {
                showEndCard(adItem);
            }
        }

        @Override
        public void onVideoPause() {
            super.onVideoPause();
            MediaListener mediaListener = adMediaListener;
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }

        }

        @Override
        public void onVideoError(VivoAdError error) {
            super.onVideoError(error);
            // The report comes before release() so it still reads the progress recorded while
            // playing.
            reportPlayEvent(StringDecoder2.decodeAndDecrypt(new byte[]{}, 32));
            MediaListener mediaListener = adMediaListener;
            if (mediaListener != null) {
                mediaListener.onVideoError(error);
            }
            release();

        }

        @Override
        public void onVideoCompletion() {
            // 播放完视频通知服务端
            reportPlayEvent(StringDecoder.decode(new byte[]{-33}, 237));
            MediaListener mediaListener = adMediaListener;
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
            // A non-looping video ad hides its media view when it ends. A looping one stays
            // visible.
            if (mediaView != null && VideoUtils.isVideoAd(adItem)) {
                if (!VideoUtils.isLoopPlay(adItem)) {
                    mediaView.setVisibility(View.GONE);
                }
            }
            release();

        }

        @Override
        public void onVideoCached() {
            MediaListener mediaListener = adMediaListener;
            if (mediaListener != null) {
                mediaListener.onVideoCached();
            }
        }
    };

    private void reportPlayEvent(String invokeMethod) {
        // Whole seconds are truncated, then 1 is added when a video config exists. For example,
        // 5400 ms gives 5, then 6. With a jump time of 5, 6 > 5 counts as over time.
        int playTime = (int) (playedMillis / 1000);
        boolean isOverTime = false;
        // Without a video config isOverTime stays false, so no report is sent. A jump time of 0
        // also never counts as over time.
        if (adItem.getVideoConfig() != null) {
            playTime += 1;
            int adJumpTime = adItem.getVideoConfig().getJumpTime();
            isOverTime = playTime > adJumpTime && adJumpTime != 0;
        }

        // A click made through the end-card button sets clicked, which blocks the report.
        if (!clicked && isOverTime && !hasReported) {
            hasReported = true;
            ReportUtils.reportVideoMonitor(adItem, HttpMethods.AdModel.VIDEO_PLAY, adParams.getSourceAppend(),
                    2, String.valueOf(playTime), String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), invokeMethod, null, null);
        }

    }



    @NonNull
    private VideoEndCardView setupEndCard(VideoEndCardView endCardView) {
        // Registers this view's state listener, so every playback callback above comes from this
        // end card's player.
        endCardView.setMediaListener(videoStateListener);
        // 尾帧视图按钮点击点击回调
        endCardView.setBtnClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View v, ClickInfo clickInfoBean) {
                if (widgetClickListener != null) {
                    clicked = true;
                    widgetClickListener.onClick(v, clickInfoBean);
                }
            }
        });

        endCardView.setEndingCardInteractionListener(endingCardInteractionListener);

        // The end card takes the material container's size at the moment it is set up.
        endCardView.setLayoutParams(new FrameLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        return endCardView;
    }


    @Override
    public void onWindowStateChanged(boolean hasWindowFocus, boolean isVisibility) {
        super.onWindowStateChanged(hasWindowFocus, isVisibility);
        if (endCardView == null) {
            return;
        }
        // Nothing happens before the video has started. After that, a visible view resumes unless
        // paused through videoPaused, and a hidden view always pauses.
        if (videoStarted) {
            if (isViewVisible()) {
                if (!videoPaused) {
                    endCardView.resumeVideo();
                }
            } else {
                endCardView.pauseVideo();
            }
        }
    }


    @Override
    public int[] getMinSize() {
        // An empty array, so this view reports no minimum size.
        return new int[0];
    }


    @Override
    public void onBitmapLoaded(String url, Bitmap bitmap) {
        // do nothing.
    }


    /**
     * 获取尾帧控件
     *
     * @param adItem
     */
    public void showEndCard(AdItem2 adItem) {
        // A new action view is created on every call from the ad's material info.
        AdMaterialInfo adMaterialInfo = getMaterialInfo(adItem);

        actionView = createActionView(adMaterialInfo);

        // Lottie action views are cropped to fill their bounds rather than fitted.
        if (actionView instanceof LottieAnimationView) {
            ((LottieAnimationView) actionView).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        if (actionView != null && adMaterialInfo != null) {
            // With an end card, interaction binds to the end card's video view and the action view
            // gets tag 7. Otherwise it goes into the material container with tag 8.
            if (endCardView != null) {
                if (adMaterialInfo.hasInteraction()) {
                    EndCardReporter.bindInteraction(endingCardInteractionListener, materialContainer.getId(), adMaterialInfo, context, endCardView.getVideoView(), interactionConfig);
                }
                endCardView.setActionView(actionView);
                actionView.setTag(7);
            } else if (materialContainer != null) {
                if (adMaterialInfo.hasInteraction()) {
                    EndCardReporter.bindInteraction(endingCardInteractionListener, materialContainer.getId(), adMaterialInfo, context, materialContainer, interactionConfig);
                }
                materialContainer.addView(actionView);
                actionView.setTag(8);
            }

            // Brought forward so the newly added action view does not cover the front view.
            if (frontView != null) {
                frontView.bringToFront();
            }
        }
    }


    public VideoEndCardView createVideoEndCard() {
        // Both factories share setupEndCard. ImageEndCardView is passed where a VideoEndCardView
        // is expected, so it is assignable to that type.
        return setupEndCard(new VideoEndCardView(context, styleConfig));
    }

    public VideoEndCardView createImageEndCard() {
        return setupEndCard(new ImageEndCardView(context, styleConfig));
    }

    @Override
    public void pause() {
        if (endCardView != null) {
            // Pause and resume are handled by the shared manager and do nothing until an end card
            // exists.
            NativeAdManager.getInstance().pause(endCardView);
        }
    }

    public void checkVisibility() {

        // A pending video plays only when the end-card visibility check, given 25 as the
        // percentage, passes.
        if (NativeAdManager.getInstance().hasPendingVideo()) {
            if (ViewUtils.isVisibleByPercent(endCardView, 25)) {
                NativeAdManager.getInstance().playPendingVideo();
            }

        }
    }

    @Override
    public void resume() {
        if (endCardView != null) {
            NativeAdManager.getInstance().resume(endCardView);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The base class is destroyed first, and then the end card's player.
        if (endCardView != null) {
            endCardView.destroyPlayer();
        }
    }


    @Override
    public JSONArray getBtnCompntInfos() {
        JSONObject btn;
        JSONArray btnCompntInfos = super.getBtnCompntInfos();
        // A null result from the base class is replaced so the end-card button can still be added.
        if(btnCompntInfos == null){
            btnCompntInfos = new JSONArray();
        }
        if (endCardView != null && endCardView.getBtnView() != null) {
            btn = JsonUtils.getViewJson(endCardView.getBtnView());
            if (btn != null) {
                btnCompntInfos.put(btn);
            }
        }
        // An empty list is returned as null rather than as an empty array.
        if (btnCompntInfos.length() > 0) {
            return btnCompntInfos;
        }
        return null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching sends the play report if it has not been sent yet, covering a view removed
        // while playing.
        reportPlayEvent(StringDecoder.decode(new byte[]{12}, 61));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check runs after the next layout, once the end card has a measured size for the
        // visibility check.
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }
}
