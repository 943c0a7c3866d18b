/*
 * Stacks a full-size cover image, a 2 dp progress bar along the bottom, and a centered 46 dp
 * play/pause button and end view over a VideoPlayer. setPlayer attaches playerEventListener,
 * chained after any listener the player already had, so player events drive cover visibility, the
 * button icon and progress polling, and are forwarded to the VideoControlCallback. Timed work goes
 * through WeakMessageHandler using four message codes, so all delayed UI changes run on the
 * handler's thread and are dropped once the view is collected. The flags coverShown, userPaused
 * and endViewVisible are shared between click handling, player callbacks and handler messages. The
 * constructor builds all child views, but progress, icon and control logic only take effect after
 * setPlayer.
 */
package video.overlay;

import app.util.DensityUtils2;

import player.PlayIcons;
import player.PopWindowHelper;
import player.NotificationConfig;
import player.VideoPlayer;
import player.VideoState;
import player.PlaybackListener;
import player.CoverView;

import app.stats.AdInfo;

import app.imaging.ImageEngine;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import audio.DecodeSettings;

/**
 * 视频播放器覆盖层视图组件
 * 实现完整的视频播放功能，包括：
 * - 控制面板（播放/暂停按钮）
 * - 结束页面覆盖层
 * - 进度条显示
 * - 静音/取消静音控制
 * - 封面图显示
 */
public class VideoPlayerView extends NotificationConfig implements NotificationConfig.ConfigBase, PopWindowHelper, DecodeSettings.ConfigListener {

    /**
     * 控制播放状态变化回调接口
     */
    public interface VideoControlCallback extends PopWindowHelper.PlayerListener {
        /**
         * 点击播放按钮时通知当前播放状态
         * @param isPlaying 点击时是否正在播放
         */
        void onPlayStateChanged(boolean isPlaying);

        /**
         * onVideoPlay 时传入 true，onVideoPlaying 时传入 false
         * @param isVisible 状态值
         */
        void onVisibilityChanged(boolean isVisible);
    }

    /**
     * 内部处理器，用于管理UI更新和延迟操作
     */
    public static class WeakMessageHandler extends Handler {
        /**
         * Held weakly so that delayed messages still queued do not keep the view strongly
         * reachable.
         */
        public WeakReference<VideoPlayerView> viewRef;

        public WeakMessageHandler(VideoPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPlayerView view = viewRef.get();
            // A null referent means the view was collected, so the message is simply dropped.
            if (view == null) {
                return;
            }
            
            // Codes: 10001 checks whether to hide the play button, 10002 is a progress tick, 10003
            // disables the view after an error, and 10004 refreshes the button icon.
            switch (msg.what) {
                // 更新视频进度
                case 10002: {
                    view.syncProgress();
                    if (view.player != null && view.player.isPlaying()) {
                        // The tick reschedules itself every 500 ms only while playing, so polling
                        // stops by itself when playback stops; start, resume and playing callbacks
                        // restart it.
                        sendMessageDelayed(obtainMessage(10002), 500);
                    }
                    break;
                }
                // 视频出错后禁用视图
                case 10003: {
                    view.setEnabled(false);
                    break;
                }
                // 刷新播放按钮图标
                case 10004: {
                    view.refreshPlayIcon();
                    break;
                }
                // 播放中则隐藏播放按钮，否则稍后再检查
                case 10001: {
                    if (view.player != null && view.player.isPlaying()) {
                        view.hideCover();
                    } else {
                        Message message = obtainMessage(10001);
                        // Clearing earlier copies keeps a single pending check; while the player
                        // is not playing this retries every 3000 ms, so the button stays visible
                        // while paused.
                        removeMessages(10001);
                        sendMessageDelayed(message, 3000);
                    }
                    break;
                }
            }
        }
    }

    private CoverView coverImage;
    private ImageView playButton;
    private VideoControlCallback controlListener;
    /**
     * True while playButton is visible; set by showControlsDelayed, cleared by hideCover and
     * returned by isShown.
     */
    private boolean coverShown;
    private com.qq.e.comm.plugin.s0.O0O0Ooo_2 endView;
    private com.qq.e.comm.plugin.s0.OOoO_2 progressBar;
    private Context appContext;
    private final Context activityContext;
    private String imageUrl;
    private VideoPlayer player;
    /**
     * Decides whether coverImage starts visible and whether complete, stop and error callbacks
     * bring it back.
     */
    private boolean showCover;
    private int buttonSize;
    /**
     * True between an onVideoPlay callback and the next onVideoPlaying; updateEndView shows the
     * end view only inside this window.
     */
    private boolean endViewVisible;
    private final Handler handler;
    private final DecodeSettings screenStateReceiver;
    /**
     * Set through setVideoPaused; onVideoPause reveals the cover only while this is true.
     */
    private boolean videoPaused;
    /**
     * Set through updateEndView; while true, onVideoPlay and onVideoPlaying show and hide endView
     * themselves.
     */
    private boolean userPaused;
    private ViewStateCallback overlayCallback;
    private boolean controlsEnabled = true;
    private boolean registerOnAttach;
    /**
     * Read only once, in addProgressBar during construction, so later changes have no effect.
     */
    private boolean showProgressBar;
    
    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (controlListener != null && player != null) {
                // Reports the state before toggling, so the callback receives whether the video
                // was playing at click time.
                controlListener.onPlayStateChanged(player.isPlaying());
            }
            togglePlayPause();
            // Keeps the button up and schedules the 3000 ms auto-hide check after each click.
            showControls(3000, false);
        }
    };

    private PlaybackListener playerEventListener = new PlaybackListener() {
        @Override
        public void onVideoPlay() {
            handler.removeMessages(10002);
            // Opens the window in which updateEndView may show the end view.
            endViewVisible = true;
            if (userPaused && endView != null) {
                endView.setVisibility(View.VISIBLE);
                endView.OOO0();
            }
            if (controlListener != null) {
                controlListener.onVisibilityChanged(true);
            }
        }

        @Override
        public void onVideoBuffering() {
            if (controlListener != null) {
                controlListener.onVideoBuffering();
            }
        }

        @Override
        public void onVideoPlaying() {
            // Restarts progress polling; the 10002 handler keeps it going every 500 ms while
            // playing.
            handler.sendEmptyMessage(10002);
            endViewVisible = false;
            if (userPaused && endView != null) {
                endView.OOoOo();
                endView.setVisibility(View.INVISIBLE);
            }
            if (controlListener != null) {
                controlListener.onVisibilityChanged(false);
            }
        }

        @Override
        public void onVideoComplete() {
            handler.removeMessages(10002);
            if (progressBar != null) {
                // Passes 100 on the same scale syncProgress uses, so the final value is the full
                // 100 instead of the last polled percentage.
                progressBar.OooooOO(100);
            }
            if (controlListener != null) {
                controlListener.onVideoComplete();
            }
            if (coverImage != null && showCover) {
                coverImage.setVisibility(View.VISIBLE);
            }
            // With controls disabled through setControlsEnabled(false), completion leaves the
            // button as it was.
            if (controlsEnabled) {
                showControlsIfReady(true);
            }
        }

        @Override
        public void onVideoPause() {
            handler.removeMessages(10002);
            // A pause only reveals the cover if setVideoPaused(true, ...) recorded that intent
            // first.
            if (videoPaused && coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
            if (controlListener != null) {
                controlListener.onVideoPause();
            }
        }

        @Override
        public void onVideoReady() {
            if (controlListener != null) {
                controlListener.onVideoReady();
            }
        }

        @Override
        public void onVideoResume() {
            handler.sendEmptyMessage(10002);
            if (coverImage != null) {
                coverImage.setVisibility(View.INVISIBLE);
            }
            refreshPlayIcon();
            if (controlListener != null) {
                controlListener.onVideoResume();
            }
        }

        @Override
        public void onVideoStart() {
            handler.sendEmptyMessage(10002);
            if (coverImage != null) {
                coverImage.setVisibility(View.INVISIBLE);
            }
            if (controlListener != null) {
                controlListener.onVideoStart();
            }
            refreshPlayIcon();
        }

        @Override
        public void onVideoStop() {
            handler.removeMessages(10002);
            if (progressBar != null) {
                progressBar.OooooOO(100);
            }
            if (coverImage != null && showCover) {
                coverImage.setVisibility(View.VISIBLE);
            }
            if (controlListener != null) {
                controlListener.onVideoStop();
            }
        }

        @Override
        public void onVideoError(int errorCode, Exception exception) {
            // Disabling goes through the handler, so it runs on the thread whose looper the
            // handler was built on rather than the callback's thread.
            handler.sendEmptyMessage(10003);
            if (controlListener != null) {
                controlListener.onVideoError(errorCode, exception);
            }
            if (coverImage != null && showCover) {
                coverImage.setVisibility(View.VISIBLE);
            }
        }
    };

    public void setPlaybackConfig(AdInfo config) {
    }

    /**
     * 设置视频播放器实例
     */
    @Override
    public void setPlayer(VideoPlayer videoPlayer) {
        player = videoPlayer;
        // Any listener already on the player is kept: the wrapper below calls it first and this
        // view's listener second for every event.
        final PlaybackListener listener = videoPlayer.getListener();
        if (listener != null && playerEventListener != null) {
            player.setListener(new PlaybackListener() {
                @Override
                public void onVideoPlay() {
                    listener.onVideoPlay();
                    playerEventListener.onVideoPlay();
                }

                @Override
                public void onVideoBuffering() {
                    listener.onVideoBuffering();
                    playerEventListener.onVideoBuffering();
                }

                @Override
                public void onVideoPlaying() {
                    listener.onVideoPlaying();
                    playerEventListener.onVideoPlaying();
                }

                @Override
                public void onVideoComplete() {
                    listener.onVideoComplete();
                    playerEventListener.onVideoComplete();
                }

                @Override
                public void onVideoPause() {
                    listener.onVideoPause();
                    playerEventListener.onVideoPause();
                }

                @Override
                public void onVideoReady() {
                    listener.onVideoReady();
                    playerEventListener.onVideoReady();
                }

                @Override
                public void onVideoResume() {
                    listener.onVideoResume();
                    playerEventListener.onVideoResume();
                }

                @Override
                public void onVideoStart() {
                    listener.onVideoStart();
                    playerEventListener.onVideoStart();
                }

                @Override
                public void onVideoStop() {
                    listener.onVideoStop();
                    playerEventListener.onVideoStop();
                }

                @Override
                public void onVideoError(int errorCode, Exception exception) {
                    listener.onVideoError(errorCode, exception);
                    playerEventListener.onVideoError(errorCode, exception);
                }
            });
        } else {
            // With no prior listener, this view's listener is installed directly.
            player.setListener(playerEventListener);
        }

        // The listener may be attached after playback has begun, so the icon and progress polling
        // are synced to the current state here.
        refreshPlayIcon();
        if (videoPlayer.isPlaying()) {
            handler.sendEmptyMessage(10002);
        }
    }

    /**
     * 同步视频播放进度
     * @return 当前播放位置
     */
    private int syncProgress() {
        if (player == null) {
            // Without a player the position reported is 0 and the bar is left alone.
            return 0;
        }
        
        int currentPosition = player.getCurrentPosition();
        int totalDuration = player.getDuration();
        
        // A zero or negative duration skips the update, which also avoids dividing by zero.
        if (progressBar != null && totalDuration > 0) {
            // Multiplying before dividing keeps integer precision: position 4500 of duration 9000
            // gives 450000 / 9000 = 50, while 4500 / 9000 * 100 would give 0.
            progressBar.OooooOO(currentPosition * 100 / totalDuration);
        }
        
        return currentPosition;
    }

    /**
     * 更新结束页显示状态
     */
    public void updateEndView(boolean isVisible) {
        userPaused = isVisible;
        // Showing needs both this request and the play window; if the window is closed, nothing
        // changes now and the next onVideoPlay shows the end view because userPaused is set.
        if (isVisible && endViewVisible) {
            if (endView != null) {
                endView.setVisibility(View.VISIBLE);
                endView.OOO0();
            }
        } else if (!isVisible) {
            // Hiding applies at once whatever the play window state.
            if (endView != null) {
                endView.OOoOo();
                endView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setCoverSize(int width, int height) {
        if (coverImage != null) {
            coverImage.setSize(width, height);
        }
    }

    public VideoPlayerView(Context context, int unused, String coverImageUrl) {
        // Both the progress bar and the cover are shown; the int argument is not read by either
        // constructor.
        this(context, unused, coverImageUrl, true, true);
    }

    public VideoPlayerView(Context context, int unused, String coverImageUrl, boolean showProgress, boolean showCover) {
        super(context);
        // The handler is created before initView, ahead of any path that sends messages to it.
        handler = new WeakMessageHandler(this);

        this.imageUrl = coverImageUrl;
        this.showProgressBar = showProgress;
        this.showCover = showCover;
        // The application context is used for icons and dp sizes; the original context is kept for
        // registering and unregistering screenStateReceiver.
        appContext = context.getApplicationContext();
        activityContext = context;
        screenStateReceiver = new DecodeSettings(this);
        // Sizes are computed first because addPlayAndEndViews reads buttonSize.
        initDimensions();
        initView();
    }

    /**
     * 设置视频暂停状态
     */
    public void setVideoPaused(boolean isPaused, boolean updateCover) {
        videoPaused = isPaused;
        // With updateCover false only the flag is recorded and the cover is left as it is.
        if (updateCover && coverImage != null) {
            if (isPaused) {
                // The cover appears only if the player is actually in the PAUSE state at this
                // moment.
                if (player != null && player.getVideoState() == VideoState.PAUSE) {
                    coverImage.setVisibility(View.VISIBLE);
                }
            } else {
                coverImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onShown() {
    }

    /**
     * 设置音量
     * @param volume 音量值
     */
    @Override
    public void setVolume(float volume) {
        if (player != null) {
            // Only the sign matters: any positive volume unmutes and zero or below mutes; the
            // level itself is not passed to the player.
            if (volume > 0) {
                player.unmute();
            } else {
                player.mute();
            }
        }
    }

    @Override
    public void hideCover() {
        // No-op unless the button is currently shown, which keeps coverShown in step with its
        // visibility.
        if (coverShown && playButton != null) {
            playButton.setVisibility(View.INVISIBLE);
            coverShown = false;
        }
    }

    @Override
    public boolean isShown() {
        return coverShown;
    }

    /**
     * 显示控制面板
     * @param delay 播放中隐藏播放按钮前的延迟时间（毫秒），为0时不安排隐藏
     */
    public void showControls(int delay, boolean force) {
        // Refreshes the icon after 100 ms.
        showControlsDelayed(delay, force, 100);
    }

    /**
     * 显示控制面板，并延迟刷新播放图标
     * @param delay 刷新播放图标前的延迟时间（毫秒）
     */
    public void showControlsAfter(long delay) {
        // The auto-hide delay is fixed at 3000 ms; the argument only delays the icon refresh.
        showControlsDelayed(3000, false, delay);
    }

    public void setControlListener(PlayerListener listener) {
        // Listeners that are not a VideoControlCallback are ignored and any earlier listener is
        // kept.
        if (listener instanceof VideoControlCallback) {
            controlListener = (VideoControlCallback) listener;
        }
    }

    /**
     * 初始化尺寸参数
     */
    private void initDimensions() {
        // 46 dp becomes the width and height of both the play button and the end view.
        buttonSize = DensityUtils2.dpToPx(appContext, 46);
        DensityUtils2.dpToPx(appContext, 56);
    }

    private void addPlayAndEndViews() {
        if (playButton == null) {
            playButton = new ImageView(getContext());
            playButton.setImageBitmap(PlayIcons.playIcon(appContext));
            playButton.setOnClickListener(playClickListener);
        }
        
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        params.gravity = Gravity.CENTER;
        // Starts hidden, matching coverShown's initial false.
        playButton.setVisibility(View.INVISIBLE);
        addView(playButton, params);
        
        if (endView == null) {
            endView = new com.qq.e.comm.plugin.s0.O0O0Ooo_2(getContext());
        }
        
        endView.setVisibility(View.INVISIBLE);
        // The end view reuses the same centered 46 dp params and sits above the button.
        addView(endView, params);
    }

    /**
     * 刷新播放按钮图标
     */
    private void refreshPlayIcon() {
        // Does nothing until both the button exists and setPlayer has been called.
        if (playButton == null || player == null) {
            return;
        }
        
        if (player.isPlaying()) {
            playButton.setImageBitmap(PlayIcons.pauseIcon(appContext));
        } else {
            playButton.setImageBitmap(PlayIcons.playIcon(appContext));
        }
    }

    /**
     * 初始化视图组件
     */
    private void initView() {
        setBackgroundColor(0);
        // Children are added in this order, so in the frame the cover is at the bottom, then the
        // progress bar, then the button and end view on top.
        setConfigBase(this);
        loadCoverImage();
        addProgressBar();
        addPlayAndEndViews();
    }

    /**
     * 加载封面图片
     */
    private void loadCoverImage() {
        // The cover is created only for a non-null URL; with no URL every later coverImage call is
        // skipped.
        if (coverImage == null && imageUrl != null) {
            coverImage = new CoverView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            params.gravity = Gravity.CENTER;
            addView(coverImage, params);
            ImageEngine.getInstance().load(imageUrl, coverImage);
        }
        
        if (coverImage != null) {
            coverImage.setVisibility(showCover ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void showControlsIfReady(boolean force) {
        // Controls are not shown for a player in ERROR or UNINITIALIZED state.
        if (this.player != null && 
            this.player.getVideoState() != VideoState.ERROR && 
            this.player.getVideoState() != VideoState.UNINITIALIZED) {
            this.showControls(3000, force);
        }
    }

    private void showControlsDelayed(int delay, boolean force, long messageDelay) {
        // Shows the button only on the hidden-to-shown transition, setting coverShown with it.
        if (!this.coverShown && this.playButton != null) {
            this.coverShown = true;
            this.playButton.setVisibility(View.VISIBLE);
        }
        
        this.handler.sendEmptyMessageDelayed(10004, messageDelay);
        Message message = this.handler.obtainMessage(10001);
        // With delay 0 no new hide check is queued and any pending one stays; e.g.
        // showControls(3000, ...) while playing makes the button visible, then 10001 hides it 3000
        // ms later.
        if (delay != 0) {
            this.handler.removeMessages(10001);
            this.handler.sendMessageDelayed(message, delay);
        }
    }

    private void addProgressBar() {
        if (progressBar == null) {
            progressBar = new com.qq.e.comm.plugin.s0.OOoO_2(getContext());
            progressBar.OOoO(100);
            progressBar.OOOOooO(true);
            // ARGB strings: #66FFFFFF is white at alpha 0x66 and the background #33FFFFFF is white
            // at alpha 0x33, the fainter of the two.
            progressBar.OOo0O0oo(Color.parseColor("#66FFFFFF"));
            progressBar.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        }
        
        progressBar.setVisibility(showProgressBar ? View.VISIBLE : View.INVISIBLE);
        // Full width, 2 dp tall, pinned to the bottom edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 
                DensityUtils2.dpToPx(appContext, 2)
        );
        params.gravity = Gravity.BOTTOM;
        addView(progressBar, params);
    }

    /**
     * 取消进度更新与自动隐藏的定时消息
     */
    public void cancelScheduledUpdates() {
        if (handler != null) {
            // Only progress ticks and hide checks are removed; pending 10003 and 10004 messages
            // still run.
            handler.removeMessages(10002);
            handler.removeMessages(10001);
        }
    }

    /**
     * 切换播放/暂停状态
     */
    private void togglePlayPause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        }
        // The icon refresh is scheduled even without a player; refreshPlayIcon then returns early.
        handler.sendEmptyMessageDelayed(10004, 100);
    }

    public interface ViewStateCallback {
    }

    /**
     * 显示控制面板
     */
    @Override
    public void show() {
        // Same gate as showControlsIfReady, always with force false.
        if (player != null && 
            player.getVideoState() != VideoState.ERROR && 
            player.getVideoState() != VideoState.UNINITIALIZED) {
            showControls(3000, false);
        }
    }

    /**
     * 设置是否在attach时注册监听器
     */
    public void setRegisterOnAttach(boolean register) {
        registerOnAttach = register;
    }

    /**
     * 设置视频播放完成后是否显示控制面板
     */
    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
    }

    /**
     * 视图附加到窗口时的回调
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration with the original context happens only when setRegisterOnAttach(true) was
        // called before attaching.
        if (registerOnAttach) {
            screenStateReceiver.register(activityContext);
        }
    }

    /**
     * 视图从窗口分离时的回调
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistration reads the flag's current value, so register and unregister pair only if
        // registerOnAttach is unchanged between attach and detach.
        if (screenStateReceiver != null && registerOnAttach) {
            screenStateReceiver.unregister(activityContext);
        }
    }
}
