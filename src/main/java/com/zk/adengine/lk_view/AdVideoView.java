/*
 * Plays one video through MediaPlayer onto this TextureView inside an ad layout, configured from
 * XML attributes, and reports playback start, periodic progress, pause position and end through
 * adContext.reporter. parseAttributes fills the fields. When the surface texture becomes
 * available, playUrl calls preparePlayer, which builds a fresh MediaPlayer and prepares it
 * asynchronously. onPrepared then starts it through startPlayback when autoPlay, shouldPlay and
 * full visibility all hold. The fields mediaPlayer, surface, prepared, autoPlay, shouldPlay and
 * visibilityValue are shared by every play, pause, visibility and release path. No player is built
 * until a surface exists. Animated x/y values move the parent ViewGroup rather than this view.
 */
package com.zk.adengine.lk_view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import engine.AdContext;

import value.AnimatedValue;
import value.ExtendLoader;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * This class is used to play videos.
 */
public class AdVideoView extends TextureView implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, AnimatedValue.ValueListener {

    /**
     * Supplies the Android context, variableStore, reporter, progress interval, basePath and the
     * released flag checked in onPrepared.
     */
    public AdContext adContext;

    /**
     * Parsed from the "sound" attribute and published as elementName + ".sound". A value of 0 also
     * keeps requestAudioFocus from asking for focus.
     */
    public float volume = 0f;
    /**
     * Content-level play state: from the "play" attribute (default true), cleared on completion
     * and switched by setPlaying. The progress tick chain continues only while it is true.
     */
    public boolean autoPlay;
    public boolean looping;
    /**
     * Host-level permission, set by resume and cleared by stopPlayback. The delayed release frees
     * the player only while it is false.
     */
    public boolean shouldPlay;
    /**
     * Fraction of the video played, from 0 to 1, saved on pause and when the surface is destroyed.
     */
    public float progress;
    public Surface surface;
    public String videoUrl;
    public MediaPlayer mediaPlayer;
    public String scaleType;
    /**
     * When true, src is used as a URI without basePath, and onPrepared does not seek a paused
     * player back to 0.
     */
    public boolean living;
    private boolean muted = false; //是否静音，优先级高于volume
    /**
     * True from onPrepared until the player is rebuilt, released or its surface is destroyed.
     * startPlayback and pausePlayback do nothing while it is false.
     */
    public boolean prepared;
    public AnimatedValue xValue;
    public AnimatedValue yValue;
    public AnimatedValue widthValue;
    public AnimatedValue heightValue;
    public AnimatedValue visibilityValue;
    public String elementName;
    public AudioManager audioManager;
    public int typeId;

    private String scene; //scene标识
    private boolean reportEnabled = false; //是否上报开关
    /**
     * Stays -1 until setSceneInfo or a "scenetype" attribute sets it.
     */
    private int sceneType = -1;
    /**
     * Video length in ms, read in onPrepared and passed to every report call.
     */
    private int duration; //视频时长
    /**
     * Set by endReporting and cleared by startReporting. While it is set, reportCurrentPosition
     * sends nothing, so a pause after the end does not report a position.
     */
    private boolean reportStopped = false; //是否上报终止
    private boolean audioFocusEnabled = false; //是否开启audio focus
    public boolean hasAudioFocus;
    /**
     * Sampled once in the constructor. When true, onPrepared starts the video silent and
     * requestAudioFocus skips the request.
     */
    private boolean musicActive; //系统音乐是否在播放

    private RenderStartListener renderListener;

    /**
     * String keys to string values taken from the extend JSON and attached to every report call.
     */
    private Map extraParams; //上报扩展字段

    /**
     * Calls the hidden AudioSystem.isStreamActive(stream, 0) through reflection. Any failure, such
     * as a missing class or method or a refused invocation, prints the trace and returns false. It
     * is used with STREAM_ALARM so focus is not taken while an alarm sounds.
     */
    public static boolean isStreamActive(int stream) {
        boolean result = false;
        try {
            //获取AudioSystem的类对象
            Class cls = Class.forName("android.media.AudioSystem");
            //传入参数类型
            Class[] types = new Class[]{int.class,int.class};
            //获取方法对象方法名，参数类型
            Method method = cls.getDeclaredMethod("isStreamActive",types);

            if (method != null) {
                //使用invoke执行该方法
                result = (boolean) method.invoke(null,stream,0);
            }
        } catch (Throwable tb) {
            tb.printStackTrace();
        }
        return result;
    }

    /**
     * Invoked from the OnInfoListener when MEDIA_INFO_VIDEO_RENDERING_START arrives, so the host
     * learns when the first video frame is drawn.
     */
    public interface RenderStartListener {
        void onRenderStart();
    }

    /**
     * Constructor.
     */
    public AdVideoView(AdContext adContext, RenderStartListener renderListener) {
        // Registering itself as the surface listener makes onSurfaceTextureAvailable the point
        // where playback can first begin.
        super(adContext.context);
        this.adContext = adContext;
        setSurfaceTextureListener(this);

        // The music state is captured only here. Music that starts or stops later does not change
        // musicActive.
        audioManager = (AudioManager) adContext.context.getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            musicActive = audioManager.isMusicActive();
        }
        this.renderListener = renderListener;
    }

    /**
     * Main-looper timer. Message 0 reports progress, then re-posts itself after adContext.interval
     * ms while a player exists and autoPlay holds. Because completion clears autoPlay, the chain
     * ends after the next tick. Exceptions are swallowed so a failing reporter cannot break the UI
     * thread.
     */
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        reportProgress();
                        if (mediaPlayer != null && autoPlay) {
                            progressHandler.sendEmptyMessageDelayed(0, adContext.interval);
                        }
                    }catch (Throwable tb) {

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every loss, and the MAY_DUCK and EXCLUSIVE transient gains, set the volume to 0.
     * AUDIOFOCUS_GAIN and GAIN_TRANSIENT set it to 1f, not to the parsed value. Going through
     * setVolume means muted still forces 0 and the variable store is updated.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK://用来与其他会继续播放的应用共享焦点
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://暂时失去焦点
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS://永久失去焦点
                    setVolume(0f);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN://重新获得焦点
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT://暂时独占焦点
                    setVolume(1f);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks for transient focus on STREAM_MUSIC only when the view is audible, no music was playing
     * at construction and no alarm stream is active. hasAudioFocus is set before the result is
     * known, so abandonAudioFocus will later abandon even a denied request. It returns true only
     * when the request is granted.
     */
    private boolean requestAudioFocus() {
        boolean result = false;
        if (volume != 0f
                && !musicActive
                && !isStreamActive(AudioManager.STREAM_ALARM)) {
            if (audioFocusListener != null) {
                hasAudioFocus = true;
                result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                        audioManager.requestAudioFocus(audioFocusListener,AudioManager.STREAM_MUSIC
                                , AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        }
        return result;
    }

    /**
     * Clears hasAudioFocus before abandoning, so repeated pauses abandon focus only once per
     * request.
     */
    private boolean abandonAudioFocus() {
        boolean result = false;
        if (hasAudioFocus && audioFocusListener != null) {
            hasAudioFocus = false;
            result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                    audioManager.abandonAudioFocus(audioFocusListener);
        }
        return result;
    }

    /**
     * 设置插放资源和显示model
     * videoPath: 视频文件路径
     * sceneType: report scenetype
     * scene: report scene
     * extend: extend json content
     * report: 1 在视频播放过程中上报
     */
    public void setSceneInfo(String videoPath, int sceneType, String scene, String extend, String report) {
        this.sceneType = sceneType;
        this.scene = scene;
        parseExtras(extend);
        parseReport(report);
        playUrl(videoPath);
    }

    /**
     * Runs on every startPlayback, so a resume after a pause sends another reportStart. Pending
     * ticks are removed before one tick is scheduled, so at most one progress chain runs.
     */
    private void startReporting() {
        try {
            if (reportEnabled) {
                reportStopped = false;
                adContext.reporter.reportStart(scene, sceneType, duration, extraParams);
                progressHandler.removeMessages(0);
                progressHandler.sendEmptyMessageDelayed(0, adContext.interval);
            }
        }catch (Throwable tb) {

        }
    }

    /**
     * Called on pause. It cancels the tick chain first, so no progress report follows the position
     * report, even when it returns early because the end was already reported.
     */
    private void reportCurrentPosition(){
        try {
            progressHandler.removeCallbacksAndMessages(null);
            if (reportStopped) {
                return;
            }

            if (reportEnabled && mediaPlayer != null) {
                int cur = mediaPlayer.getCurrentPosition();
                adContext.reporter.reportPosition(scene, sceneType, cur, duration, extraParams);
            }
        }catch (Throwable tb) {

        }
    }

    /**
     * Not guarded by try, so callers such as progressHandler catch its failures.
     */
    private void reportProgress() {
        if (reportEnabled && mediaPlayer != null) {
            int cur = mediaPlayer.getCurrentPosition();
            adContext.reporter.reportProgress(scene, sceneType, cur, duration, extraParams);
        }
    }

    /**
     * Cancels the ticks and sets reportStopped before reporting. The end report passes duration as
     * both position and length.
     */
    private void endReporting() {
        progressHandler.removeCallbacksAndMessages(null);
        reportStopped = true;
        if (reportEnabled) {
            adContext.reporter.reportEnd(scene, sceneType, duration, duration, extraParams);
        }
    }

    public int getSceneType() {
        return sceneType;
    }

    /**
     * 获取自定义组件名称
     */
    public String getElementName() {
        return elementName;
    }

    /**
     * Returns 0 until parseSize has created widthValue. The same holds for the other three
     * getters.
     */
    public float getViewWidth(){
        if (widthValue != null) {
            return widthValue.getValue();
        }
        return 0.0f;
    }

    public float getViewHeight(){
        if (heightValue != null) {
            return heightValue.getValue();
        }
        return 0.0f;
    }

    public float getViewX(){
        if (xValue != null) {
            return xValue.getValue();
        }
        return 0.0f;
    }

    public float getViewY(){
        if (yValue != null) {
            return yValue.getValue();
        }
        return 0.0f;
    }

    /**
     * Ignores the measure specs and sizes purely from the animated values, truncating them; 720.6
     * becomes 720. parseSize must have run before the first measure pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) widthValue.getValue(), (int) heightValue.getValue());
    }

    /**
     * 解析xml属性集合
     * @param parser xml解析器
     */
    public boolean parseAttributes(XmlPullParser parser){
        // The order matters. The name comes first because parseSound keys variableStore on it,
        // position comes before the parent translation below, and scene comes before its report
        // flag. The parent must be a ViewGroup, and a BitmapContainer when defaultBitmap is given.
        parseName(parser);
        parsePosition(parser);
        parseSize(parser);
        parseAutoPlay(parser);
        parseLooping(parser);
        parseSound(parser);
        parseSource(parser);
        parseScaleType(parser);
        parseVisibility(parser);
        parseDefaultBitmap(parser);
        parseAudioFocus(parser);
        parseScene(parser);
        ((ViewGroup) getParent()).setTranslationX(xValue.getValue());
        ((ViewGroup) getParent()).setTranslationY(yValue.getValue());

        // Always returns true, so callers get no failure signal from this method.
        return true;
    }

    /**
     * 释放资源
     */
    public void release() {
        // releasePlayerDelayed invalidates the parent and posts a 10 ms release. The immediate
        // release below then nulls mediaPlayer, so the posted runnable finds null and does
        // nothing.
        try {
            releasePlayerDelayed();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            // The player and the surface are released at once.
            if (surface != null) {
                surface.release();
                surface = null;
            }
        } catch (Throwable tb) {

        }
    }

    /**
     * 播放视频地址
     */
    public void playUrl(String videoUrl) {
        // preparePlayer runs even for an unchanged URL, so replaying the same URL rebuilds the
        // player and starts from the beginning.
        if (!videoUrl.equals(this.videoUrl)) {
            this.videoUrl = videoUrl;
        }
        preparePlayer(this.videoUrl);
    }

    /**
     * 解析音量参数
     */
    private void parseSound(XmlPullParser parser) {
        // An unparsable value gives 0. A missing attribute keeps the current volume, which is 0
        // unless already set. The value is published either way, for example "0.5".
        String attr = parser.getAttributeValue(null, "sound");
        if (attr != null) {
            try {
                this.volume = Float.parseFloat(attr);
            } catch (Exception e) {
                this.volume = 0f;
            }
        }
        adContext.variableStore.putValueAsync(elementName + ".sound", volume+"");
    }

    /**
     * 解析是否开启audio focus
     */
    private void parseAudioFocus(XmlPullParser parser) {
        // Audio focus handling stays off unless the attribute parses as true.
        String attr = parser.getAttributeValue(null, "audioFocus");
        if (attr != null) {
            this.audioFocusEnabled = Boolean.parseBoolean(attr);
        }
    }

    /**
     * 解析是否自动播放参数
     */
    private void parseAutoPlay(XmlPullParser parser) {
        // A missing attribute means true. Any value other than a case-insensitive "true" means
        // false.
        String attr = parser.getAttributeValue(null, "play");
        this.autoPlay = attr != null ? Boolean.parseBoolean(attr) : true;
    }

    /**
     * 解析视频是否循环播放参数
     */
    private void parseLooping(XmlPullParser parser) {
        // If a "count" attribute is present, looping is forced off whatever "looping" says. Its
        // value is not read here.
        String loopingAttr = parser.getAttributeValue(null, "looping");
        if (loopingAttr != null) {
            looping = Boolean.parseBoolean(loopingAttr);
        }
        String countAttr = parser.getAttributeValue(null, "count");
        if (countAttr != null) {
            looping = false;
        }
    }

    /**
     * 解析view自定义名称参数
     */
    private void parseName(XmlPullParser parser) {
        // May be null. The ".play" variables are then skipped on completion, start and pause.
        this.elementName = parser.getAttributeValue(null, "name");
    }

    /**
     * 解析占位图片
     */
    private void parseDefaultBitmap(XmlPullParser parser) {
        // The parent must be a BitmapContainer for a placeholder image path to be set.
        String attr = parser.getAttributeValue(null, "defaultBitmap");
        if (attr != null) {
            ((BitmapContainer)getParent()).setImagePath(attr);
        }
    }

    /**
     * Always discards the current player first. Without a surface it stops there, and
     * onSurfaceTextureAvailable calls playUrl again later. All listeners are attached before
     * setDataSource and prepareAsync.
     */
    private void preparePlayer(String url) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        if (surface != null) {
            try {
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setSurface(surface);
                this.mediaPlayer.setOnPreparedListener(this);
                // Clearing autoPlay ends the progress chain and keeps resume from restarting. The
                // end is reported only for non-looping videos.
                this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        try {
                            autoPlay = false;
                            if (elementName != null) {
                                adContext.variableStore.putValueAsync(elementName + ".play", "0");
                            }
                            if (!looping) {
                                onPlaybackComplete(AdVideoView.this);
                            }
                        }catch (Throwable tb){

                        }
                    }
                });

                // Returning false leaves the info event unconsumed.
                this.mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            if (getRenderListener(AdVideoView.this) != null) {
                                getRenderListener(AdVideoView.this).onRenderStart();
                            }
                        }
                        return false;
                    }
                });
                // Resets the player to the idle state. Returning true marks the error handled, so
                // MediaPlayer does not also call the completion listener.
                this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mp.reset();
                        return true;
                    }
                });
                // Resizes one axis to the video's aspect ratio and shifts that axis by half the
                // change to keep the view centered. With fit_width, a width of 1080 and a
                // 1920x1080 video give h = 1080*1080/1920 = 607.5. With a view height of 1920, adj
                // = -656.25, so y grows by 656.25. fill returns early. Other unknown types only
                // request a layout.
                this.mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        if (width == 0 || height == 0) {return;}

                        if (scaleType.equals("fill")) {
                            return;
                        }

                        if (scaleType.equals("fit_width")) {
                            float h = widthValue.getValue() * height / width;
                            float adj = (h - heightValue.getValue()) / 2f;
                            heightValue.setValue(h);
                            yValue.setValue(getViewY() - adj);
                        } else if (scaleType.equals("fit_height")) {
                            float w = heightValue.getValue() * width / height;
                            float adj = (w - widthValue.getValue()) / 2f;
                            widthValue.setValue(w);
                            xValue.setValue(getViewX() - adj);
                        }
                        // requestLayout makes onMeasure pick up the new width or height values.
                        AdVideoView.this.requestLayout();
                    }
                });

                this.mediaPlayer.reset();

                // Live sources go through Uri.parse and the context-aware setDataSource. Both
                // branches apply looping and let muted override the volume.
                if (!living) {
                    this.mediaPlayer.setDataSource(url);
                    this.mediaPlayer.setLooping(looping);
                    if (!muted) {
                        this.mediaPlayer.setVolume(volume, volume);
                    } else {
                        this.mediaPlayer.setVolume(0f, 0f);
                    }

                } else {
                    this.mediaPlayer.setDataSource(getContext(), Uri.parse(videoUrl));
                    this.mediaPlayer.setLooping(looping);
                    if (!muted) {
                        this.mediaPlayer.setVolume(volume, volume);
                    } else {
                        this.mediaPlayer.setVolume(0f, 0f);
                    }
                }
                // Cleared before the asynchronous prepare. onPrepared sets it again once the
                // player is ready.
                prepared = false;
                this.mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * shouldPlay is recorded even when nothing starts. If the player was released, playUrl
     * rebuilds it, which needs a surface. Otherwise the existing prepared player restarts.
     */
    public void resume() {
        this.shouldPlay = true;
        if (autoPlay && visibilityValue.getValue() == 1f) {
            if (mediaPlayer == null) {
                this.playUrl(videoUrl);
            } else {
                startPlayback();
            }
        }
    }

    /**
     * shouldPlay is cleared before pausing, so a pending delayed release goes ahead and later
     * prepares or surfaces do not auto-start.
     */
    public void stopPlayback() {
        this.shouldPlay = false;
        pausePlayback();
    }

    /**
     * Only "fill", "fit_width" and "fit_height" are acted on in onVideoSizeChanged. A missing
     * attribute means "fill".
     */
    private void parseScaleType(XmlPullParser parser) {
        this.scaleType = parser.getAttributeValue(null, "scaleType");
        if (this.scaleType == null) {
            this.scaleType = "fill";
        }
    }

    /**
     * living is parsed before src because it decides whether basePath is prepended.
     */
    private void parseSource(XmlPullParser parser) {
        String livingAttr = parser.getAttributeValue(null, "living");
        if (livingAttr != null) {
            this.living = Boolean.parseBoolean(livingAttr);
        }

        // living must be parsed first, since it decides whether basePath is prepended. A missing
        // src becomes "".
        final String fileName = parser.getAttributeValue(null, "src");
        if (fileName == null) {
            videoUrl = "";
        } else if (!living) {
            videoUrl = adContext.basePath + fileName;
        } else {
            videoUrl = fileName;
        }
    }

    /**
     * The report flag is parsed right after scene because it depends on it. A non-numeric
     * scenetype throws inside the same try, so the extend attribute is then skipped. Extras are
     * applied whenever the ExtendLoader calls back.
     */
    private void parseScene(XmlPullParser parser) {
        scene = parser.getAttributeValue(null, "scene");
        parseReport(parser.getAttributeValue(null, "report"));
        try {
            String scenetypeAttr = parser.getAttributeValue(null, "scenetype");
            if (scenetypeAttr != null) {
                sceneType = Integer.parseInt(scenetypeAttr);
            }


            String extendAttr = parser.getAttributeValue(null, "extend");
            if (extendAttr != null) {
                new ExtendLoader(adContext, extendAttr, new ExtendLoader.ExtendCallback() {
                    @Override
                    public void onExtend(String extend) {
                        applyExtras(AdVideoView.this, extend);
                    }
                });
            }
        } catch (Throwable tb) {

        }
    }

    private void parseReport(String reportAttr) {
        // For example, scene "home" with report "1" enables reporting. Report "true", or an empty
        // scene, disables it.
        reportEnabled = !TextUtils.isEmpty(scene) && "1".equals(reportAttr);
    }

    private void parsePosition(XmlPullParser parser) {
        // Passing this as the listener routes x/y changes to onValueChanged, which moves the
        // parent.
        xValue = new AnimatedValue(adContext, "x", parser.getAttributeValue(null, "x"), 0.0f, this, true);
        yValue = new AnimatedValue(adContext, "y", parser.getAttributeValue(null, "y"), 0.0f, this, true);
    }

    /**
     * "w" takes precedence over "width", and "h" over "height". Screen sizes are swapped so
     * screenWidth is the shorter side in either orientation. The default width is the short side.
     * The default height is the long side, or 16/9 of the short side in widescreen mode: a
     * 1080x2340 screen gives 1920 instead of 2340. No listener is given, so size changes only
     * reach the view through onMeasure.
     */
    private void parseSize(XmlPullParser parser) {
        String widthAttr = parser.getAttributeValue(null, "w");
        widthAttr = widthAttr == null ? parser.getAttributeValue(null, "width") : widthAttr;
        float screenWidth = AdContext.screenWidth;
        float screenHeight = AdContext.screenHeight;
        if (screenWidth > screenHeight) {
            float tmp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = tmp;
        }

        float defaultHeight = screenHeight;
        if (adContext.widescreen) {
            defaultHeight = (16f * screenWidth) / 9f;
        }
        widthValue = new AnimatedValue(adContext, "width", widthAttr, screenWidth, null, true);

        String heightAttr = parser.getAttributeValue(null, "h");
        heightAttr = heightAttr == null ? parser.getAttributeValue(null, "height") : heightAttr;
        heightValue = new AnimatedValue(adContext, "height", heightAttr, defaultHeight, null, true);
    }

    /**
     * Defaults to 1. Play checks elsewhere compare against exactly 1f, so fractional values count
     * as not visible.
     */
    private void parseVisibility(XmlPullParser parser) {
        String visibility = parser.getAttributeValue(null, "visibility");
        visibilityValue = new AnimatedValue(adContext, "visibility", visibility, 1.0f, null, false);
    }

    /**
     * Callback for positioning changes
     */
    @Override
    public void onValueChanged(String key, float newValue) {
        // Only the x and y values register this listener, so only those keys move the parent. A
        // parent that is not a ViewGroup throws, and the exception is swallowed.
        if (key == null) {
            return;
        }

        try {
            if (key.equals("x")) {
                ((ViewGroup) getParent()).setTranslationX(newValue);
            } else if (key.equals("y")) {
                ((ViewGroup) getParent()).setTranslationY(newValue);
            }
        }catch (Throwable tb) {

        }
    }

    /**
     * Callback for TextureView.SurfaceTextureListener
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Wraps the new texture in a Surface. Without all three play conditions the player is
        // created later, by resume or setPlaying.
        this.surface = new Surface(surface);
        if (this.autoPlay && this.shouldPlay && visibilityValue.getValue() == 1f) {
            this.playUrl(videoUrl);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Saves progress before releasing; for example, 3000 ms of 12000 ms gives 0.25. Returning
        // true lets the TextureView release the SurfaceTexture itself. A new player is built when
        // the surface returns.
        this.prepared = false;
        try {
            if (mediaPlayer != null) {
                progress = (float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }catch (Throwable tb) {

        }

        try {
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
        }catch (Throwable tb) {

        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * If the engine was released while preparing, the player is discarded. Otherwise duration is
     * captured for reporting. Playback starts silent when music was active at construction or the
     * view is muted. A non-live player that is not starting is moved to position 0 without
     * playing.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            if (adContext.released) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                return;
            }
            this.prepared = true;

            if (mediaPlayer != null) {
                duration = mediaPlayer.getDuration();
                if (this.autoPlay && this.shouldPlay && visibilityValue.getValue() == 1f) {
                    if (musicActive || muted) {
                        mediaPlayer.setVolume(0f, 0f);
                    } else {
                        mediaPlayer.setVolume(volume, volume);
                    }
                    startPlayback();
                } else if (!living) {
                    mediaPlayer.seekTo(0);
                }
            }
        }catch (Throwable tb) {

        }
    }

    /**
     * Does nothing when the state is unchanged. Without a surface, it only records autoPlay. When
     * starting, release=true rebuilds the player through playUrl, while false resumes the existing
     * one. When stopping, release=true also schedules the delayed release.
     */
    public void setPlaying(boolean shouldPlay, boolean release) {
        if (this.autoPlay == shouldPlay) { return; }
        this.autoPlay = shouldPlay;

        if (this.surface != null) {
            if (shouldPlay) {
                if (this.shouldPlay && visibilityValue.getValue() == 1f) {
                    if (release) {
                        this.playUrl(videoUrl);
                    } else {
                        this.startPlayback();
                    }
                }
            } else {
                this.pausePlayback();
                if (release) {
                    releasePlayerDelayed();
                }
            }
        }
    }

    /**
     * Marks the player unprepared at once, so start and pause calls are ignored, and invalidates
     * the parent, which must be a BitmapContainer. The runnable releases the player after 10 ms
     * only if shouldPlay is still false. No release is scheduled when the view has no handler, for
     * example when it is detached.
     */
    private void releasePlayerDelayed() {
        try {
            if (mediaPlayer != null) {
                prepared = false;
                ((BitmapContainer)getParent()).invalidate();
                Handler handler = getHandler();
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mediaPlayer != null && !shouldPlay) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    }, 10);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Needs a prepared player. It optionally takes audio focus, publishes ".play" as "1" and
     * begins reporting, including a fresh reportStart.
     */
    private void startPlayback() {
        try {
            if (this.mediaPlayer != null && this.prepared) {
                if (audioFocusEnabled) {
                    requestAudioFocus();
                }
                this.mediaPlayer.start();

                if (elementName != null) {
                    adContext.variableStore.putValueAsync(elementName + ".play", "1");
                }

                startReporting();
            }
        }catch (Throwable tb) {
            tb.printStackTrace();
        }
    }

    /**
     * Reports the position before pausing, then stores progress as current position over duration.
     */
    private void pausePlayback() {
        try {
            if (this.mediaPlayer != null && this.prepared) {
                reportCurrentPosition();
                if (audioFocusEnabled) {
                    abandonAudioFocus();
                }
                this.mediaPlayer.pause();
                if (elementName != null) {
                    adContext.variableStore.putValueAsync(elementName + ".play", "0");
                }
                this.progress = (float) this.mediaPlayer.getCurrentPosition() / this.mediaPlayer.getDuration();
            }
        }catch (Throwable tb) {
            tb.printStackTrace();
        }

    }

    public float getProgress() {
        return progress;
    }


    // Width over height of the video, 0 before it is known.
    public float getRatio() {
        try {
            // For a 1920x1080 video this returns about 1.78. A zero height returns 0.
            if (mediaPlayer != null && mediaPlayer.getVideoHeight() > 0) {
                return (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
            }
        } catch (Throwable tb) {
        }
        return 0f;
    }

    // Playback position in ms.
    public float getCurrentTime() {
        try {
            if (mediaPlayer != null && prepared) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Throwable tb) {
        }
        return 0f;
    }

    public float getSpeed() {
        try {
            if (mediaPlayer != null && prepared) {
                // getPlaybackParams needs API level 23 or higher. Any failure returns 0.
                return mediaPlayer.getPlaybackParams().getSpeed();
            }
        } catch (Throwable tb) {
        }
        return 0f;
    }

    public float getVolume() {
        return volume;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Only the exact strings "true", "false" and "toggle" act. Any other command is ignored.
     */
    public void handleVisibilityCommand(String command) {
        if (command.equals("true")) {
            show();
        } else if (command.equals("false")) {
            hide();
        } else if (command.equals("toggle")) {
            toggleVisibility();
        }
    }

    /**
     * Pauses the player directly, without reporting or releasing focus. Showing again goes through
     * startPlayback, which sends a new reportStart.
     */
    private void toggleVisibility() {
        if (visibilityValue.getValue() == 1f) {
            visibilityValue.setValue(0f);
            this.setVisibility(View.INVISIBLE);
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) { this.mediaPlayer.pause(); }
        } else {
            visibilityValue.setValue(1f);
            this.setVisibility(View.VISIBLE);
            if (this.autoPlay && this.shouldPlay) { this.startPlayback(); }
        }
    }

    private void hide() {
        // Hides only from exactly 1, so a repeated hide does nothing.
        if (visibilityValue.getValue() == 1f) {
            visibilityValue.setValue(0f);
            this.setVisibility(View.INVISIBLE);
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) { this.mediaPlayer.pause(); }
        }
    }

    private void show() {
        // Shows only from exactly 0, so a fractional visibility is left unchanged.
        if (visibilityValue.getValue() == 0f) {
            visibilityValue.setValue(1f);
            this.setVisibility(View.VISIBLE);
            if (this.autoPlay && this.shouldPlay) { this.startPlayback(); }
        }
    }

    public void setMuted(boolean mute) {
        try {
            this.muted = mute;
            if (mediaPlayer != null) {
                // Unmuting sets full volume 1f rather than the stored volume. While muted,
                // setVolume, preparePlayer and onPrepared all use 0.
                mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
            }
        }catch (Throwable tb) {

        }
    }
    public void setVolume(float volume) {
        try {
            // While muted, the stored volume itself becomes 0, so it stays 0 after unmuting until
            // setVolume is called again.
            if (muted) {
                this.volume = 0f;
            } else {
                this.volume = volume;
            }
            adContext.variableStore.putValueAsync(elementName + ".sound", this.volume+"");
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(this.volume, this.volume);
            }
        }catch (Throwable tb) {

        }
    }

    /**
     * Reached from the completion listener for non-looping videos. It ends reporting and stops the
     * progress ticks.
     */
    public static void onPlaybackComplete(AdVideoView videoView){
        videoView.endReporting();
    }

    public static void applyExtras(AdVideoView adVideoView, String extra) {
        adVideoView.parseExtras(extra);
    }

    /**
     * The map is cleared before parsing, so each call replaces the extras rather than merging
     * them. Invalid JSON leaves the map empty. Values are read with optString, and empty keys are
     * skipped.
     */
    private void parseExtras(String extra) {
        try {
            if (extraParams == null) {
                extraParams = new HashMap();
            }
            extraParams.clear();

            if (!TextUtils.isEmpty(extra)) {
                JSONObject jsonObject = new JSONObject(extra);
                for (Iterator itr = jsonObject.keys(); itr.hasNext();) {
                    String key = itr.next().toString();
                    if (!TextUtils.isEmpty(key)) {
                        extraParams.put(key, jsonObject.optString(key));
                    }
                }
            }
        }catch (Throwable tb) {

        }
    }

    /**
     * Sends one progress report now, only if reporting is enabled and a player exists.
     */
    public static void reportPlayback(AdVideoView videoView) {
        videoView.reportProgress();
    }

    /**
     * Returns whatever listener was given to the constructor, which may be null.
     */
    public static RenderStartListener getRenderListener(AdVideoView adVideoView) {
        return adVideoView.renderListener;
    }
}
