package app.model;

import java.util.Arrays;

/**
 * One ad as parsed from the ad response: its landing and image URLs, texts, price, timing and
 * video, and where its video is cached.
 */
public class AdInfo {
    public String url;
    public String adId;
    public String[] imageUrls;
    public String desc;
    public String title;
    public String adType;
    public String iconUrl;
    public int countdown;
    public long duration;
    public double price;
    public long expireTime;
    public String cachePath;
    public VideoInfo videoInfo;

    public void setLandingUrl(String landingUrl) {
        this.url = landingUrl;
    }

    public void setDescription(String description) {
        this.desc = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /** What the ad's cached file is named after: its video URL, else its landing URL. */
    public String getCacheKey() {
        if (videoInfo != null && videoInfo.videoUrl != null && !videoInfo.videoUrl.isEmpty()) {
            return videoInfo.videoUrl;
        }
        return url;
    }

    @Override
    public String toString() {
        return "AdInfo{adId=" + adId + ", adType=" + adType + ", url=" + url + ", title=" + title
                + ", desc=" + desc + ", imageUrls=" + Arrays.toString(imageUrls) + "}";
    }
}
