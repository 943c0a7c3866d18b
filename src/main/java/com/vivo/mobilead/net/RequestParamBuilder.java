/*
 * Builds ad request URLs and parameter maps. fillPlaceholders and appendParam call each other:
 * each map entry is URL-encoded and appended, and a value that splits on a decoded separator is
 * turned back into nested key/value pairs that are appended the same way. putDeviceInfo fills a
 * caller's map with device, app and setting values read from AdManager, DeviceInfo and
 * AppSettings, and adds the context-dependent ones only when a context exists.
 * checkPermissionStatus turns AccessState and runtime permission checks into a small integer code,
 * and clears the one-shot allowed flag when it succeeds.
 */
package com.vivo.mobilead.net;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.util.AccessState;
import com.vivo.mobilead.util.CacheCleaner;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.IdCache;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.AppSettings;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RequestParamBuilder {

    /**
     * 拼接参数url和参数
     *
     * @param url 请求url
     * @param pms 参数
     * @return 请求url
     */
    public static String fillPlaceholders(String url,
                                          Map<String, String> pms) {

        // A null url or map returns url unchanged. Entries are visited in the map's own iteration
        // order, so with the HashMap from parseQueryParams the order of nested parameters in the
        // URL is not fixed.
        if (url != null && pms != null) {

            for (Map.Entry<String, String> entity : pms.entrySet()) {
                String key = entity.getKey();
                String value = entity.getValue();
                // Null keys are skipped here, and appendParam also drops empty ones.
                if (key != null) {
                    url = appendParam(url, key, value);
                }
            }
            // After appending, if the URL lacks a decoded marker, the first match of a decoded
            // regex is replaced; this step runs again in each nested call made from appendParam.
            if (!url.contains(StringDecoder2.decode(new byte[]{}, 234))) {
                url = url.replaceFirst(StringDecoder.decode(new byte[]{}, 124),
                        StringDecoder2.decode(new byte[]{}, 254));
            }
        }
        return url;
    }

    /**
     * Both parts are encoded with a decoded charset name; if encoding throws, the stack trace is
     * printed and the raw text is used.
     */
    private static String appendEncodedParam(String url, String key,
                                             String value) {
        if (key == null) {
            return url;
        }
        try {
            key = URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, 89));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (value != null) {
            try {
                value = URLEncoder.encode(value, StringDecoder2.decode(new byte[]{}, 217));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // String concatenation turns a null value into the text null.
        url += StringDecoder2.decode(new byte[]{}, 109) + key + StringDecoder.decode(new byte[]{}, 106) + value;
        return url;
    }

    /**
     * Returns an empty map for null or blank input. Each regex match supplies group 1 as the key
     * and group 2 as the value, and a repeated key keeps its last match.
     */
    private static Map<String, String> parseQueryParams(String optString) {
        Map<String, String> params = new HashMap<String, String>();
        if (optString == null || optString.trim().length() <= 0) {
            return params;
        }
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, 128));
        Matcher m = p.matcher(optString);
        while (m.find()) {
            params.put(m.group(1), m.group(2));
        }
        return params;
    }

    /**
     * Splits a non-blank value on a decoded regex. With two or more pieces, only the first goes in
     * under key; the text after the first piece and one separator character is parsed into pairs
     * and appended through fillPlaceholders. For example, if the first piece is 3 characters long,
     * parsing starts at index 4. A null, blank or unsplit value is appended whole.
     */
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(key)) return url;
        String[] values = null;
        if (value != null && value.trim().length() > 0) {
            values = value.split(StringDecoder.decode(new byte[]{}, 202));
        }
        if (values != null && values.length > 1) {
            url = appendEncodedParam(url, key, values[0]);
            url = fillPlaceholders(url,
                    parseQueryParams(value.substring(values[0].length() + 1)));
        } else {
            url = appendEncodedParam(url, key, value);
        }
        return url;
    }

    /**
     * 添加设备信息
     *
     * @param map 添加设备信息的map
     */
    public static void putDeviceInfo(Map<String, String> map) {
        // A null map is ignored.
        if (map == null) {
            return;
        }
        // Everything runs in one try, so an exception stops the remaining puts but keeps those
        // already made.
        try {
            map.put(StringDecoder2.decode(new byte[]{}, 95),
                    urlEncode(android.os.Build.VERSION.RELEASE));
            map.put(StringDecoder2.decode(new byte[]{}, 242),
                    urlEncode(String.valueOf(android.os.Build.VERSION.SDK_INT)));
            map.put(StringDecoder.decode(new byte[]{}, 56),
                    urlEncode(String.valueOf(android.os.Build.MANUFACTURER)));
            map.put(StringDecoder.decode(new byte[]{}, 63),
                    urlEncode(String.valueOf(System.currentTimeMillis())));
            map.put(StringDecoder.decode(new byte[]{}, 225), SystemUtils.getProductName());
            // Later holds the permission check result, converted to 1 for granted and 0 otherwise.
            int hasPermission = 0;
            Context context = AdManager.getInstance().getContext();
            // Screen, model, density, cache, language, channel, identifiers, network, battery,
            // user agent and access status are added only when AdManager has a context.
            if (context != null) {
                map.put(StringDecoder2.decode(new byte[]{}, 7),
                        urlEncode(String.valueOf(DeviceInfo.getInstance(context).getScreenWidth())));
                map.put(StringDecoder.decode(new byte[]{}, 110)
                        , urlEncode(String.valueOf(DeviceInfo.getInstance(context).getScreenHeight())));
                map.put(StringDecoder.decode(new byte[]{}, 19),
                        urlEncode(DeviceInfo.getInstance(context).getModel()));
                map.put(StringDecoder2.decode(new byte[]{}, 193),
                        String.valueOf(DeviceInfo.getInstance(context).getDensityDpi()));

                map.put(StringDecoder2.decode(new byte[]{}, 15),
                        String.valueOf(DeviceInfo.getInstance(context).getDensity()));
                String cacheSize = urlEncode(String.valueOf(CacheCleaner.getCacheSize(AdManager.getInstance().getContext())));
                map.put(StringDecoder2.decode(new byte[]{}, 172), cacheSize);
                map.put(StringDecoder.decode(new byte[]{}, 175),
                        urlEncode(DeviceInfo.getInstance(context).getLanguage()));
                map.put(StringDecoder2.decode(new byte[]{}, 132), AppSettings.getInstance().getChannel());
                String imei = DeviceInfo.getInstance(context).getImei();
                // Device and OAID identifiers are added only when non-empty, while the Android ID
                // is added as returned.
                if (!TextUtils.isEmpty(imei)) {
                    map.put(StringDecoder2.decode(new byte[]{}, 30), urlEncode(imei));
                }
                String oaid = AppSettings.getInstance().getOaid();
                if (!TextUtils.isEmpty(oaid)) {
                    map.put(StringDecoder.decode(new byte[]{}, 240), urlEncode(oaid));
                }
                map.put(StringDecoder2.decode(new byte[]{}, 122),
                        DeviceInfo.getInstance(context).getAndroidId());

                map.put(StringDecoder.decode(new byte[]{}, 64),
                        String.valueOf(DeviceInfo.getInstance(context).getNetworkType()));

                map.put(StringDecoder.decode(new byte[]{}, 111),
                        String.valueOf(DeviceInfo.getInstance(context).getBatteryLevel()));

                map.put(StringDecoder2.decode(new byte[]{}, 207),
                        DeviceInfo.getInstance(context).getUserAgent());

                // Calling checkPermissionStatus may clear AccessState.allowed as a side effect.
                map.put(StringDecoder.decode(new byte[]{}, 160),
                        String.valueOf(checkPermissionStatus(context)));


            }

            // These entries are fixed values, added whether or not a context exists.
            map.put(StringDecoder2.decode(new byte[]{}, 35),
                    String.valueOf(6270));

            map.put(StringDecoder2.decode(new byte[]{}, 172),
                    StringDecoder.decode(new byte[]{}, 249));

            map.put(StringDecoder2.decode(new byte[]{}, 238),
                    String.valueOf(5));

            map.put(StringDecoder.decode(new byte[]{}, 186),
                    StringDecoder.decode(new byte[]{}, 148));

            map.put(StringDecoder2.decode(new byte[]{}, 124),
                    urlEncode(String.valueOf(AdManager.getInstance().getConfigId())));
            // Without a context the permission setting counts as empty, but the check below also
            // needs a context, so nothing is added in that case.
            String permission = context != null ? AppSettings.getInstance().getPermissionSetting() : "";
            if ((TextUtils.isEmpty(permission) || StringDecoder.decode(new byte[]{}, 65)
                    .equals(permission)) && context != null) {
                if (Build.VERSION.SDK_INT >= 23) {//6.0适配
                    // On API 23 and up the app checks its own permission; below that
                    // checkPermission is asked for this process's pid and uid.
                    hasPermission = context.checkSelfPermission(StringDecoder2.decode(new byte[]{}, 84));
                } else {
                    hasPermission = context.checkPermission(StringDecoder2.decode(new byte[]{}, 188),
                            Process.myPid(),
                            Process.myUid());
                }
                // PERMISSION_GRANTED becomes 1 and any denial becomes 0.
                hasPermission = hasPermission == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                map.put(StringDecoder2.decode(new byte[]{}, 83), String.valueOf(hasPermission));
            }

            // A stored ID of 0 counts as absent.
            if (IdCache.getStoredId() != 0) {
                map.put(StringDecoder2.decode(new byte[]{}, 30),
                        String.valueOf(IdCache.getStoredId()));
            }
            String subID = AppSettings.getInstance().getSubId();
            // The carrier is sent only together with a non-empty sub ID and a context.
            if (!TextUtils.isEmpty(subID)) {
                map.put(StringDecoder2.decode(new byte[]{}, 211), urlEncode(subID));
                if (context != null) {
                    map.put(StringDecoder2.decode(new byte[]{}, 140),
                            String.valueOf(DeviceInfo.getInstance(context).getCarrier()));
                }
            }

            // These last two entries are put even when no context exists.
            map.put(StringDecoder2.decode(new byte[]{}, 199),
                    AppSettings.getInstance().getExtraParam());
            map.put(StringDecoder2.decode(new byte[]{}, 42),
                    String.valueOf(AppSettings.getInstance().getMode())
            );

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Encodes with a decoded charset name; any exception, including one from a null input, returns
     * the value as given.
     */
    private static String urlEncode(String value) {
        try {
            value = URLEncoder.encode(value, StringDecoder.decode(new byte[]{}, 190));
        } catch (Exception e) {
            // keep the unencoded value
        }
        return value;
    }

    /**
     * Returns a status code: 0 when access is controlled and H5 access is off, 1 when on API 23
     * and up both checked permissions are denied, 2 when AccessState reports blocked, 3 when it
     * has no results, 4 when its status is 4, 7 when not allowed, and otherwise
     * AccessState.status, which was 5 or 6 when checked.
     */
    private static int checkPermissionStatus(Context context) {
        boolean canH5Access;
        // When access is not controlled, H5 access is taken as allowed.
        if (!AppSettings.getInstance().isAccessControlled()) {
            canH5Access = true;
        } else {
            canH5Access = AppSettings.getInstance().isH5AccessAllowed();
        }
        if (!canH5Access) {
            LogUtil.d(StringDecoder2.decode(new byte[]{}, 60),
                    StringDecoder.decode(new byte[]{}, 4));
            return 0;
        }

        boolean isAllow = false;
        // Below API 23 this check is skipped; on 23 and up, only one of the two permissions needs
        // to be granted to continue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M//6.0适配
                && (
                context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 194)) != PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(StringDecoder2.decode(new byte[]{}, 76)) != PackageManager.PERMISSION_GRANTED)) {
            LogUtil.d(StringDecoder2.decode(new byte[]{}, 65),
                    StringDecoder.decode(new byte[]{}, 114));
            return 1;
        }
        if (AccessState.isBlocked(context)) {
            LogUtil.d(StringDecoder2.decode(new byte[]{}, 13),
                    StringDecoder2.decode(new byte[]{}, 134));
            return 2;
        } else if (AccessState.getResults(context).isEmpty()) {
            LogUtil.d(StringDecoder2.decode(new byte[]{}, 215),
                    StringDecoder.decode(new byte[]{}, 172));
            return 3;
        }
        int status = AccessState.status;
        if (status == 4) {
            LogUtil.d(StringDecoder.decode(new byte[]{}, 166),
                    StringDecoder2.decode(new byte[]{}, 134));
            return 4;
        } else if (status == 5 || status == 6) {
            // Any status other than 4, 5 or 6 leaves isAllow false and ends in 7.
            isAllow = AccessState.allowed;
        }
        if (!isAllow) {
            LogUtil.d(StringDecoder.decode(new byte[]{}, 150),
                    StringDecoder.decode(new byte[]{}, 144));
            return 7;
        }
        // The allowed flag is consumed: with status 5 and allowed true, this call returns 5, and a
        // repeat call with nothing else changed returns 7.
        AccessState.allowed = false;

        LogUtil.d(StringDecoder2.decode(new byte[]{}, 186), AccessState.status == 5 ?
                StringDecoder.decode(new byte[]{}, 90) : StringDecoder2.decode(new byte[]{}, 155));


        return AccessState.status;
    }

}
