/*
 * Mutable click record whose public fields are filled through chained setters; each setter assigns
 * one field and returns the same object, so a report can be built in one expression. Many methods
 * are aliases that forward to another setter, so several names write the same field. The create
 * and of factories fill in the touch points, the handled flag and config in one call. Nothing is
 * checked, and no field gets a default beyond Java's zero, false and null.
 */
package com.vivo.mobilead.model;

import android.view.View;

/**
 * What one click on an ad carries to its listener and to the click report: the touch-down and
 * touch-up points, the kind of click and the area and jump flags of the clicked view.
 */
public class ClickInfo {
    /**
     * Touch-down coordinates. setRawX and setRawY write here too, so raw screen coordinates and
     * down coordinates share these fields.
     */
    public double downX;
    public double downY;
    /**
     * Touch-up coordinates, written by setUpX/Y, setX/Y and setClickX/Y alike; whichever is called
     * last wins.
     */
    public double upX;
    public double upY;
    public boolean handled;
    /**
     * Written by withConfig, setClickConfig and both factories.
     */
    public int config;
    public int area;
    /**
     * A single jump flag behind four setters: setJumpInfo, setHandlerJump, setJumpResult and
     * withHandlerJump all write it.
     */
    public boolean jump;
    public double ratioX;
    public double ratioY;
    public int clickType;
    /**
     * A strong reference to the clicked view, so a ClickInfo that is kept keeps that view
     * reachable; setView, forView and attachView all set it.
     */
    public View view;
    /**
     * Written by both setPosId and setPositionId; the int position field is separate from it.
     */
    public String posId;
    public int position;
    public String adId;
    public int adType;
    public int downloadState;
    /**
     * width, height, widthText and heightText have no setters and can only be assigned directly;
     * widthText is a String while heightText is an int.
     */
    public int width;
    public int height;
    public String widthText;
    public int heightText;
    /**
     * Held as text; the int overload stores the decimal form, so ClickArea.WIDGET (2) becomes "2".
     */
    public String clickArea;
    public int offsetX;
    public int offsetY;
    public boolean downloadFlag;
    public long clickDuration;
    public int type;
    public boolean installed;
    public boolean autoDownload;
    public int requestType;
    public int source;
    public int direction;
    public BackUrlInfo backUrlInfo;
    public int triggerType;
    public boolean fromTouch;
    public int areaType;
    public double slideArea;
    public String token;
    public String requestId;
    public int clickScene;
    public int sourceFrom;
    public int materialType;
    public String clickPos;

    /**
     * Every number starts at 0, every flag at false and every reference at null.
     */
    public ClickInfo() {
    }

    /**
     * Fills the down point, the up point, handled and config in that order. For example,
     * create(10, 20, 12, 22, true, 1) gives downX 10, downY 20, upX 12, upY 22, handled true and
     * config 1, and leaves all other fields at their defaults.
     */
    public static ClickInfo create(double downX, double downY, double upX, double upY, boolean handled, int config) {
        return new ClickInfo().setDownX(downX).setDownY(downY).setUpX(upX).setUpY(upY).setHandled(handled).withConfig(config);
    }

    /**
     * Gives the same result as create.
     */
    public static ClickInfo of(double downX, double downY, double upX, double upY, boolean handled, int config) {
        return create(downX, downY, upX, upY, handled, config);
    }

    public ClickInfo setDownX(double downX) {
        this.downX = downX;
        return this;
    }

    public ClickInfo setDownY(double downY) {
        this.downY = downY;
        return this;
    }

    public ClickInfo setUpX(double upX) {
        this.upX = upX;
        return this;
    }

    public ClickInfo setUpY(double upY) {
        this.upY = upY;
        return this;
    }

    /**
     * The with-prefixed forms forward to the matching set-prefixed setter and behave identically.
     */
    public ClickInfo withDownX(double downX) {
        return setDownX(downX);
    }

    public ClickInfo withDownY(double downY) {
        return setDownY(downY);
    }

    public ClickInfo setHandled(boolean handled) {
        this.handled = handled;
        return this;
    }

    public ClickInfo withConfig(int config) {
        this.config = config;
        return this;
    }

    public ClickInfo setArea(int area) {
        this.area = area;
        return this;
    }

    public ClickInfo withArea(int area) {
        return setArea(area);
    }

    public ClickInfo setJumpInfo(boolean jump) {
        this.jump = jump;
        return this;
    }

    public ClickInfo setHandlerJump(boolean jump) {
        return setJumpInfo(jump);
    }

    public ClickInfo setJumpResult(boolean jump) {
        return setJumpInfo(jump);
    }

    public ClickInfo withHandlerJump(boolean jump) {
        return setJumpInfo(jump);
    }

    public ClickInfo setRatioX(double ratioX) {
        this.ratioX = ratioX;
        return this;
    }

    public ClickInfo setRatioY(double ratioY) {
        this.ratioY = ratioY;
        return this;
    }

    public ClickInfo setClickType(int clickType) {
        this.clickType = clickType;
        return this;
    }

    public ClickInfo withClickType(int clickType) {
        return setClickType(clickType);
    }

    public ClickInfo setView(View view) {
        this.view = view;
        return this;
    }

    public ClickInfo forView(View view) {
        return setView(view);
    }

    public ClickInfo attachView(View view) {
        return setView(view);
    }

    public ClickInfo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public ClickInfo setPosition(int position) {
        this.position = position;
        return this;
    }

    public ClickInfo setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public ClickInfo setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public ClickInfo setDownloadState(int downloadState) {
        this.downloadState = downloadState;
        return this;
    }

    /**
     * One more alias of withConfig.
     */
    public ClickInfo setClickConfig(int config) {
        return withConfig(config);
    }

    /**
     * Raw coordinates go into the down fields, widened from int to double: setRawX(540) sets downX
     * to 540.0.
     */
    public ClickInfo setRawX(int rawX) {
        return setDownX(rawX);
    }

    public ClickInfo setRawY(int rawY) {
        return setDownY(rawY);
    }

    /**
     * setX and setY write the up fields, so calling setRawX and setX records separate down and up
     * points.
     */
    public ClickInfo setX(int x) {
        return setUpX(x);
    }

    public ClickInfo setY(int y) {
        return setUpY(y);
    }

    /**
     * A third route into upX and upY, taking doubles directly.
     */
    public ClickInfo setClickX(double x) {
        return setUpX(x);
    }

    public ClickInfo setClickY(double y) {
        return setUpY(y);
    }

    public ClickInfo setClickPos(String clickPos) {
        this.clickPos = clickPos;
        return this;
    }

    public ClickInfo setPositionId(String posId) {
        return setPosId(posId);
    }

    public ClickInfo setClickArea(int clickArea) {
        return setClickArea(String.valueOf(clickArea));
    }

    public ClickInfo setClickArea(String clickArea) {
        this.clickArea = clickArea;
        return this;
    }

    public ClickInfo setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public ClickInfo setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public ClickInfo setDownloadFlag(boolean downloadFlag) {
        this.downloadFlag = downloadFlag;
        return this;
    }

    public ClickInfo setType(int type) {
        this.type = type;
        return this;
    }

    public ClickInfo setInstalled(boolean installed) {
        this.installed = installed;
        return this;
    }

    public ClickInfo setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
        return this;
    }

    public ClickInfo setRequestType(int requestType) {
        this.requestType = requestType;
        return this;
    }

    public ClickInfo setSource(int source) {
        this.source = source;
        return this;
    }

    public ClickInfo setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public ClickInfo setBackUrlInfo(BackUrlInfo backUrlInfo) {
        this.backUrlInfo = backUrlInfo;
        return this;
    }

    public ClickInfo setTriggerType(int triggerType) {
        this.triggerType = triggerType;
        return this;
    }

    public ClickInfo setFromTouch(boolean fromTouch) {
        this.fromTouch = fromTouch;
        return this;
    }

    public ClickInfo setAreaType(int areaType) {
        this.areaType = areaType;
        return this;
    }

    public ClickInfo setSlideArea(double slideArea) {
        this.slideArea = slideArea;
        return this;
    }

    public ClickInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public ClickInfo setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public ClickInfo setClickScene(int clickScene) {
        this.clickScene = clickScene;
        return this;
    }

    public ClickInfo setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
        return this;
    }

    public ClickInfo setMaterialType(int materialType) {
        this.materialType = materialType;
        return this;
    }
}
