/*
 * Holds the video of an ad as parsed from the response: its media and cover URLs, duration, the
 * title, description and button text, and the promoted app's icon, name and package. Fields are
 * public, and each has a plain setter; only the duration has a getter.
 */
package app.model;

/** The video of an ad, as parsed from the ad response. */
public class VideoInfo {
    public String videoUrl;
    public String coverUrl;
    public long duration;
    public String title;
    public String description;
    public String iconUrl;
    public String buttonText;
    public String appName;
    public String packageName;

    public int getDuration() {
        // The stored long is narrowed to int, so a duration above Integer.MAX_VALUE wraps around
        // in the result.
        return (int) duration;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
