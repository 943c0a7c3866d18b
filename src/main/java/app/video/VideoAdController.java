/*
 * Drives playback of a video ad and reports its lifecycle. The constructor reads duration, skip
 * offset and close delay from the ad item and looks up a reporter and an fs plugin by the ad's key
 * through ServiceLocator. It also sets up a PopWindowHelper whose callback forwards position
 * changes to onProgress. An anonymous VideoStateAdapter relays player events to the reporter and
 * records readiness and start. Commands to videoPlayer are built as OOo0oo0_2 call chains and sent
 * through OOOOooO, carrying the muted, ready and close flags.
 */
package app.video;

import app.report.VideoError;
import app.report.VideoEventReporter;

import player.PlaybackListener;
import player.VideoPlayer;

import app.view.AdViewHolder;

import app.config.ResourceStringDecoder;

import app.core.ServiceLocator;
import app.core.VideoEventSource;
import app.core.VideoEvents;

import app.core.AppContextHolder;

import app.timing.AdTimingUtil;

import app.util.LogUtil;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.plugin.download.OOOO0o0_2;
import com.qq.e.comm.plugin.download.OOo0oo0_2;
import com.qq.e.comm.plugin.download.oO0o0_2;

import java.util.ArrayList;

import app.playback.VideoStateAdapter;

import adsupport.TimeCounter;

import app.progress.PopWindowHelper;
import app.progress.ProgressCallback;

import app.core.BaseController;
import app.core.Listener;

import app.model.AdItem;
import app.ad.VideoAdItem;
import app.model.VideoInfo;

public class VideoAdController implements AdViewHolder, Listener, VideoEventSource {
    public static final String TAG = "b";

    public final VideoEvents videoEvents = new VideoEvents();
    public final OOo0oo0_2 commandBuilder = new OOo0oo0_2();
    public OOOO0o0_2 videoPlayer;
    public PopWindowHelper progressTracker;
    public VideoPlayer videoView;
    /**
     * Passed as the second argument to onProgress on each position change from the tracker.
     */
    public long currentPosition;


    public final VideoEventReporter reportProxy;
    public final AdItem adData;
    public final ResourceStringDecoder config;
    public final com.qq.e.comm.plugin.fs.O0O0Ooo_2 fsPlugin;


    public final int closeDelay;
    public final int skipOffsetMs;

    /**
     * Set by onVideoReady and sent through OOoO in syncPlaybackState.
     */
    public boolean isReady;
    public boolean isStarted;
    /**
     * Set by closeVideoView even when videoView is null and no close command goes out.
     */
    public boolean isClosed = false;
    /**
     * Guards finishPlayback so its command is sent at most once.
     */
    public boolean closeRequested = false;
    public final ArrayList<String> pendingUrls = new ArrayList<>();
    /**
     * Sent through OOoOo in syncPlaybackState.
     */
    public boolean muted;
    public boolean isLoaded;
    public final PlaybackListener videoListener;
    /**
     * Taken from VideoInfo; stays 0 when the ad item has no video info.
     */
    public int maxDuration;
    public boolean isSkippable;

    public VideoAdController(Context context, AdItem adItem2, ResourceStringDecoder clientInfo) {
        boolean z = false;
        this.isLoaded = false;
        this.videoListener = new VideoStateAdapter() {
            @Override
            public void onVideoComplete() {
                super.onVideoComplete();
                // Completion takes the true path of onVideoFinished, which reports completion to
                // the reporter.
                VideoAdController.this.onVideoFinished(true);
            }

            @Override
            public void onVideoPause() {
                super.onVideoPause();
                VideoAdController.this.reportProxy.onPause();
                throw null;
            }

            @Override
            public void onVideoReady() {
                super.onVideoReady();
                // isReady is set before syncPlaybackState so the command it builds carries true.
                VideoAdController.this.isReady = true;
                VideoAdController.this.syncPlaybackState();
                VideoAdController.this.reportProxy.onReady();
                if (VideoAdController.this.videoView != null) {
                    VideoAdController.this.videoView.getDuration();
                }
                throw null;
            }

            @Override
            public void onVideoResume() {
                super.onVideoResume();
                VideoAdController.this.reportProxy.onResume();
                throw null;
            }

            @Override
            public void onVideoStart() {
                super.onVideoStart();
                VideoAdController.this.isStarted = true;
                VideoAdController.this.reportProxy.onStart();
                throw null;
            }

            @Override
            public void onVideoStop() {
                super.onVideoStop();
                VideoAdController.this.reportProxy.onStop();
                throw null;
            }

            @Override
            public void onVideoError(int i, Exception exc) {
                super.onVideoError(i, exc);
                new VideoError(true, i, exc, 5003);
                VideoAdController.this.reportProxy.onError();
                throw null;
            }
        };
        this.adData = adItem2;
        this.config = clientInfo;
        VideoInfo videoInfo = adItem2.getVideoInfo();
        if (videoInfo != null) {
            this.maxDuration = videoInfo.getDuration();
        }
        // Runs before skipOffsetMs is set; the countdown setting decides what the tracker's
        // getTimeLimit returns.
        initPlayer(clientInfo.isCountdownEnabled());
        // Only a VideoAdItem with skipping enabled gets an offset: 5 seconds becomes 5000 ms. Any
        // other item gets -1.
        this.skipOffsetMs = adItem2 instanceof VideoAdItem && ((VideoAdItem) adItem2).isSkipEnabled() ? AdTimingUtil.getSkipOffsetSeconds(adItem2) * 1000
                : -1;
        // An offset of 0 still counts as skippable, since the test is >= 0; only -1 makes
        // isSkippable false.
        if (this.skipOffsetMs >= 0) {
            z = true;
        }
        this.isSkippable = z;
        this.closeDelay = AdTimingUtil.getCloseDelay(adItem2);
        // Both services are looked up under the ad item's key, so they are per-ad instances from
        // ServiceLocator.
        this.fsPlugin = ServiceLocator.getService(adItem2.getKey(), com.qq.e.comm.plugin.fs.O0O0Ooo_2.class);
        this.reportProxy = ServiceLocator.getService(adItem2.getKey(), VideoEventReporter.class);

        AppContextHolder.getInstance().prepare();
        throw null;
    }

    public final void initPlayer(final boolean reportFlags) {
        this.progressTracker = new PopWindowHelper(this.adData);
        this.progressTracker.setCallback(new ProgressCallback() {
            @Override
            public void onTimeout(long j) {
                // The timeout is acted on only for full-screen ads; otherwise it is ignored.
                if (VideoAdController.this.adData.isFullScreen()) {
                    VideoAdController.this.fsPlugin.O0O0Ooo();
                    throw null;
                }
            }

            @Override
            public void onPositionChanged(long j) {
                // Position updates are dropped until videoPlayer has been assigned.
                if (VideoAdController.this.videoPlayer != null) {
                    VideoAdController.this.onProgress(j, VideoAdController.this.currentPosition);
                }
            }

            @Override
            public long getTimeLimit() {
                // With the countdown enabled the limit is TimeCounter's remaining milliseconds;
                // otherwise it is Long.MAX_VALUE.
                return reportFlags ? TimeCounter.remainingMillis() : Long.MAX_VALUE;
            }
        });
    }

    @Override
    public void bind(BaseController baseController) {
        // Hands this holder to the controller, which does the binding itself.
        baseController.bind(this);
    }

    public final void finishPlayback() {
        // The first call marks the close as requested and sends a command with OOoO(false) and
        // OOO0(true); later calls do nothing.
        if (!this.closeRequested) {
            this.closeRequested = true;
            this.videoPlayer.OOOOooO(new OOo0oo0_2().OOOOooO().OOoO(false).OOO0(true).OOo0O0oo());
        }
    }


    public OOOO0o0_2 getPlayer() {
        return this.videoPlayer;
    }

    @Override
    public View getView() {
        // Returns null until a player exists, else the player's OOo0O0oo() view.
        oO0o0_2 videoPlayer2 = this.videoPlayer;
        if (videoPlayer2 == null) {
            return null;
        }
        return videoPlayer2.OOo0O0oo();
    }

    @Override
    public VideoPlayer getVideoView() {
        return this.videoView;
    }

    public final void syncPlaybackState() {
        this.videoPlayer.OOOOooO(new OOo0oo0_2().OOoOo(this.muted).OOoO(this.isReady).OOo0O0oo());
    }

    public final void closeVideoView(String str) {
        isClosed = true;
        // The null check is on videoView, but the close goes through videoPlayer with the given
        // reason; a null videoView only logs an error.
        if (this.videoView == null) {
            LogUtil.logError(TAG, "closeVideoView, mVideoView is null");
        } else {
            this.videoPlayer.OOO0(str);
        }
    }

    public final void onVideoFinished(boolean videoFinished) {
        // The false branch ends playback through finishPlayback, then closes the view with the
        // reason "closeVideoAuto".
        if (videoFinished) {
            this.reportProxy.onComplete();
            throw null;
        }
        finishPlayback();
        closeVideoView("closeVideoAuto");
    }

    /**
     * Called from the tracker callback with the tracker's position and currentPosition.
     */
    public final void onProgress(long progress, long duration) {
        this.reportProxy.onProgressUpdate();
        throw null;
    }

    @Override
    public VideoEvents getVideoEvents() {
        // Returns the same VideoEvents instance created with the controller.
        return this.videoEvents;
    }
}
