/*
 * Shows a reward video and turns its playback into listener calls, reports and an end card. The
 * constructor builds the video, the controls and the close button. bindAd must then set the ad
 * before onStart adds the info bar, because both read adItem. Completion runs onPlayEnd, which
 * grants the reward once and shows the end card. Skipping reaches the end card without a reward,
 * and only once unlocked. Clicks pass through onAdClick into handleWidgetClick, and onClose queues
 * a play report built from the recorded state.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.VideoInfo;
import com.vivo.ad.view.LoadingView;
import com.vivo.ad.view.VideoControlView;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ReportUtils2;
import com.vivo.mobilead.util.TaskUtils;
import com.vivo.mobilead.video.MediaCallback;
import com.vivo.mobilead.video.VideoAdView;
import com.vivo.mobilead.video.VideoConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A reward video: the ad's video under its controls (close and mute, with the loading spinner),
 * a skip/close button, the app's info bar while it plays and its end card after it. It tells the
 * media listener how the video plays and the reward listener of clicks, the reward and the close.
 */
public abstract class BaseRewardView extends RelativeLayout {
    protected Context hostContext;
    protected AdItem2 adItem;
    protected BackUrlInfo backUrlInfo;
    protected String adPositionId;
    protected String requestId;
    protected int playMode;
    protected int sourceFrom;
    /**
     * Tells a click report where the click happened: 1, set by bindAd, while the video plays, and
     * 2 once showEndCard runs.
     */
    protected int clickScene;
    /**
     * The position of the latest ad click; it stays null until a click and is read by closeTask.
     */
    protected String clickPos;
    /**
     * Set in onStart, and a click's duration is measured from it: a click 7,000 ms later gets
     * clickDuration 7000.
     */
    protected long startTime;
    /**
     * True when bindAd was told to preload, or when the file cache has a non-empty path for the
     * video's URL.
     */
    protected boolean readyToPlay;
    protected boolean muted;
    // The video may not be skipped before the ad's jump time.
    protected boolean locked;
    protected boolean released;
    protected boolean playEndReported;
    /**
     * Keeps the reward to one grant: onPlayEnd sets it before the first onRewardVerify and reward
     * report, and skips both afterwards.
     */
    protected boolean rewardVerified;
    /**
     * Set on completion. From then on the close button closes instead of skipping, and closeTask
     * reports 1 instead of 0.
     */
    private boolean videoEnded;
    private long playedMillis;
    protected MediaListener mediaListener;
    protected UnifiedVivoRewardVideoAdListener rewardListener;
    protected VideoAdView videoView;
    protected LoadingView loadingView;
    protected VideoControlView controlView;
    protected CloseView closeButton;
    protected View bottomBar;
    /**
     * Null until showEndCard runs; once it is set, isEndCardShown returns true and later
     * showEndCard calls return at once.
     */
    protected EndCardLayout endCardView;
    // Views that a subclass may put over the video.
    protected View cardView;
    protected View overlayView;
    protected View nativeView;

    // Reports how the video was played when the ad is closed.
    protected final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            // Reads the fields when the task runs, not when it was queued. Example: closing at
            // 12,500 ms of a 30,000 ms video that has not ended reports ended 0, played 12500 and
            // duration 30000.
            ReportUtils2.reportVideoPlay(adItem, String.valueOf(sourceFrom), requestId, adPositionId,
                    videoEnded ? 1 : 0, (int) playedMillis, videoView == null ? 0 : videoView.getDuration(),
                    playMode, clickPos, null);
        }
    };

    /**
     * Forwards video events to a media listener that may be null; a resume is reported as
     * onVideoPlay.
     */
    private final MediaCallback mediaCallback = new MediaCallback() {
        @Override
        public void onVideoPrepared() {
            controlView.hideLoading();
        }

        @Override
        public void onVideoStart() {
            controlView.hideLoading();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        }

        @Override
        public void onVideoPause() {
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoResume() {
            if (mediaListener != null) {
                mediaListener.onVideoPlay();
            }
        }

        @Override
        public void onVideoCompletion() {
            // Set before onPlayEnd so that the close button and the play report both see the video
            // as ended.
            videoEnded = true;
            onPlayEnd();
        }

        @Override
        public void onVideoError(int code, int extra, String msg) {
            if (mediaListener != null) {
                mediaListener.onVideoError(new VivoAdError(code, msg));
            }
            // An error still shows the end card, but onPlayEnd does not run, so no reward is
            // given.
            showEndCard();
        }

        @Override
        public void onProgress(long position, long duration) {
            onTimeUpdate(position);
        }
    };

    public BaseRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        // Runs after hostContext is set, because initViews builds every child with it.
        initViews();
    }

    /** Puts the video, its controls and the skip/close button in this view. */
    public void initViews() {
        // Children stack in the order they are added: video, controls, close button, and later the
        // info bar and the end card, each above the ones before it.
        LayoutParams full = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoView = new VideoAdView(hostContext);
        videoView.setMediaCallback(mediaCallback);
        addView(videoView, full);

        loadingView = new LoadingView(hostContext);
        controlView = new VideoControlView(hostContext, loadingView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMute();
            }
        });
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        closeButton = new CloseView(hostContext);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the end this calls onSkip, which does nothing while locked; after the
                // end, or once the end card is up, the ad closes.
                if (isVideoEnded() || isEndCardShown()) {
                    onClose();
                } else {
                    onSkip();
                }
            }
        });
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(closeButton, closeParams);
    }

    /**
     * Must run before onStart, clicks or progress, all of which read adItem. adItem must be
     * non-null because getVideo is called on it.
     */
    public void bindAd(AdItem2 adItem, BackUrlInfo backUrlInfo, String traceId, int playMode, int sourceFrom,
                       boolean preload) {
        this.adItem = adItem;
        this.backUrlInfo = backUrlInfo;
        this.requestId = traceId;
        this.playMode = playMode;
        this.sourceFrom = sourceFrom;
        clickScene = 1;
        // Sets the initial lock; the first progress tick replaces it with the jump-time rule in
        // onTimeUpdate.
        locked = AdUtils.isSkipEnabled(adItem);
        VideoInfo video = adItem.getVideo();
        readyToPlay = preload || (video != null
                && !TextUtils.isEmpty(FileCache.getInstance().getCachedPath(video.getUrl())));
    }

    public void setMediaListener(MediaListener listener) {
        this.mediaListener = listener;
    }

    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        this.rewardListener = listener;
    }

    /** Plays the video with the app's info bar under it. */
    public void onStart() {
        startTime = System.currentTimeMillis();
        // The null check keeps a repeated onStart from adding a second info bar.
        if (bottomBar == null) {
            AppInfoView appInfoView = new AppInfoView(hostContext);
            appInfoView.bindAd(adItem, adPositionId);
            appInfoView.setBtnClick(new AdWidgetClickListener() {
                @Override
                public void onWidgetClick(View view, ClickInfo clickInfo) {
                    onAdClick(view, clickInfo);
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            addView(appInfoView, params);
            bottomBar = appInfoView;
        }
        videoView.setAdItem(adItem);
    }

    /** The video played to its end: the reward is given and the end card shown. */
    public void onPlayEnd() {
        // The listener hears of completion first, then the video is released, the reward is
        // granted if not yet given, and the end card is shown.
        if (mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
        release();
        if (!rewardVerified) {
            rewardVerified = true;
            if (rewardListener != null) {
                rewardListener.onRewardVerify();
            }
            ReportUtils2.reportReward(adItem, adPositionId, 1, true);
        }
        showEndCard();
    }

    /** Skips to the end card once the video may be skipped. */
    public void onSkip() {
        if (locked) {
            return;
        }
        // Stops the progress timer and releases the video before the end card. No reward is given
        // on this path.
        stopTimer();
        release();
        showEndCard();
    }

    public void onClose() {
        // The listener is told first, then the play report is queued on TaskUtils. The activity is
        // finished only when the context is an Activity; otherwise the view stays.
        if (rewardListener != null) {
            rewardListener.onAdClose();
        }
        TaskUtils.getInstance().submit(closeTask);
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /** The video has played time ms: skipping is unlocked at the ad's jump time. */
    public void onTimeUpdate(long time) {
        playedMillis = time;
        VideoConfig config = adItem == null ? null : adItem.getVideoConfig();
        // The jump time is in seconds. Example: a jump time of 5 stays locked at 4,999 ms and
        // unlocks at 5,000. A jump time of 0 or less, or no config, unlocks at once.
        locked = config != null && config.getJumpTime() > 0 && time < config.getJumpTime() * 1000L;
    }

    public void showProgressTo(int position) {
        onTimeUpdate(position);
    }

    public void showEndCard() {
        // Makes the end card a one-time step even when error, completion and skip all reach it.
        if (endCardView != null) {
            return;
        }
        clickScene = 2;
        controlView.hideLoading();
        boolean landscape = DensityUtils.getOrientation(hostContext) == Configuration.ORIENTATION_LANDSCAPE;
        endCardView = new EndCardLayout(hostContext, landscape);
        endCardView.bindData(adItem, String.valueOf(sourceFrom));
        endCardView.setOnCloseClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        endCardView.setOnAdWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, ClickInfo clickInfo) {
                onAdClick(view, clickInfo);
            }
        });
        addView(endCardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void onAdClick(View view, ClickInfo clickInfo) {
        // Fills in the click's position, request, scene and source before the click position is
        // worked out from it.
        clickInfo.setPositionId(adPositionId).setRequestId(requestId).setClickScene(clickScene)
                .setSourceFrom(sourceFrom);
        adItem.markClicked();
        clickPos = ClickUtils.getClickPosition(getContext(), adItem, clickInfo);
        clickInfo.setClickPos(clickPos);
        clickInfo.clickDuration = System.currentTimeMillis() - startTime;
        // Opens and reports the click with this widget's view, marked not automatic, with an empty
        // event source and source 0; the reward listener hears of it afterwards.
        handleWidgetClick(view, clickInfo, false, "", 0);
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
    }

    public boolean isVideoEnded() {
        return videoEnded;
    }

    public boolean isEndCardShown() {
        return endCardView != null;
    }

    public void toggleMute() {
        muted = !muted;
        controlView.setMuteUi(muted);
    }

    public void pause() {
        videoView.pause();
    }

    public void resume() {
        videoView.resume();
    }

    /** A click while the video plays by itself stops it. */
    public void stopAutoPlay() {
        stopTimer();
        videoView.pause();
    }

    public void stopTimer() {
        videoView.stopProgressTimer();
    }

    /** Stops the video and takes it off the screen. */
    public void release() {
        released = true;
        videoView.release();
        videoView.setVisibility(GONE);
    }

    public void hideCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(GONE);
        }
    }

    public void releaseResources() {
        if (endCardView != null) {
            endCardView.releaseAnimations();
        }
    }

    public void onDestroy() {
        release();
        releaseResources();
    }

    /** The end card's button, as the components a report describes. */
    public JSONArray getBtnCompntInfos() {
        // Returns null before the end card exists or when it has no button info; otherwise returns
        // a one-element array.
        if (endCardView == null) {
            return null;
        }
        JSONObject button = endCardView.getBtnCompntInfo();
        if (button == null) {
            return null;
        }
        JSONArray infos = new JSONArray();
        infos.put(button);
        return infos;
    }

    public void handleClick(ClickInfo clickInfo, boolean auto, String eventSource) {
        handleWidgetClick(this, clickInfo, auto, eventSource, 0);
    }

    /** Opens the ad's deep link, or its app, or downloads the app, and reports the click. */
    public void handleWidgetClick(View view, ClickInfo clickInfo, boolean auto, String eventSource, int source) {
        // Completes the click info before openAd uses it, then reports the click with the ad type
        // and with the source as a string.
        clickInfo.setView(view).setSource(source).setBackUrlInfo(backUrlInfo);
        ClickUtils.openAd(hostContext, adItem, backUrlInfo, String.valueOf(sourceFrom), clickInfo);
        ReportUtils2.reportClick(adItem, AdTypeUtils.getAdType(hostContext, adItem), clickInfo,
                String.valueOf(source), auto, eventSource);
    }
}
