/*
 * Classifies ad-load server responses and ad items, and works out when a loaded ad has gone stale.
 * resolveAdAction reads the result code and app info from a response and picks a package name to
 * look up. It then maps that package's install state and the response's action id to 0, 1 or 2.
 * For expiry, getExpireTime adds the smaller positive of the item's frequency and its configured
 * minutes to a start time on the elapsedRealtime clock. isTimeout then hands that instant to
 * logIfExpired.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import ad.AdType;
import app.config.ConfigUrls;
import app.crypto.EncodedStrings;
import app.crypto.ObfStrings;
import app.download2.DownloadManager2;
import app.experiment.ExperimentStore;
import app.apk.AppInstallChecker;
import app.model.AdItem;
import app.model.AdSlot;

import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AdLoadHelper {

    /**
     * Concurrent map, so callers on different threads can read and write it without holding an
     * outside lock.
     */
    public static final ConcurrentHashMap<String, Long> lastLoadTimes = new ConcurrentHashMap<>();

    /**
     * Matches the URL's host against one fixed host and the configured primary and backup hosts.
     */
    public static boolean isSameHost(String url) {
        String primaryUrl = ConfigUrls.getPrimaryUrl();
        String backupUrl = ConfigUrls.getBackupUrl();
        String urlHost = Uri.parse(url).getHost();

        // The empty checks skip an unset primary or backup URL instead of comparing its parsed
        // host.
        return urlHost.equals(Uri.parse(ObfStrings.decode(new byte[]{}, 247)).getHost())
            || (!TextUtils.isEmpty(primaryUrl) && urlHost.equals(Uri.parse(primaryUrl).getHost()))
            || (!TextUtils.isEmpty(backupUrl) && urlHost.equals(Uri.parse(backupUrl).getHost()));
    }

    /**
     * A null response gives false, and optInt yields 0 when the key is absent, so a missing code
     * never counts as 25.
     */
    public static boolean isQuotaExceeded(JSONObject response) {
        if (response != null) {
            int resultCode = response.optInt(EncodedStrings.decode(new byte[]{}, 127));
            return resultCode == 25;
        }
        return false;
    }

    /**
     * Same pattern as isQuotaExceeded: a null response or a missing code gives false, and only
     * code 1000 counts as success.
     */
    public static boolean isSuccessResponse(JSONObject response) {
        if(response != null){
            int resultCode = response.optInt(EncodedStrings.decode(new byte[]{}, 49));
            return resultCode == 1000;
        }

        return false;
    }

    public static int getDefaultVersion() {
        return 1;
    }

    /**
     * The response must be non-null, because optJSONObject is called on it directly. It returns 0
     * when nothing applies, 2 when the checked package is installed and the action id is 1, and 1
     * when it is not installed and the action id is 2.
     */
    public static int resolveAdAction(Context context, JSONObject response) {
        boolean isNewStyle = AdJsonParser2.isNewStyle(response);
        boolean isQuotaExceeded = isQuotaExceeded(response);
        boolean isSuccess = isSuccessResponse(response);

        String pkgName = null;
        JSONObject appInfo = response.optJSONObject(EncodedStrings.decode(new byte[]{}, 171));
        if (appInfo != null) {
            pkgName = appInfo.optString(EncodedStrings.decode(new byte[]{}, 105));
        }

        // A response is installable only when it succeeded and its app info carries a non-empty
        // package name.
        boolean isInstallable = isSuccess && !TextUtils.isEmpty(pkgName);

        // When none of the three cases holds, 0 is returned without querying the install state.
        if (!isNewStyle && !isQuotaExceeded && !isInstallable) {
            return 0;
        }

        // The order sets priority: new style wins over quota exceeded, which wins over the plain
        // installable package.
        String pkgToCheck;
        if (isNewStyle) {
            pkgToCheck = AdJsonParser2.getLandingUrl(response);
        } else if (isQuotaExceeded) {
            pkgToCheck = ObfStrings.decode(new byte[]{}, 199);
        } else {
            pkgToCheck = pkgName;
        }

        boolean isPackageInstalled = AppInstallChecker.isInstalled(context, pkgToCheck);
        int actionId = response.optInt(EncodedStrings.decode(new byte[]{}, 3));

        // Any other pairing, such as installed with action 1 missing, falls through to 0.
        if (isPackageInstalled && actionId == 1) {
            return 2;
        } else if (!isPackageInstalled && actionId == 2) {
            return 1;
        }

        return 0;
    }

    public static boolean isModeThree(int mode) {
        return mode == 3;
    }

    public static boolean isTypeFortySix(int typeCode) {
        return typeCode == 46;
    }

    public static boolean isSpecialAd(AdItem item) {
        if (item == null) {
            return false;
        }
        return isSpecialType(item) || isModeThreeAd(item);
    }

    public static boolean isSpecialType(AdItem item) {
        if (item == null) {
            return false;
        }
        return isTypeFortySix(item.getTypeCode());
    }

    public static boolean isModeThreeAd(AdItem item) {
        if (item == null) {
            return false;
        }
        return isModeThree(item.getMode());
    }

    public static boolean isAppInstalled(Context context, AdItem item) {
        if (item.hasAppTarget()) {
            String packageName = item.getAppInfo().getPackageName();
            int status = DownloadManager2.getInstance().checkStatus(context, packageName);
            if (status == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * An expireTime of 0 or less means no expiry. Example: diff 3,723,000 ms logs 1 hour, 2
     * minutes (62 % 60) and 3 seconds (3723 % 60).
     */
    public static boolean logIfExpired(long expireTime) {
        long now = SystemClock.elapsedRealtime();
        if (now > expireTime && expireTime > 0) {
            long diff = now - expireTime;
            String msg = ObfStrings.decode(new byte[]{}, 99);
            GDTLogger.e(String.format(msg, now, expireTime,
                    diff / (60 * 60 * 1000),
                    (diff / (60 * 1000)) % 60,
                    (diff / 1000) % 60));
            return true;
        }
        return false;
    }

    public static boolean isTimeout(AdItem item) {
        long expireTime = getExpireTime(item);
        return logIfExpired(expireTime);
    }

    public static int getConfiguredExpireMinutes(String placementId, AdSlot adSlot, AdType adType) {
        return ExperimentStore.getAet(adType, placementId, adSlot);
    }

    /**
     * The item must be non-null here, because its getters are called after getStartTime. Example:
     * start 10,000, frequency 5, configured 30 gives min 5, so 10,000 + 300,000 = 310,000.
     */
    public static long getExpireTime(AdItem item) {
        long startTime = getStartTime(item);
        int expireMinutes = getConfiguredExpireMinutes(item.getPlacementId(), item.getAdSlot(), item.getAdType());
        return startTime + minOfPositives(item.getFrequency(), expireMinutes) * 60 * 1000L;
    }

    /**
     * A past scheduled wall-clock time is shifted onto the elapsedRealtime clock so logIfExpired
     * compares like with like. Example: elapsed 50,000, now 1,000,000, scheduled 940,000 gives
     * 50,000 − 60,000 = −10,000. Untimed or future items start now.
     */
    public static long getStartTime(AdItem item) {
        if (item == null) {
            return SystemClock.elapsedRealtime();
        } else {
            long scheduleTime = item.getScheduledTime();
            if (!item.isTimed() || scheduleTime > System.currentTimeMillis()) {
                return SystemClock.elapsedRealtime();
            }
            return SystemClock.elapsedRealtime() - System.currentTimeMillis() + scheduleTime;
        }
    }

    /**
     * Values of zero or less count as unset. Example: (0, 30) gives 30 and (5, 30) gives 5. When
     * both are unset the default is 1,560 minutes, which is 26 hours.
     */
    public static int minOfPositives(int val1, int val2) {
        if (val2 > 0 && val1 > 0) {
            return Math.min(val2, val1);
        } else if (val2 > 0) {
            return val2;
        } else if (val1 > 0) {
            return val1;
        } else {
            return 26 * 60;
        }
    }
}
