/*
 * Singleton that keeps a single download-progress notification with the fixed id 11. attachContext
 * must run first (DownloadUtils.init does this) to supply the Context and NotificationManager;
 * until then showProgress returns without doing anything. showProgress lets the first caller with
 * a non-empty owner tag claim the notification, lazily creates the channel (API 26+) and one
 * reusable builder, picks a large icon from the file cache or a bundled resource, then posts the
 * title and progress bar. cancel removes the notification and clears the tag so another owner can
 * claim it.
 */
package com.vivo.mobilead.download;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobad.R;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.util.ResourceUtils;

public class DownloadNotifier {
    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly constructed instance.
     */
    private static volatile DownloadNotifier instance;
    private NotificationManager notificationManager;
    private Context context;
    private Bitmap largeIcon;
    private String iconUrl;
    private Notification.Builder builder;
    private NotificationChannel channel;
    private String ownerTag = ""; // 下载拥有者标识，防止多个实例互相干扰

    private DownloadNotifier() {}

    /**
     * Double-checked locking: the lock is only taken while the instance is still null.
     */
    public static DownloadNotifier getInstance() {
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                if (instance == null) {
                    instance = new DownloadNotifier();
                }
            }
        }
        return instance;
    }

    public void attachContext(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[] {}, 214));
        this.context = context;
    }

    public void showProgress(float progress, String iconUrl, String ownerTag) {
        if (notificationManager == null || context == null) {
            return;
        }
        // 如果已有不同拥有者的通知，直接返回，避免覆盖
        if (!TextUtils.isEmpty(this.ownerTag) && !this.ownerTag.equals(ownerTag)) {
            return;
        }
        // Claims the notification for this caller. If the stored tag is "A", a call with "B"
        // returns early and a call with "A" proceeds. An empty or null tag leaves the slot open to
        // any caller.
        this.ownerTag = ownerTag;

        // The channel is created once per instance, with lights, vibration and sound off, so
        // frequent progress updates stay silent.
        if (Build.VERSION.SDK_INT >= 26 && channel == null) {
            channel = new NotificationChannel(ResourceStringDecoder.decode(new byte[] {}, 151),
                    ResourceStringDecoder.decode(new byte[] {}, 141), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(StringDecoder.decode(new byte[] {}, 159));
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        // The builder is reused across calls, so later updates only change the icon, title and
        // progress.
        if (builder == null) {
            if (Build.VERSION.SDK_INT >= 26) {
                builder = new Notification.Builder(context, ResourceStringDecoder.decode(new byte[] {}, 217));
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setAutoCancel(false)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.vivo_module_ad_download)
                    .setPriority(Notification.PRIORITY_DEFAULT);
        }

        // The bitmap is reloaded only when a different, non-empty URL arrives.
        if (!TextUtils.isEmpty(iconUrl) && !iconUrl.equals(this.iconUrl)) {
            this.iconUrl = iconUrl;
            largeIcon = FileCache.getInstance().getBitmap(this.iconUrl);
        }
        // The large icon is set on the builder only in this branch. A cache miss falls back to a
        // bundled resource bitmap.
        if (largeIcon == null) {
            largeIcon = FileCache.getInstance().getBitmap(this.iconUrl);
            if (largeIcon == null) {
                largeIcon = ResourceUtils.decodeBitmap(context, ResourceStringDecoder.decode(new byte[] {}, 171));
            }
            builder.setLargeIcon(largeIcon);
        }

        if (builder != null && notificationManager != null) {
            // Progress is truncated to an int, so 42.7 shows as 42 on a bar whose maximum is 100.
            builder.setContentTitle(StringDecoder.decode(new byte[] {}, 246) + (int)progress + StringDecoder.decode(new byte[] {}, 94));
            builder.setProgress(100, (int)progress, false);
            // Because the id is fixed, each call replaces the same notification. cancel uses the
            // same id.
            notificationManager.notify(11, builder.build());
        }
    }

    /**
     * 取消当前下载通知
     */
    public void cancel() {
        if (notificationManager != null) {
            notificationManager.cancel(11);
        }
        // Clearing the tag releases ownership, so the next showProgress caller with any tag is
        // accepted.
        this.ownerTag = "";
    }
}
