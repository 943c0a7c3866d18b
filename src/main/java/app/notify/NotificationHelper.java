package app.notify;

import app.crypto.StringDecoder2;
import app.ids.DimenIds;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.util.wnVv;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.util.HashMap;

public class NotificationHelper {

    public static NotificationHelper instance;

    /* ---------------- FIELDS ---------------- */
    public Context context;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public RemoteViews remoteViews;
    public Notification notification;

    public int notificationId = DimenIds.DIMEN_ID;

    public HashMap<String, String> stringMap;
    public HashMap<String, File> fileMap;

    static {
        wnVv.classes2Init0(815);
    }

    /* ---------------- CONSTRUCTOR ---------------- */
    public NotificationHelper(Context context) {

        notificationManager = (NotificationManager)
                context.getSystemService(StringDecoder2.decodeAndDecrypt(new byte[]{}, 202));
        this.context = context;
        stringMap = new HashMap<>();
        fileMap = new HashMap<>();
    }

    /* ---------------- NATIVE METHODS ---------------- */
    public static native NotificationHelper getInstance(Context context);

    public native void cancelNotification(int id);

    public native void showNotification(String first, String second, String third, int firstValue, int secondValue);

    public final native NotificationCompat.Builder createBuilder(Context context, int id, String first, String second,
            String third, int firstValue, int secondValue);

    public native void updateNotification(int id, String text);

    public native void registerFile(File file, String key);

    public final native int getNotificationId(String key);

    public native File getFile(String key);

    public native long readLong(byte[] data);

    public native void cancelByKey(String key);

    public final native NotificationCompat.Builder createCompatBuilder(Context context, int id, String first,
            String second, String third, int firstValue, int secondValue);
}
