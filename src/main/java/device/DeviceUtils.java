package device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Device state that reports carry. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** True when the active network is Wi-Fi; false when there is none or it cannot be read. */
    public static boolean isWifi(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
