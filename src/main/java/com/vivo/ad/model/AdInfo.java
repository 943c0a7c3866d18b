package com.vivo.ad.model;

/**
 * The app an ad promotes, as shown on the ad: name, package, developer, version, score, size and download count.
 */
public class AdInfo {
    private String name;
    private String appPackage;
    private String developer;
    private String versionName;
    private float score;
    private String downloadCount;
    private long size;
    private String source;
    private VideoInfo videoInfo;
    private String iconUrl;
    private String downloadUrl;

    public String getName() {
        return name;
    }

    public String getAppName() {
        return name;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getVersionName() {
        return versionName;
    }

    public float getScore() {
        return score;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public long getSize() {
        return size;
    }

    public long getApkSize() {
        return size;
    }

    public String getSource() {
        return source;
    }

    public String getPackageName() {
        return appPackage;
    }

    /** The app's name, as the download and install messages show it. */
    public String getTitle() {
        return name;
    }

    /** The name the install messages put in front of their text. */
    public String getInstallPath() {
        return name;
    }

    /** The APK's size in KB. */
    public long getFileSize() {
        return size;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** The animation shown behind the app's ad. */
    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
