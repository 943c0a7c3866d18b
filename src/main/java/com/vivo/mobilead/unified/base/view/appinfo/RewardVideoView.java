/*
 * Replaces the base reward video with a full-screen view that ZkViewSDK loads from the cached copy
 * of the ad video. This happens after the video ends, or after a skip or close when the skip flag
 * allows it. bindAd reads two bits from the ad config flags: one turns on the skip-to-full-view
 * path, and the other adds a download tag once the swap is done. The viewLoaded flag, set by
 * loadFullScreenAd, decides whether mute, pause, resume and close go to ZkViewSDK or to the base
 * class. Clicks on the download tag and on the full view each build a ClickInfo, pass it to the
 * base click handling, notify the reward listener and report the click.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import app.crypto.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.tag.AdTagView;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.PackageUtils;
import com.vivo.mobilead.util.ReportUtils;
import com.vivo.mobilead.util.ReportUtils2;
import com.vivo.mobilead.util.TaskUtils;
import com.wrapper.ZkViewSDK;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardVideoView extends BaseRewardView {
    /**
     * Bit 1 of the ad config flags; when it is 1 and the view is not locked, skip and close lead
     * to the full-screen view instead of the base handling.
     */
    private int skipFlag;
    /**
     * Bit 2 of the ad config flags; when it is 1, loadFullScreenAd adds the bottom-right download
     * tag after the swap.
     */
    private int showDownloadButton;
    /**
     * Created once by updateDownloadView and reused after that; getBtnCompntInfos also adds it to
     * the component list.
     */
    private AdTagView downloadView;
    /**
     * Holds the full-screen view. initViews adds it before super.initViews runs, so any views the
     * base class adds there are drawn above it.
     */
    private RelativeLayout container;
    private View fullView;
    /**
     * Set by loadFullScreenAd whether or not the full view loaded; from then on mute, pause,
     * resume and close take the full-view branch.
     */
    private boolean viewLoaded = false;

    public RewardVideoView(Context context) {
        this(context, null);
    }

    public RewardVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lets the anonymous download listener hand the tag to handleWidgetClick.
     */
    public static AdTagView getDownloadView(RewardVideoView view) {
        return view.downloadView;
    }

    /**
     * Close button, card and end card are removed from this view. The bottom bar is only hidden,
     * not removed.
     */
    private void removeOverlayViews() {
        if (closeButton != null) {
            removeView(closeButton);
        }

        if (cardView != null) {
            removeView(cardView);
        }

        if (endCardView != null) {
            removeView(endCardView);
        }

        if (overlayView != null) {
            // The overlay is removed from whatever parent actually holds it, which need not be
            // this view.
            final ViewParent parent = overlayView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(overlayView);
            }
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(GONE);
        }
    }

    /**
     * Loading works only when the host context is an Activity. If no view comes back, error 402129
     * goes to the media listener, but the teardown below still runs, so the base player is stopped
     * either way.
     */
    private void loadFullScreenAd() {
        String networkUrl = adItem.getVideo().getUrl();
        // The loader is given the cached local path for the video URL, not the network URL.
        String localPath = FileCache.getInstance().getCachedPath(networkUrl);
        if (hostContext instanceof Activity) {
            fullView = ZkViewSDK.getInstance().loadFullView(
                    (Activity) hostContext,
                    hostContext.getApplicationContext(),
                    localPath,
                    true, null, 0, null,
                    actionCallBack
            );
        }
        if (fullView != null) {
            container.addView(fullView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } else {
            if (mediaListener != null) {
                mediaListener.onVideoError(
                        new VivoAdError(
                                402129,
                                StringDecoder2.decode(new byte[]{}, 227)
                        )
                );
            }
        }
        // Setting this before teardown switches every later lifecycle call away from the base
        // video player, even when fullView is null.
        viewLoaded = true;
        stopTimer();
        release();
        hideCloseButton();
        removeOverlayViews();
        releaseResources();
        // In playMode 0 the loading indicator is hidden here.
        if (playMode == 0) {
            controlView.hideLoading();
        }
        // In playMode 1, once the end is reported, the progress display is moved to the full
        // duration, or to 0 without a videoView.
        if (playEndReported && playMode == 1) {
            showProgressTo(videoView == null ? 0 : videoView.getDuration());
        }
        controlView.setCloseClickable(true);
        controlView.setMuteClickable(true);
        controlView.setMuteUi(muted);
        controlView.setMute(0);
        controlView.showControls();
        if (nativeView != null) {
            removeView(nativeView);
        }

        // The position id is bound to the control view only when the ad allows skipping.
        if (AdUtils.isSkipEnabled(adItem)) {
            controlView.bindPositionId(adPositionId);
        }
        // Resuming and applying mute after the view is attached makes the full view start with the
        // sound state the user already chose.
        ZkViewSDK.getInstance().resume(fullView);
        ZkViewSDK.getInstance().setVideoMute(fullView, muted);

        if (showDownloadButton == 1) {
            updateDownloadView(true);
        }
    }

    @Override
    public void toggleMute() {
        // After the swap, muted is flipped and applied straight to the full view; before it, the
        // base class handles mute.
        if (viewLoaded) {
            muted = !muted;
            ZkViewSDK.getInstance().setVideoMute(fullView, muted);
        } else {
            super.toggleMute();
        }
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        // Appends the download tag's JSON to the base list and creates a new array when the base
        // returns null. For example, a null base list plus an existing tag yields an array of one
        // element.
        JSONArray compntInfos = super.getBtnCompntInfos();
        if (downloadView != null) {
            JSONObject obj = JsonUtils.toComponentJson(downloadView);
            if (compntInfos == null) {
                compntInfos = new JSONArray();
            }
            compntInfos.put(obj);
        }
        return compntInfos;
    }

    @Override
    public void bindAd(AdItem2 adItem, BackUrlInfo backUrlInfo, String traceId, int playMode, int sourceFrom, boolean preload) {
        super.bindAd(adItem, backUrlInfo, traceId, playMode, sourceFrom, preload);
        // Without an ad config both flags stay 0, which turns off the skip path and the download
        // tag.
        if (adItem.getAdConfig() != null) {
            int flag = adItem.getAdConfig().getFlags();
            showDownloadButton = PackageUtils.getFlag(flag, 2);
            skipFlag = PackageUtils.getFlag(flag, 1);

        }
    }

    @Override
    public void onDestroy() {
        // The full view is released before the base teardown runs.
        ZkViewSDK.getInstance().release(fullView);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container = new RelativeLayout(hostContext);
        addView(container, params);

        super.initViews();
    }

    @Override
    public void onStart() {
        // When the video is not ready and the full view has not loaded, the end card is shown
        // instead of starting playback.
        if (readyToPlay) {
            super.onStart();
        } else {
            if (!viewLoaded) {
                showEndCard();
            }
        }
    }

    @Override
    public void onPlayEnd() {
        if (mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
        // Progress is reported with the full duration as both the current and total value, so a
        // 30000 ms video reports 30000/30000.
        int currentPosition = videoView == null ? 0 : videoView.getDuration();
        ReportUtils2.reportVideoProgress(adItem, currentPosition, currentPosition, 1, adPositionId, adItem.getAdToken());
        // The playEndReported guard sends VIDEO_END once, even if onPlayEnd runs again.
        if (!playEndReported) {
            playEndReported = true;
            ReportUtils.report(adItem, HttpMethods.AdModel.VIDEO_END, adPositionId, null);
        }
        release();
        // In playMode 0 the reward is granted on the first completion only; the report's last
        // argument is true when the video ended or the end card is showing.
        if (playMode == 0 && !rewardVerified) {
            rewardVerified = true;
            if (rewardListener != null) {
                rewardListener.onRewardVerify();
            }
            ReportUtils2.reportReward(adItem, adPositionId, 1, isVideoEnded() || isEndCardShown());
        }
        // Every completion leads to the full-screen view, whatever the play mode.
        loadFullScreenAd();
    }

    @Override
    public void pause() {
        // Pausing also mutes the full view; resume restores the saved muted state.
        if (viewLoaded) {
            ZkViewSDK.getInstance().pause(fullView);
            ZkViewSDK.getInstance().setVideoMute(fullView, true);
        } else {
            super.pause();
        }
    }

    @Override
    public void resume() {
        // Nothing resumes after release.
        if (!released) {
            if (viewLoaded) {
                ZkViewSDK.getInstance().resume(fullView);
                ZkViewSDK.getInstance().setVideoMute(fullView, muted);
            } else {
                super.resume();
            }
        }
    }

    @Override
    public void onClose() {
        // After the swap, in playMode 1 without a reward, the close-confirmation view is shown.
        // Otherwise the listener is notified, the close is reported with the current position and
        // code 7, closeTask is submitted and the Activity is finished.
        if (viewLoaded) {
            if (playMode == 1 && !rewardVerified) {
                controlView.showCloseView();
            } else {
                if (rewardListener != null) {
                    rewardListener.onAdClose();
                }
                int currentPosition = videoView == null ? 0 : videoView.getCurrentPosition();
                ReportUtils2.reportClose(adItem, adPositionId, adItem.getAdToken(), 1, currentPosition, 7);
                TaskUtils.getInstance().submit(closeTask);
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        } else {
            // Before the swap, with the skip flag set and the view unlocked, a user who already
            // has the reward moves to the full view and anyone else sees the close view. All other
            // cases go to the base class.
            if (!locked && skipFlag == 1) {
                if (rewardVerified) {
                    loadFullScreenAd();
                } else {
                    controlView.showCloseView();
                }
            } else {
                super.onClose();
            }
        }
    }

    @Override
    public void onSkip() {
        // Skip opens the full view only in playMode 0, with the flag set and the view unlocked.
        if (!locked && skipFlag == 1 && playMode == 0) {
            loadFullScreenAd();
        } else {
            super.onSkip();
        }
    }

    /**
     * Delegates unchanged to the base class.
     */
    @Override
    public void onTimeUpdate(long time) {
        super.onTimeUpdate(time);
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        super.setMediaListener(listener);
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        super.setRewardVideoAdListener(listener);
    }

    /**
     * The tag is built on the first call to show it. That call hides the loading view and anchors
     * the tag bottom-right, 86 dp up for video type 2 and 126 dp otherwise. Later calls only
     * change its visibility.
     */
    private void updateDownloadView(boolean show) {
        if (show) {
            if (downloadView == null && getContext() != null) {
                Context context = getContext();
                if (loadingView != null) {
                    loadingView.hide();
                }
                downloadView = new AdTagView(getContext());
                downloadView.bind(adItem, context);
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                parms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (adItem != null && adItem.getVideo() != null && adItem.getVideo().getType() == 2) {
                    parms.bottomMargin = DensityUtils.dp2px(context, 86);
                } else {
                    parms.bottomMargin = DensityUtils.dp2px(context, 126);
                }
                downloadView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(downloadView, parms);

                downloadView.setDownloadListener(new AdWidgetClickListener() {
                    @Override
                    public void onWidgetClick(View view, ClickInfo extraInfo) {
                        // In playMode 1 a click stops auto play before the click is handled.
                        if (playMode == 1) {
                            stopAutoPlay();
                        }
                        // Download flag true, type 5 and click area 2 set these clicks apart from
                        // full-view clicks, which use type 6 and area 1.
                        extraInfo.setDownloadFlag(true)
                                .setPositionId(adPositionId)
                                .setToken(adItem.getAdToken())
                                .setRequestId(requestId)
                                .setClickScene(1)
                                .setType(5)
                                .setRatioX(0)
                                .setRatioY(0)
                                .setClickArea(2)
                                .setSourceFrom(sourceFrom);
                        adItem.markClicked();
                        // The computed position is kept in clickPos, which doAdClick later copies
                        // into its own ClickInfo.
                        clickPos = ClickUtils.getClickPosition(getContext(), adItem, extraInfo);

                        // Click duration is measured from startTime to the moment of the click.
                        extraInfo.clickDuration = System.currentTimeMillis() - startTime;
                        handleWidgetClick(getDownloadView(RewardVideoView.this), extraInfo, false, "", -2);

                        if (rewardListener != null) {
                            rewardListener.onAdClick();
                        }

                        ClickUtils.reportClick(extraInfo, getContext(), adItem);
                    }
                });
            }
            if (downloadView != null && downloadView.getVisibility() != VISIBLE) {
                downloadView.setVisibility(VISIBLE);
            }
        } else {
            if (downloadView != null && downloadView.getVisibility() != GONE) {
                downloadView.setVisibility(GONE);
            }
        }
    }

    /**
     * Passed to loadFullView. Only load success, load failure and ad click do anything; every
     * other event is ignored.
     */
    private final ZkViewSDK.ActionCallBack actionCallBack = new ZkViewSDK.ActionCallBack() {
        @Override
        public void onLoadSuccess(Map map, String s, int i, Map map0) {
            // A successful load is reported with status 1 and code 0.
            ReportUtils2.reportEvent(adItem, StringDecoder2.decode(new byte[]{}, 37), adItem.getAdId(),
                    StringDecoder2.decode(new byte[]{}, 165), 1, 0);
        }

        @Override
        public void onLoadFailed(Map map, String s, Map map0) {
            // On failure the loading indicator is hidden and close is enabled so the user can
            // leave. The listener gets error 402140, and the event is reported with status 0 and
            // code 402135.
            controlView.hideLoading();
            controlView.setCloseClickable(true);
            if (mediaListener != null) {
                mediaListener.onVideoError(
                        new VivoAdError(
                                402140,
                                StringDecoder2.decode(new byte[]{}, 241)
                        )
                );
            }
            ReportUtils2.reportEvent(adItem, StringDecoder2.decode(new byte[]{}, 179), adItem.getAdId(),
                    StringDecoder2.decode(new byte[]{}, 22), 0, 402135);
        }

        @Override
        public void onSceneExpose(Map map, String s, String s1, int i, Map map0) {

        }

        @Override
        public void doAction(Map map, String s, ZkViewSDK.Event event, String s1, int i, Map map0) {

        }

        @Override
        public void doAdClick(Map map, String s, ZkViewSDK.Event event, int i, String s1, int i1, Map map0) {
            try {
                if (playMode == 1) {
                    stopAutoPlay();
                }

                // A fresh ClickInfo is built for each click from the full view, using the stored
                // clickScene and sourceFrom.
                ClickInfo extraInfo = new ClickInfo();
                extraInfo.setDownloadFlag(false)
                        .setPositionId(adPositionId)
                        .setToken(adItem.getAdToken())
                        .setRequestId(requestId)
                        .setClickScene(clickScene)
                        .setSourceFrom(sourceFrom);
                adItem.markClicked();
                // Down coordinates are fixed at -999, while the click coordinates come from the
                // event's down position.
                extraInfo.setType(6)
                        .setDownX(-999)
                        .setDownY(-999)
                        .setClickX(event.downX)
                        .setClickY(event.downY)
                        .setRatioX(0)
                        .setRatioY(0)
                        .setClickPos(clickPos)
                        .setClickArea(1)
                        .setAdType(((HttpMethods.ClickConfig) null).adType);

                extraInfo.clickDuration = System.currentTimeMillis() - startTime;
                handleClick(extraInfo, false, "");

                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }

                ClickUtils.reportClick(extraInfo, getContext(), adItem);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVideoStart(Map map, String s, int i, int i1, Map map0) {

        }

        @Override
        public void onVideoPause(Map map, String s, int i, int i1, int i2, Map map0) {

        }

        @Override
        public void onVideoProgress(Map map, String s, int i, int i1, int i2, Map map0) {

        }

        @Override
        public void onVideoPlayEnd(Map map, String s, int i, int i1, int i2, Map map0) {

        }

        @Override
        public void preLoadInfo(Map map, Map map0) {

        }

        @Override
        public void doOtherAction(Map map, String s, ZkViewSDK.Event event, int i, Map map0) {

        }
    };
}
