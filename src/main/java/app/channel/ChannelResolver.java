/*
 * Finds the app's distribution channel by trying three sources in order: the CSJ SDK, the Kuaishou
 * SDK, then a channel string read from the installed APK file. A lookup that accepts a string
 * stores it whole in rawChannel and returns a shortened form that drops a numeric part after a
 * single underscore. resolveChannel caches the shortened result, while getChannel returns the
 * whole string and calls resolveChannel first when it is unset. Each lookup catches its own
 * failures and prints them instead of throwing.
 */
package app.channel;

import base.BaseHelper;

import app.util.LogUtil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.ads.convert.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;
import com.leon.channel.reader.ChannelReader;

import java.io.File;

public class ChannelResolver extends BaseHelper {
    /**
     * Null means not yet resolved; after resolveChannel has run it always holds a string, possibly
     * empty.
     */
    public String cachedChannel = null;
    /**
     * Whole channel string from the last lookup that accepted one, before any suffix is dropped.
     */
    public String rawChannel = null;

    /**
     * Returns empty when the APK path cannot be found.
     */
    public final String getApkChannel(Context context) {
        String channel = "";
        String apkSourceDir = getApkSourceDir(context);
        if (apkSourceDir != null) {
            channel = readApkChannel(new File(apkSourceDir));
        }
        return channel;
    }

    /**
     * Strings longer than 30 characters give the marker error_kuaishou and leave rawChannel
     * unchanged. Example: store_12 is kept whole in rawChannel and returned as store; store_ab
     * fails the integer parse and is returned as it is.
     */
    public final String getKuaishouChannel(Context context) {
        String channel = "";
        if (context != null) {
            try {
                channel = TurboHelper.getChannel(context);
                if (TextUtils.isEmpty(channel)) {
                    return "";
                }
                if (channel.length() > 0) {
                    if (channel.length() > 30) {
                        return "error_kuaishou";
                    }
                    this.rawChannel = channel;
                    if (channel.contains("_") && channel.split("_").length == 2) {
                        try {
                            Integer.parseInt(channel.split("_")[1]);
                            channel = channel.split("_")[0];
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    return channel;
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        return channel;
    }

    /**
     * Unlike resolveChannel this gives the unshortened value; storing an empty string when nothing
     * was found makes later calls skip resolution.
     */
    public String getChannel(Context appContext) {
        if (this.rawChannel == null) {
            resolveChannel(appContext);
            if (TextUtils.isEmpty(this.rawChannel)) {
                this.rawChannel = "";
            }
        }
        return this.rawChannel;
    }

    public String resolveChannel(Context context) {
        if (this.cachedChannel == null) {
            // 依次尝试穿山甲、快手、APK 渠道信息
            this.cachedChannel = getCsjChannel(context);
            LogUtil.logDebug("ext-cr", "csj_channel: " + this.cachedChannel);
            if (TextUtils.isEmpty(this.cachedChannel)) {
                this.cachedChannel = getKuaishouChannel(context);
            }
            LogUtil.logDebug("ext-cr", "kuaishou_channel: " + this.cachedChannel);
            if (TextUtils.isEmpty(this.cachedChannel)) {
                this.cachedChannel = getApkChannel(context);
            }
            LogUtil.logDebug("ext-cr", "gdt_channel: " + this.cachedChannel);
            // The literal text null from a source is treated as no channel.
            if (!TextUtils.isEmpty(this.cachedChannel) && "null".equals(this.cachedChannel)) {
                this.cachedChannel = "";
            }
            // Also turns a null from the APK lookup into empty, so the cache is set and the
            // lookups are not repeated.
            if (TextUtils.isEmpty(this.cachedChannel)) {
                this.cachedChannel = "";
            }
        }
        LogUtil.logDebug("ext-cr", "channel: " + this.cachedChannel);
        return this.cachedChannel;
    }

    /**
     * Returns null when there is no application info or the lookup throws; a null context ends up
     * in the catch and also gives null.
     */
    public static String getApkSourceDir(Context context) {
        String str = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            str = applicationInfo.sourceDir;
            return str;
        } catch (Throwable th) {
            th.printStackTrace();
            return str;
        }
    }

    public static ChannelResolver sharedInstance() {
        return (ChannelResolver) getInstance(ChannelResolver.class);
    }

    /**
     * Tries the V2 reader first and falls back to V1 only when V2 gives null; an exception from V2
     * returns empty without trying V1. Channels of 10 or more characters are rejected as empty.
     * Example: m_3 is stored whole in rawChannel and returned as m.
     */
    public final String readApkChannel(File apkFile) {
        String channelByV2;
        try {
            channelByV2 = ChannelReader.getChannelByV2(apkFile);
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
        try {
            if (channelByV2 == null) {
                // A failure in V1 is caught below and returns null, which resolveChannel turns
                // into empty.
                channelByV2 = ChannelReader.getChannelByV1(apkFile);
            }
            if (TextUtils.isEmpty(channelByV2)) {
                return "";
            }
            if (channelByV2.length() >= 10) {
                return "";
            }
            this.rawChannel = channelByV2;
            if (channelByV2.contains("_") && channelByV2.split("_").length == 2) {
                try {
                    Integer.parseInt(channelByV2.split("_")[1]);
                    return channelByV2.split("_")[0];
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            return channelByV2;
        } catch (Throwable th2) {
            th2.printStackTrace();
            return channelByV2;
        }
    }

    /**
     * Same rules as the Kuaishou lookup, but the marker for an over-long string is error_csj.
     */
    public final String getCsjChannel(Context context) {
        String str = "";
        if (context != null) {
            try {
                String channel = HumeSDK.getChannel(context);
                if (TextUtils.isEmpty(channel)) {
                    return str;
                }
                if (channel.length() > 0) {
                    if (channel.length() > 30) {
                        return "error_csj";
                    }
                    str = channel;
                    this.rawChannel = channel;
                    if (channel.contains("_") && channel.split("_").length == 2) {
                        try {
                            Integer.parseInt(channel.split("_")[1]);
                            str = channel.split("_")[0];
                        } catch (Exception e) {
                            str = channel;
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
                return str;
            }
        }
        return str;
    }

}
