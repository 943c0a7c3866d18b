/*
 * Shows an image ad as if it were timed video playback. setAdItem loads the first image URL into
 * an AdWidgetView, reports the media as prepared, and starts a one-second timer that advances
 * currentPosition and reports progress until it reaches the configured duration. start, pause,
 * resume, onPlayCompleted and release move playState between started, paused, resumed, completed
 * and stopped, posting UI and state changes to the main thread. Window focus drives pause and
 * resume. adWidgetView and statsRecord are created only in initView, so the image callback and
 * onPlayCompleted depend on initView having run.
 */
package com.vivo.mobilead.video;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.view.AdWidgetView;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ReportUtils2;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoAdView extends BaseVideoView {
    /**
     * The logging tag is taken from PlayerView's simple name, not this class's.
     */
    private static final String TAG = PlayerView.class.getSimpleName();
    /**
     * Simulated position in milliseconds, advanced by 1000 on the main thread per timer tick while
     * a MediaCallback is set.
     */
    private int currentPosition;
    /**
     * Whether regaining focus should resume; set from isActive() when focus is lost, and true
     * initially.
     */
    private boolean resumeOnFocus;
    private float touchDownY;
    /**
     * Configured duration in seconds times 1000; the progress timer completes playback once
     * currentPosition reaches it.
     */
    private int durationMillis;
    private int maxDurationMillis;
    private AdItem2 adModel;
    private Handler mainHandler;
    /**
     * In seconds; starts at 15 and is overwritten with the config duration whenever getDuration
     * finds a config.
     */
    private int defaultDuration;
    // 1 initial, 4 started, 5 paused, 6 resumed, 10 completed, 11 stopped
    private int playState = 1;
    private AdWidgetView adWidgetView;
    private MediaCallback mediaCallback;
    /**
     * Non-null only while a timer runs; startProgressTimer uses it to avoid starting a second
     * timer.
     */
    private ScheduledExecutorService progressScheduler;
    private long lastPosition;
    private StatsRecord statsRecord;

    public VideoAdView(Context context ) {
        super(context);
        VideoConstant.PlayerType playerType = VideoConstant.PlayerType.ANDROID;
        mainHandler = new Handler(Looper.getMainLooper());
        resumeOnFocus = true;
        defaultDuration = 15;
    }

    @Override
    public void setOnTouchListenerIntercept(final boolean needIntercept ) {
        // Only ACTION_UP can be consumed; DOWN records the start Y, and every other action returns
        // false.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    touchDownY = event.getY();
                } else {
                    if (action == MotionEvent.ACTION_UP) {
                        // 未设置需要拦截所有事件，同时滑动范围大于5dp则拦截事件
                        float upY = event.getY();
                        // Example: if 5dp converts to 15px, releasing 20px from the press point
                        // returns true when needIntercept is false; with needIntercept true, every
                        // event returns false.
                        if (!needIntercept && (Math.abs(upY - touchDownY) > DensityUtils.dip2px(getContext(), 5.0F))) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getLastCurrentPosition() {
        return (int) lastPosition;
    }

    @Override
    public void setAdItem(AdItem2 adModel ) {
        this.adModel = adModel;
        // Only the first image URL is used. A null material, null list or empty list leaves
        // imageUrl empty, so loading is skipped and no prepared or start callbacks fire.
        AdMaterial meta = adModel.getMaterial();
        String imageUrl = "";
        if (meta != null && meta.getImageUrls() != null && meta.getImageUrls().size() > 0) {
            imageUrl = (String) meta.getImageUrls().get(0);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadCallback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap ) {
                    adWidgetView.setImageBitmap(bitmap);
                    if (mediaCallback != null) {
                        mediaCallback.onVideoPrepared();
                    }
                    start();
                    startProgressTimer();
                }

                @Override
                public void onFail( VivoAdError error ) {
                    String errorMsg = StringDecoder.decode(new byte[]{}, 113) + error.getErrorMsg();
                    LogUtil.error(StringDecoder2.decode(new byte[]{}, 93), errorMsg);
                    if (mediaCallback != null) {
                        mediaCallback.onVideoError(40214, 0,
                                error.getErrorMsg());
                    }
                }
            });
        }
        AdConfig config = adModel.getAdConfig();
        if (config != null) {
            // The config duration is in seconds, so 15 becomes 15000. Without a config,
            // durationMillis stays 0 and the first timer tick completes playback.
            durationMillis = config.getDuration() * 1000;
            maxDurationMillis = config.getMaxDuration();
            // Keeps the maximum at least the duration; for example, a maximum of 10000 against
            // 15000 becomes 15000.
            if (maxDurationMillis < durationMillis) {
                maxDurationMillis = durationMillis;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus ) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (resumeOnFocus) {
                resume();
            }
        } else {
            // Records whether playback was running before pausing, so regaining focus resumes only
            // playback that focus loss interrupted.
            resumeOnFocus = isActive();
            pause();
        }
    }

    public boolean isActive() {
        // States 4 and 6 count as playing; paused, completed and stopped do not.
        return playState == 4 || playState == 6;
    }

    @Override
    public void release() {
        // Clears lastPosition, stops the timer and marks the view stopped; currentPosition keeps
        // its value.
        lastPosition = 0;
        stopProgressTimer();
        hideVideoView();
    }

    private void hideVideoView() {
        try {
            playState = 11;
            // The view changes are posted to the main thread because release can also be reached
            // from the timer's background thread.
            mainHandler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    loadingView.setVisibility(GONE);
                    setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            String errorMsg = "" + e.getMessage();
            LogUtil.error(TAG, errorMsg);
        }
    }

    @Override
    public int getDuration() {
        // Without a config, this returns defaultDuration as stored (15 unless an earlier call
        // saved a config value). With a config, it returns seconds times 1000, so 30 becomes
        // 30000.
        if (adModel == null || adModel.getAdConfig() == null) {
            return defaultDuration;
        }

        defaultDuration = adModel.getAdConfig().getDuration();
        return defaultDuration * 1000;
    }

    @Override
    public void setMediaCallback( MediaCallback callback) {
        this.mediaCallback = callback;
    }

    public void onPlayCompleted() {
        playState = 10;
        if (mediaCallback != null) {
            mediaCallback.onVideoCompletion();
        }
        StatsRecord statsRecord = this.statsRecord;
        // Marks this play as finished in the stats record before reporting it; release()
        // afterwards stops the timer.
        statsRecord.finishFlag = 1;
        ReportUtils2.reportVideoPlay(statsRecord.adData, statsRecord.reportSource, statsRecord.reqId, statsRecord.positionId, 1, statsRecord.playDuration,
                statsRecord.videoDuration, statsRecord.playMode, null, statsRecord.extraInfo);
        release();
    }

    @Override
    public void initView() {
        adWidgetView = new AdWidgetView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                -1, -1);
        adWidgetView.setLayoutParams(params);
        // A click on the widget is forwarded to this view's own click handling.
        adWidgetView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick( View view, ClickInfo info ) {
                performClick();
            }
        });
        addView(adWidgetView);
        setBackgroundColor(Color.BLACK);
        statsRecord = new StatsRecord();
        initBaseViews();
    }

    public void startProgressTimer() {
        // Start, resume and the image callback all call this; the early return keeps them from
        // creating a second scheduler.
        if (progressScheduler != null) {
            return;
        }
        progressScheduler = Executors.newSingleThreadScheduledExecutor();
        // Ticks immediately and then every 1000ms on a background thread; progress and completion
        // are posted to the main thread.
        progressScheduler.scheduleAtFixedRate(new SafeRunnable() {

            @Override
            public void safelyRun() {
                // When the timer has been cleared or shut down, release runs on this background
                // thread, and the tick still goes on to the checks below.
                if (progressScheduler == null || progressScheduler.isShutdown()) {
                    release();
                }
                // Example with durationMillis 15000: ticks report 0, 1000 … 14000, each followed
                // by a step of 1000, and the tick that reads 15000 posts completion.
                if (currentPosition >= durationMillis) {
                    mainHandler.post(new SafeRunnable() {

                        @Override
                        public void safelyRun() {
                            onPlayCompleted();
                            mainHandler.removeCallbacks(this);
                        }
                    });
                } else {
                    mainHandler.post(new SafeRunnable() {

                        @Override
                        public void safelyRun() {
                            if (mediaCallback != null) {
                                mediaCallback.onProgress(currentPosition, VideoAdView.this.getDuration());
                                // The position advances only after the progress callback, and only
                                // while a MediaCallback is set.
                                currentPosition += 1000;
                            }
                        }
                    });
                }

            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    public void stopProgressTimer() {
        try {
            if (progressScheduler != null) {
                // shutdownNow interrupts the scheduled task; nulling the field lets the next
                // startProgressTimer create a fresh scheduler.
                progressScheduler.shutdownNow();
                progressScheduler = null;
            }
        } catch (Exception e) {
        }
    }

    public void start() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (mediaCallback != null) {
                        mediaCallback.onVideoStart();
                    }
                    // Unlike pause and resume, start has no state guard, so it sets state 4 from
                    // any prior state.
                    playState = 4;
                    loadingView.setVisibility(GONE);
                    setKeepScreenOn(true);
                    startProgressTimer();
                } catch (Exception e) {
                    String errorMsg = "" + e.getMessage();
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 14), errorMsg);
                }
            }
        });
    }

    @Override
    public void pause() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a started or resumed view can pause, so a repeated pause or a pause
                    // after completion does nothing.
                    if (playState != 4
                            && playState != 6) {
                        return;
                    }
                    if (mediaCallback != null) {
                        mediaCallback.onVideoPause();
                    }
                    loadingView.setVisibility(GONE);
                    playState = 5;
                    setKeepScreenOn(false);
                    // Stopping the timer freezes currentPosition, so a later resume continues
                    // counting from the same position.
                    stopProgressTimer();
                } catch (Exception e) {
                    String errorMsg = "" + e.getMessage();
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 94), errorMsg);
                }

            }
        });
    }

    @Override
    public void resume() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a paused view resumes; a stopped or completed view stays as it is.
                    if (playState == 5) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoResume();
                        }
                        loadingView.setVisibility(GONE);
                        playState = 6;
                        setKeepScreenOn(true);
                        startProgressTimer();
                    }
                } catch (Exception e) {
                    String errorMsg = "" + e.getMessage();
                    LogUtil.error(StringDecoder2.decode(new byte[]{}, 229), errorMsg);
                }
            }
        });
    }

    @Override
    public void setNeedLooper(boolean needLooper ) {

    }
}
