/*
 * Loads a web ad page and connects it to native code in both directions. loadAd installs a page
 * client and creates a JsBridge whose callback handles page commands: creating or destroying a
 * native video player inside the given container, passing play, pause, seek and release requests
 * to a VideoBridgeListener, reporting events, returning the ad data, toggling conversion and
 * registering callback ids. It then loads the URL. The stored ids link later native events to the
 * page: player states, a one-time progress threshold and visibility changes become JsEvent objects
 * sent through sendEvent. Visibility is one combined test, recomputed by five view and window
 * callbacks, and it starts or stops the player.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.VideoInfo;
import com.vivo.ad.view.AdVideoView;
import com.vivo.ad.view.LoadingView;
import com.vivo.ad.view.VideoControlView;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.unified.base.view.interaction.AdInteractionListener;
import com.vivo.mobilead.util.ReportUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class JsWebView extends com.vivo.mobilead.base.BaseWebView implements IView, com.vivo.mobilead.video.VideoPlayListener {

    /**
     * Receives play, pause, seek and release requests sent by the page; the bridge callbacks reach
     * it through ThreadUtils2.runOnMainThread.
     */
    public interface VideoBridgeListener {
        void onPlay();
        void onSeek(int seekPosition);
        void onPause();
        void release();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this view; sendEvent
     * posts every script evaluation through it.
     */
    private Handler mainHandler = new Handler();
    private JsBridge jsBridge;
    private AdVideoView videoPlayer;
    /**
     * Last combined shown state; the visibility callbacks compare against it so updateVisibility
     * runs only on a change, and onCreateVideo reads it to decide whether to start the new player
     * at once.
     */
    private boolean windowVisible;
    /**
     * Set by onPageFinished and cleared by loadAd; isReady needs it together with ready.
     */
    private boolean pageLoaded;
    /**
     * Set on a page load error or when the ad data cannot be parsed as a JSON object; loadAd does
     * not clear it.
     */
    private boolean loadFailed;
    private AdInteractionListener interactionListener;
    /**
     * Callback ids registered by the page; each kind of event is sent only while its id is
     * non-null.
     */
    private String videoEventName;
    private String timeEventName;
    private String visibilityEventName;
    /**
     * Position, in the units onVideoProgress receives, at which the progress callback fires; zero
     * or less turns it off.
     */
    private long progressThreshold;
    /**
     * Latch that limits the progress callback to one firing per registration; onRegisterProgress
     * clears it.
     */
    private boolean timeReached;
    /**
     * Last position from onVideoProgress, reported with the error, pause, resume and completion
     * states; it stays -1 until the first progress update.
     */
    private long playPosition = -1;

    private AdsConvertListener adsConvertListener;
    private VideoBridgeListener videoBridgeListener;
    /**
     * Set once onGetAdInfo has queued the ad data for the page.
     */
    private boolean ready;

    public void setOnAdsConvertListener(AdsConvertListener listener) {
        this.adsConvertListener = listener;
    }

    public JsWebView(Context context, boolean isAboveVersion21) {
        super(context, isAboveVersion21);
    }

    public void setInteractionListener(AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public interface AdsConvertListener {
        void onConvertChanged(boolean enabled);
    }

    public void setJSVideoBridge(VideoBridgeListener listener) {
        this.videoBridgeListener = listener;
    }

    /**
     * Returns at once when adItem or its web ad info is null. Otherwise it resets the page state,
     * installs the client and a fresh bridge, then loads the URL. The callbacks capture adItem,
     * container and reportSource, so a later call replaces them. Only visibilityEventName is
     * cleared here; video and progress registrations from an earlier load remain.
     */
    public void loadAd(final AdItem adItem, final ViewGroup container, final String reportSource) {
        if (adItem == null || adItem.getWebAdInfo() == null) {
            return;
        }
        // getAdConfig() is dereferenced without a check, so adItem must carry a config.
        isCookieAccess = adItem.getAdConfig().isCookieAccess();
        pageLoaded = false;
        visibilityEventName = null;
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setWebViewClient(new com.vivo.mobilead.web.AdWebViewClient(getContext(), this, this, adItem.getWebConfig(), false) {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // This is half of readiness; isReady also needs ready from onGetAdInfo, in either
                // order.
                pageLoaded = true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                loadFailed = true;
                com.vivo.mobilead.util.ReportUtils2.reportLoadError(adItem, reportSource, 4, 2);
            }
        });
        // A new bridge per load; it is registered under the interface name before loadUrl runs.
        jsBridge = new JsBridge();
        jsBridge.setCallback(new JsBridge.Callback() {
            @Override
            public void onCreateVideo(JsMessage message) {
                // Only one player exists at a time; later create requests are ignored until
                // onDestroyVideo clears videoPlayer.
                if (videoPlayer == null) {
                    videoPlayer = new AdVideoView(getContext());
                    videoPlayer.setPlayScene(3);
                    AdMaterialInfo adMaterialInfo = adItem.getAdMaterial();
                    if (null != adMaterialInfo) {
                        VideoInfo videoInfo = adMaterialInfo.getVideo();
                        if (null != videoInfo) {
                            videoPlayer.setVideo(videoInfo);
                        }
                    }
                    // Ad clicks from the control view go first to the page, as an EVENT with an
                    // empty success result, and then to interactionListener; plain view clicks do
                    // nothing.
                    VideoControlView videoView = new VideoControlView(getContext(), adMaterialInfo, videoPlayer, new LoadingView(getContext()), new AdInteractionListener() {
                        @Override
                        public void onViewClick(View view, ClickInfo clickInfo) {

                        }

                        @Override
                        public void onAdClick(ClickInfo clickInfo) {
                            JsEvent event = new JsEvent()
                                    .setName(StringDecoder2.decodeAndDecrypt(new byte[]{}, 57))
                                    .setResult(new JsEvent.Result(JsEvent.Status.SUCCESS, new JSONObject()))
                                    .setType(JsEvent.MessageType.EVENT);
                            sendEvent(event);
                            if (interactionListener != null) {
                                interactionListener.onAdClick(clickInfo);
                            }
                        }
                    }, null, false);
                    videoPlayer.setControlView(videoView);
                    // Player callbacks come back to this view's VideoPlayListener methods, which
                    // pass the states on to the page.
                    videoPlayer.setVideoPlayListener(JsWebView.this);
                    // The player goes into the container passed to loadAd, not into this web view.
                    container.addView(videoPlayer);
                    // If the view is already shown, the video starts now; otherwise
                    // updateVisibility starts it when the view becomes shown.
                    if (windowVisible) {
                        videoPlayer.setVisibleToUser(true);
                        videoPlayer.start();
                    }
                }
            }

            @Override
            public void onReport(JsMessage message) {
                // Reads a string key and a nested object from params; a missing object is reported
                // as an empty string, and both go to ReportUtils as a JS_EVENT.
                JSONObject params = message.getParams();
                String key = JsonParserUtil.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 14), params);

                JSONObject data = message.getParams();
                JSONObject jsonObject = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 55), data);
                String value = jsonObject != null ? jsonObject.toString() : "";

                ReportUtils.reportEvent(adItem, HttpMethods.AdModel.JS_EVENT, reportSource, key, value, null, null);
            }

            @Override
            public void onPlayControl(JsMessage message) {
                // On the main thread, action 0 pauses and 1 plays; any other value, including the
                // -1 default for a missing field, does nothing.
                ThreadUtils2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = message.getParams();
                        int action = JsonParserUtil.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 167), data, -1);
                        if (action == 0) {
                            if (videoBridgeListener != null) {
                                videoBridgeListener.onPause();
                            }
                        } else if (action == 1) {
                            if (videoBridgeListener != null) {
                                videoBridgeListener.onPlay();
                            }
                        }
                    }
                });
            }

            @Override
            public void onSeek(JsMessage message) {
                ThreadUtils2.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        JSONObject data = message.getParams();
                        // optInt yields 0 for a value that is not numeric, and negative positions
                        // are not forwarded, so for example -5 is dropped while 0 seeks to the
                        // start.
                        if (data != null && data.has(StringDecoder2.decodeAndDecrypt(new byte[]{}, 162))) {
                            int trackTime = data.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 179));
                            if (videoBridgeListener != null && trackTime >= 0) {
                                videoBridgeListener.onSeek(trackTime);
                            }
                        }
                    }
                });
            }

            @Override
            public void onReleaseVideo(JsMessage message) {
                // Only notifies the listener; the native player built by onCreateVideo is removed
                // by onDestroyVideo instead.
                ThreadUtils2.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (videoBridgeListener != null) {
                            videoBridgeListener.release();
                        }
                    }
                });
            }

            @Override
            public void onRegisterVisibility(JsMessage message) {
                // The message's callback id becomes the name updateVisibility uses for every later
                // visibility event.
                visibilityEventName = message.getCallbackId();
            }

            @Override
            public void onRegisterProgress(JsMessage message) {
                // Registering again clears the latch, so a new threshold can fire even after an
                // earlier one did.
                timeReached = false;
                progressThreshold = JsonParserUtil.getLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 97), message.getParams());
                timeEventName = message.getCallbackId();
            }

            @Override
            public void onDestroyVideo(JsMessage message) {
                // Stops and detaches the player and clears the field, so the next create request
                // builds a new one.
                if (videoPlayer != null) {
                    videoPlayer.stop();
                    container.removeView(videoPlayer);
                    videoPlayer = null;
                }
            }

            @Override
            public void onGetAdInfo(JsMessage message) {

                String ad;
                try {
                    // Without web ad info the text is empty, which new JSONObject rejects, so the
                    // page gets a FAILURE callback and loadFailed is set.
                    ad = adItem.getWebAdInfo() != null ? adItem.getWebAdInfo().getAdData() : "";
                    JSONObject data = new JSONObject();
                    // The ad data must be a JSON object; an array or malformed text ends in the
                    // catch block.
                    data.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 33), new JSONObject(ad));

                    JsEvent result = new JsEvent()
                            .setResult(new JsEvent.Result(JsEvent.Status.SUCCESS, data))
                            .setType(JsEvent.MessageType.CALLBACK)
                            .setName(message.getCallbackId());
                    sendEvent(result);
                    // Set only after the success callback is queued, so isReady implies the page
                    // requested and was sent the ad data.
                    ready =  true;
                } catch (JSONException e) {
                    JsEvent result = new JsEvent()
                            .setResult(new JsEvent.Result(JsEvent.Status.FAILURE, null))
                            .setType(JsEvent.MessageType.CALLBACK)
                            .setName(message.getCallbackId());
                    sendEvent(result);
                    loadFailed = true;
                }
            }

            @Override
            public void onAdsConvert(final JsMessage message) {
                ThreadUtils2.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        JSONObject data = message.getParams();
                        // A status of 0 enables conversion and any other value disables it; for a
                        // missing field the result depends on JsonParserUtil.getInt's default.
                        int verifyStatus = JsonParserUtil.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 245), data);
                        if (adsConvertListener != null) {
                            adsConvertListener.onConvertChanged(verifyStatus == 0);
                        }
                    }
                });
            }

            @Override
            public void onRegisterVideoState(JsMessage message) {
                // This id names every event sent by the VideoPlayListener methods below.
                videoEventName = message.getCallbackId();
            }
        });
        // addJavascriptInterface takes effect for pages loaded after the call, so it must come
        // before loadUrl.
        this.addJavascriptInterface(jsBridge, StringDecoder.decodeAndDecrypt(new byte[]{}, 23));
        this.loadUrl(adItem.getWebAdInfo().getUrl());
    }

    @Override
    public void measureComponent(int position, int width) {
        // The two arguments go to View.measure as its width and height specs, in that order.
        measure(position, width);
    }

    @Override
    public void onVideoError(int what, int extra, String value) {
        // Reports ERROR with the last known position, which is -1 if no progress update has
        // arrived.
        if (videoEventName != null) {
            JsEvent event = new JsEvent()
                    .setType(JsEvent.MessageType.CALLBACK)
                    .setResult(new JsEvent.Result(JsEvent.Status.SUCCESS,
                            new JsEvent.VideoProgress(JsEvent.VideoStatus.ERROR, playPosition).toJson()))
                    .setName(videoEventName);
            sendEvent(event);
        }
    }

    @Override
    public void onVideoProgress(final long currentTime, final long totoal) {
        // Stored before anything is sent, so later pause, error and completion events report where
        // playback stood.
        playPosition = currentTime;
        if (videoEventName != null) {
            JsEvent event = new JsEvent()
                    .setType(JsEvent.MessageType.CALLBACK)
                    .setResult(new JsEvent.Result(JsEvent.Status.SUCCESS,
                            new JsEvent.VideoProgress(JsEvent.VideoStatus.PLAYING, currentTime).toJson()))
                    .setName(videoEventName);
            sendEvent(event);
        }
        // Fires the registered progress event once, when playback passes the threshold
        if (!timeReached && timeEventName != null && progressThreshold > 0) {
            // Example: a threshold of 3000 with updates at 2500, 3200 and 4000 fires once, at
            // 3200, and sets the latch, so 4000 sends nothing.
            if (currentTime >= progressThreshold) {
                timeReached = true;
                JsEvent event = new JsEvent()
                        .setResult(new JsEvent.Result(JsEvent.Status.SUCCESS, null))
                        .setName(timeEventName)
                        .setType(JsEvent.MessageType.CALLBACK);
                sendEvent(event);
            }
        }
    }

    @Override
    public void onVideoPrepared() {
        // Preparation is always reported at position 0.
        if (videoEventName != null) {
            JsEvent event = new JsEvent()
                    .setType(JsEvent.MessageType.CALLBACK)
                    .setResult(new JsEvent.Result(JsEvent.Status.SUCCESS,
                            new JsEvent.VideoProgress(JsEvent.VideoStatus.PREPARED, 0).toJson()))
                    .setName(videoEventName);
            sendEvent(event);
        }
    }

    @Override
    public void onVideoCompletion() {
        if (videoEventName != null) {
            JsEvent event = new JsEvent()
                    .setType(JsEvent.MessageType.CALLBACK)
                    .setResult(new JsEvent.Result(JsEvent.Status.SUCCESS,
                            new JsEvent.VideoProgress(JsEvent.VideoStatus.COMPLETED, playPosition).toJson()))
                    .setName(videoEventName);
            sendEvent(event);
        }
    }

    @Override
    public void onVideoPause() {
        if (videoEventName != null) {
            JsEvent event = new JsEvent()
                    .setType(JsEvent.MessageType.CALLBACK)
                    .setResult(new JsEvent.Result(JsEvent.Status.SUCCESS,
                            new JsEvent.VideoProgress(JsEvent.VideoStatus.PAUSED, playPosition).toJson()))
                    .setName(videoEventName);
            sendEvent(event);
        }
    }

    @Override
    public void onVideoResume() {
        if (videoEventName != null) {
            JsEvent event = new JsEvent()
                    .setType(JsEvent.MessageType.CALLBACK)
                    .setResult(new JsEvent.Result(JsEvent.Status.SUCCESS,
                            new JsEvent.VideoProgress(JsEvent.VideoStatus.PLAYING, playPosition).toJson()))
                    .setName(videoEventName);
            sendEvent(event);
        }
    }

    @Override
    public void onVideoStart() {
        // A start is reported as PLAYING at position 0, while a resume reports the last known
        // position.
        if (videoEventName != null) {
            JsEvent event = new JsEvent()
                    .setType(JsEvent.MessageType.CALLBACK)
                    .setResult(new JsEvent.Result(JsEvent.Status.SUCCESS,
                            new JsEvent.VideoProgress(JsEvent.VideoStatus.PLAYING, 0L).toJson()))
                    .setName(videoEventName);
            sendEvent(event);
        }
    }

    /**
     * Clicks and buffering updates are not passed on to the page.
     */
    @Override
    public void onVideoClick() {

    }

    @Override
    public void onVideoBufferingUpdate(int percent) {

    }

    /**
     * Drops a null event. Posting through mainHandler runs evaluateJavascript on the thread that
     * built this view, as WebView calls require. toJsonString is called when the post runs, so
     * later changes to the event are included, and the null result callback discards any script
     * return value.
     */
    public void sendEvent(final JsEvent event) {
        if (event == null) {
            return;
        }
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                evaluateJavascript(StringDecoder.decodeAndDecrypt(new byte[]{}, 75) + event.toJsonString()
                        + StringDecoder.decodeAndDecrypt(new byte[]{}, 114), null);
            }
        });
    }

    /**
     * Detaches this view, disconnects the bridge callback, and stops the player and removes it
     * from whatever parent it has. interactionListener, the registered callback ids and the loaded
     * page are left in place.
     */
    public void release2() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (jsBridge != null) {
            jsBridge.setCallback(null);
        }
        videoBridgeListener = null;
        if (videoPlayer != null) {
            videoPlayer.stop();
            if (videoPlayer.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
            }
            videoPlayer = null;
        }
        adsConvertListener = null;
    }

    @Override
    public void comLayout(int baseX, int baseY, int width, int higth) {
        layout(baseX, baseY, width, higth);
    }

    @Override
    public void onComLayout(boolean changed, int left, int top, int right, int bottom) {
        onLayout(changed, left, top, right, bottom);
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The view counts as shown only when its own and its window's visibility are VISIBLE, the
        // window has focus and the view is attached. Here the visibility argument is used in place
        // of getVisibility(); it describes changedView, which can be an ancestor of this view.
        boolean overallShown = visibility == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (overallShown != windowVisible) {
            windowVisible = overallShown;
            updateVisibility(overallShown);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus counts as hidden, so it stops the player and sends INVISIBLE.
        boolean overallShown = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (overallShown != windowVisible) {
            windowVisible = overallShown;
            updateVisibility(overallShown);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean overallShown = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (overallShown != windowVisible) {
            windowVisible = overallShown;
            updateVisibility(overallShown);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        boolean overallShown = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (overallShown != windowVisible) {
            windowVisible = overallShown;
            updateVisibility(overallShown);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean overallShown = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (overallShown != windowVisible) {
            windowVisible = overallShown;
            updateVisibility(overallShown);
        }
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    /**
     * True only when both the page has finished and onGetAdInfo has succeeded.
     */
    public boolean isReady() {
        return pageLoaded && ready;
    }

    // Starts or stops the video and tells the page whether the view is shown
    private void updateVisibility(boolean isShown) {
        if (videoPlayer != null) {
            if (isShown) {
                videoPlayer.setVisibleToUser(true);
                videoPlayer.start();
            } else {
                videoPlayer.setVisibleToUser(false);
                videoPlayer.stop();
            }
        }

        // The visibility event is sent even when no player exists, as long as the page registered
        // for it.
        if (visibilityEventName != null) {
            JsEvent event = new JsEvent();
            event.setName(visibilityEventName);
            event.setResult(new JsEvent.Result(JsEvent.Status.SUCCESS,
                    new JsEvent.VisibilityInfo(isShown ? JsEvent.Visibility.VISIBLE : JsEvent.Visibility.INVISIBLE).toJson()));
            event.setType(JsEvent.MessageType.CALLBACK);
            sendEvent(event);
        }
    }

    /**
     * Sends an EVENT carrying the foreground flag as a boolean; any exception while the event is
     * built is ignored, and nothing is sent then.
     */
    public void setActivityForeground(boolean isForeground) {
        try {
            JSONObject data = new JSONObject()
                    .put(StringDecoder.decodeAndDecrypt(new byte[]{}, 178), isForeground);
            JsEvent event = new JsEvent()
                    .setName(StringDecoder2.decodeAndDecrypt(new byte[]{}, 99))
                    .setType(JsEvent.MessageType.EVENT)
                    .setResult(new JsEvent.Result(JsEvent.Status.SUCCESS, data));
            sendEvent(event);
        } catch (Exception ignored) {
        }
    }
}
