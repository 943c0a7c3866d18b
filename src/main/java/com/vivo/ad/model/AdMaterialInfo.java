package com.vivo.ad.model;

/**
 * The template material of an ad: its type and resource, its media, and the rectangles and
 * gestures (click, slide, shake) that count on it.
 */
public class AdMaterialInfo {
    private int type;
    private String url;
    private VideoInfo video;
    private boolean autoPlay;
    private long duration;
    private AdMaterialExtra extra;
    private AreaRect normalRect;
    private AreaRect floatRect;
    private AreaRect closeRect;
    private ClickPercentInfo clickPercent;
    private boolean interaction;
    private boolean areaRestricted;
    private boolean floatClickable;
    private boolean circleArea;
    private boolean slideEnabled;
    private boolean shakeEnabled;
    private boolean maskEnabled;
    private float upPercent;

    public int getType() {
        return type;
    }

    /** The template resource; the cache keeps it under its URL. */
    public String getUrl() {
        return url;
    }

    public String getResourceKey() {
        return url;
    }

    public boolean isValid() {
        return url != null && url.length() > 0;
    }

    public VideoInfo getVideo() {
        return video;
    }

    public boolean isVideoAd() {
        return video != null;
    }

    public boolean isImageAd() {
        return video == null;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public long getDuration() {
        return duration;
    }

    public AdMaterialExtra getExtra() {
        return extra;
    }

    public AreaRect getNormalRect() {
        return normalRect;
    }

    public AreaRect getFloatRect() {
        return floatRect;
    }

    public AreaRect getCloseRect() {
        return closeRect;
    }

    public ClickPercentInfo getClickPercent() {
        return clickPercent;
    }

    public boolean hasInteraction() {
        return interaction;
    }

    public boolean isAreaRestricted() {
        return areaRestricted;
    }

    public boolean isFloatClickable() {
        return floatClickable;
    }

    public boolean isCircleArea() {
        return circleArea;
    }

    public boolean isSlideEnabled() {
        return slideEnabled;
    }

    public boolean isShakeEnabled() {
        return shakeEnabled;
    }

    public boolean isMaskEnabled() {
        return maskEnabled;
    }

    public float getUpPercent() {
        return upPercent;
    }

    /** Whether a slide on a material of the given type must go one way: this material's, when it sets an up share. */
    public boolean isDirectionalType(int materialType) {
        return materialType == type && upPercent > 0;
    }
}
