/*
 * Vibrates the device for 200 ms using the context held by AppContextHolder.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;

import app.core.AppContextHolder;
import app.crypto.ObfStrings;

public class VibrateUtil {

    public static void vibrate() {
        Context context = AppContextHolder.getInstance().getContext();

        // On API 23 and later it returns silently if the runtime permission is not granted.
        // Earlier versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(ObfStrings.decode(new byte[]{}, 246)) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        Vibrator vib = (Vibrator) context.getSystemService(ObfStrings.decode(new byte[]{}, 209));
        if (vib != null) {
            // Any throwable from the vibrator is swallowed, so a failed vibration never reaches
            // the caller.
            try {
                vib.vibrate(200);
            } catch (Throwable th) {}
        }
    }

}
