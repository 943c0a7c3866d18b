package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem2;

import org.json.JSONObject;

/**
 * Reports of what the user did with an ad. The report server's address and field names are not
 * in the source, so each report is written to the SDK's log.
 */
public final class ReportUtils2 {
    private static final String TAG = "ReportUtils2";

    private ReportUtils2() {
    }

    private static void send(String event, AdItem2 ad, Object... values) {
        ReportUtils.send(TAG, event, ad, values);
    }

    /** The user disliked the ad for the given reason. */
    public static void reportDislike(AdItem2 ad, String reasonId, String adId) {
        send("dislike", ad, reasonId, adId);
    }

    /** A download of the ad's app was started (or failed to start with the error code). */
    public static void reportDownloadEvent(AdItem2 ad, int errorCode, int reportType, String sessionId) {
        send("download", ad, errorCode, reportType, sessionId);
    }

    /** An install finished (result 1) or failed (result 0, with the error code). */
    public static void reportInstallEvent(AdItem2 ad, int result, int errorCode, String sessionId) {
        send("install", ad, result, errorCode, sessionId);
    }

    public static void reportResumeEvent(AdItem2 ad, int errorCode, String sessionId) {
        send("resume", ad, errorCode, sessionId);
    }

    public static void reportCancelEvent(AdItem2 ad, int type) {
        send("cancel", ad, type);
    }

    public static void reportStatusChange(AdItem2 ad, String sessionId) {
        send("status", ad, sessionId);
    }

    public static void reportInstallAttempt(AdItem2 ad) {
        send("installAttempt", ad);
    }

    /** The app was found installed (1) or the install was given up (0). */
    public static void reportDownloadStatus(AdItem2 ad, int installed) {
        send("downloadStatus", ad, installed);
    }

    /** The user opened the app details from the five-element row. */
    public static void reportFiveElementClick(AdItem2 ad, String source) {
        send("fiveElementClick", ad, source);
    }

    /** The user opened the feedback labels of an interstitial ad. */
    public static void reportFeedbackClick(AdItem2 ad, String positionId) {
        send("feedbackClick", ad, positionId);
    }

    /** An interstitial ad's animation was shown. */
    public static void reportAnimationShow(AdItem2 ad) {
        send("animationShow", ad);
    }

    /** The user opened the app details of an end card. */
    public static void reportAppInfoClick(AdItem2 ad, String source) {
        send("appInfoClick", ad, source);
    }

    /** An ad view was laid out, with the given parameters, in the given scene. */
    public static void report(AdItem2 ad, JSONObject params, int scene) {
        send("layout", ad, params, scene);
    }

    /** An interactive page reported an event. */
    public static void reportJsEvent(AdItem2 ad, String event, String data) {
        send("jsEvent", ad, event, data);
    }

    /** A page started a download, by itself (1) or after a touch (0). */
    public static void reportWebDownload(AdItem2 ad, String positionId, int withoutClick) {
        send("webDownload", ad, positionId, withoutClick);
    }

    /** An installed app was launched (result 0) or not (1, with the reason). */
    public static void reportLaunch(AdItem2 ad, int result, int code, String message, String positionId,
                                    int x, int y, String adId) {
        send("launch", ad, result, code, message, positionId, x, y, adId);
    }

    /** A click on an ad. */
    public static void reportClick(AdItem2 ad, int adType, com.vivo.mobilead.model.ClickInfo clickInfo,
                                   String clickSource, boolean auto, String eventSource) {
        send("click", ad, adType, clickInfo == null ? null : clickInfo.posId, clickSource, auto, eventSource);
    }

    /** The ad's media was played: how long, of how long, and whether to the end. */
    public static void reportVideoPlay(AdItem2 ad, String source, String reqId, String positionId, int finished,
                                       int playDuration, int videoDuration, int playMode, String clickPosition,
                                       String extraInfo) {
        send("videoPlay", ad, source, reqId, positionId, finished, playDuration, videoDuration, playMode,
                clickPosition, extraInfo);
    }

    /** An ad page failed to load. */
    public static void reportLoadError(AdItem2 ad, String source, int scene, int reason) {
        send("loadError", ad, source, scene, reason);
    }

    /** How far the video has played, of how long, and whether to the end (1). */
    public static void reportVideoProgress(AdItem2 ad, int position, int duration, int finished, String positionId,
                                           String token) {
        send("videoProgress", ad, position, duration, finished, positionId, token);
    }

    /** The reward was given (result 1); afterEnd tells whether the video or its end card had been reached. */
    public static void reportReward(AdItem2 ad, String positionId, int result, boolean afterEnd) {
        send("reward", ad, positionId, result, afterEnd);
    }

    /** The ad was closed at the given position of its video, from the given scene. */
    public static void reportClose(AdItem2 ad, String positionId, String token, int type, int position, int scene) {
        send("close", ad, positionId, token, type, position, scene);
    }

    /** An event of an ad's view, with its result (1 done, 0 failed) and error code. */
    public static void reportEvent(AdItem2 ad, String event, String adId, String key, int result, int code) {
        send("viewEvent " + event, ad, adId, key, result, code);
    }
}
