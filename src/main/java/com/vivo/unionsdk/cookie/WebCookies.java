/*
 * Reads and writes WebView cookies for whitelisted URLs through Android's CookieManager, turning
 * account, order and device details into cookie name/value pairs. refreshCookies reads the
 * existing cookie header and picks out two named values. It passes them to buildCookieParams,
 * which adds device ids, a product name, an elapsed-time stamp and a signature from UrlSigner, and
 * hands the map to writeCookies. addDeviceCookies calls refreshCookies first and builds the signed
 * set itself only when that call returns false, then adds OS, package, version and channel fields.
 * parseAccountCookie and parseOrderCookie work in the other direction: they read the cookie header
 * into a map with readCookieMap and copy chosen entries into account objects.
 */
package com.vivo.unionsdk.cookie;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.ResourceLookup;
import com.vivo.unionsdk.cache.OaidIdInfo;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.pay.Account;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

public class WebCookies {

    /**
     * 读取url已有的Cookie并重新写入签名参数
     */
    public static boolean refreshCookies (Context context, String url) {
        // A missing context or a URL that is not whitelisted returns false here, before any cookie
        // is read or written.
        if (context == null || !UrlChecker.isWhitelistedUrl(url)) {
            return false;
        }
        // getCookie returns every cookie for the URL as one header string; a null or empty header
        // means there is nothing to rebuild, so the method reports false.
        String strCookies = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(strCookies)) {
            return false;
        }
        String[] cookies = strCookies.split(StringDecoder.decode(new byte[]{}, 93));
        String accountCookie = "";
        String orderCookie = "";
        for (String cookie : cookies) {
            if (TextUtils.isEmpty(cookie)) {
				continue;
			}
             String[] keyValue = cookie.split(StringDecoder2.decode(new byte[]{}, 132));
            // Pieces that are empty or do not split into exactly two parts are skipped, so a value
            // that contains the separator is dropped; if a name appears twice, the later value
            // wins.
            if (keyValue.length != 2) {
				continue;
			}
            // Only two cookie names are kept, and both default to the empty string when absent;
            // that empty string still goes into buildCookieParams, unlike the null that
            // addDeviceCookies passes.
            if (TextUtils.equals(keyValue[0].trim(), StringDecoder.decode(new byte[]{}, 134))) {
                accountCookie = keyValue[1];
			} else if (TextUtils.equals(keyValue[0].trim(), StringDecoder2.decode(new byte[]{}, 185))) {
				orderCookie = keyValue[1];
			}
        }
		// When the URL contains a decoded marker, the rebuilt cookies are written to a fixed
		// decoded URL instead of the one passed in.
		if (url.contains(StringDecoder.decode(new byte[]{}, 185))) {
			url = StringDecoder.decode(new byte[]{}, 120);
		}
        // Returns true even if writeCookies writes nothing; the result only says that a cookie
        // header existed and was rebuilt.
        writeCookies(url, buildCookieParams(context, accountCookie, orderCookie));
        return true;
    }

    /**
     * 向Cookie中写入设备信息
     */
    public static void addDeviceCookies(Context context, String url) {
        if (context == null || !UrlChecker.isWhitelistedUrl(url)) {
            return;
        }
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // A successful refresh has already written the signed set, so paramMap stays empty and
        // only the fields below are added; otherwise buildCookieParams is called with null account
        // and order values to write the full set.
        boolean refreshCookies = !refreshCookies(context, url);
        if (refreshCookies) {
            //若无法刷新，则全部重新写
            paramMap = buildCookieParams(context, null, null);
        }
        String androidVersion = String.valueOf(Build.VERSION.SDK_INT);
        paramMap.put(StringDecoder2.decode(new byte[]{}, 80), androidVersion);
        String androidVersionName = Build.VERSION.RELEASE;
        paramMap.put(StringDecoder2.decode(new byte[]{}, 1), androidVersionName);
        String pkg = context.getPackageName();
        paramMap.put(StringDecoder.decode(new byte[]{}, 175), pkg);
        // A query value is copied only when the URL contains a decoded marker and UrlHelpers
        // returns a non-null map that holds the checked key.
        if (!TextUtils.isEmpty(url) && url.contains(StringDecoder.decode(new byte[]{}, 146))) {
            Map<String, String> maps = UrlHelpers.getUriQueryMap(url);
            if (maps != null && maps.containsKey(StringDecoder2.decode(new byte[]{}, 81))) {
                String queryValue = maps.get(StringDecoder.decode(new byte[]{}, 102));
                paramMap.put(StringDecoder2.decode(new byte[]{}, 72), queryValue);
            }
        }
        String zero = String.valueOf(0);
        paramMap.put(StringDecoder.decode(new byte[]{}, 134), zero);
        String versionCode = Helpers.formatPackageVersion(context);
        paramMap.put(StringDecoder.decode(new byte[]{}, 161), versionCode);
        ChannelInfoManager channelInfoManager = ChannelInfoManager.getInstance();
        String channelId = channelInfoManager.getChannelId();
        paramMap.put(StringDecoder2.decode(new byte[]{}, 104), channelId);
        // One of two decoded strings is chosen, depending on the result of Helpers' device check.
        String vivoFlag = Helpers.isVivoMobile() ? StringDecoder2.decode(new byte[]{}, 163) : StringDecoder2.decode(new byte[]{}, 69);
        paramMap.put(StringDecoder.decode(new byte[]{}, 194), vivoFlag);
        paramMap.put(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 100));
        // Every entry goes to a fixed decoded URL rather than to url, one setCookie call per
        // entry.
        writeCookies(StringDecoder2.decode(new byte[]{}, 65), paramMap);
    }

    public static Account parseAccountCookie(String url) {
        // Missing cookies give null fields, because readCookieMap returns an empty map and get
        // yields null; an Account is built in every case.
        Map<String, String> cookies = readCookieMap(url);
        String openId = cookies.get(StringDecoder2.decode(new byte[]{}, 97));
        String token = cookies.get(StringDecoder.decode(new byte[]{}, 50));
        String vaid = cookies.get(StringDecoder2.decode(new byte[]{}, 192));
        Account account = new Account(openId, token, vaid);
        return account;
    }

    public static AccountRecord parseOrderCookie(String url) {
        Map<String, String> cookies = readCookieMap(url);
        String accountName = cookies.get(StringDecoder2.decode(new byte[]{}, 124));
        String picture = cookies.get(StringDecoder.decode(new byte[]{}, 88));
        String openId = cookies.get(StringDecoder.decode(new byte[]{}, 18));
        String email = cookies.get(StringDecoder2.decode(new byte[]{}, 11));
        String userId = cookies.get(StringDecoder.decode(new byte[]{}, 189));
        LOG.d(StringDecoder.decode(new byte[]{}, 154), StringDecoder2.decode(new byte[]{}, 44) + openId + StringDecoder.decode(new byte[]{}, 227) + picture + StringDecoder2.decode(new byte[]{}, 113) + email + StringDecoder.decode(new byte[]{}, 160) + accountName);
        AccountRecord account = new AccountRecord();
        account.setEmail(email);
        account.setOpenId(openId);
        account.setPicture(picture);
        account.setAccountName(accountName);
        // userId is set only when it differs from openId; TextUtils.equals treats two nulls as
        // equal, so when both are missing the user id stays unset.
        if (!TextUtils.equals(userId, openId)) {
            account.setUserId(userId);
        }
        return account;
    }

    /**
     * Order matters: device ids, product name, order, account and timestamp are all in the map
     * before UrlSigner.buildSignedQuery reads it, so the signature covers them, and the signature
     * is put last. Each value passes through ResourceLookup.lookup before it is stored.
     */
    private static HashMap<String, String> buildCookieParams(Context context, String account, String order) {
        HashMap<String, String> params = new HashMap<String, String>();
        addDeviceIds(params, context);
        String deviceInfoSz = ResourceLookup.lookup(Device.getProductName());
        params.put(StringDecoder.decode(new byte[]{}, 87), deviceInfoSz);
        String orderSz = ResourceLookup.lookup(order);
        params.put(StringDecoder2.decode(new byte[]{}, 166), orderSz);
        String accountSz = ResourceLookup.lookup(account);
        params.put(StringDecoder2.decode(new byte[]{}, 128), accountSz);
        // elapsedRealtime counts milliseconds since boot, not wall-clock time; for example, one
        // hour after boot it gives 3600000 before lookup.
        String ts = ResourceLookup.lookup(String.valueOf(SystemClock.elapsedRealtime()));
        params.put(StringDecoder.decode(new byte[]{}, 35), ts);
        String sign = UrlSigner.buildSignedQuery(context, params);
        params.put(StringDecoder2.decode(new byte[]{}, 113), sign);
        return params;
    }

    /**
     * Unlike refreshCookies, every well-formed name/value pair is kept; names are trimmed but
     * values are kept as read, so any leading space stays.
     */
    private static Map<String, String> readCookieMap(String url) {
        final String cookies = CookieManager.getInstance().getCookie(url);
        Map<String, String> cookieMap = new HashMap<String, String>();
        if (TextUtils.isEmpty(cookies)) {
            return cookieMap;
        }
        for (String cookie : cookies.split(StringDecoder.decode(new byte[]{}, 83))) {
            if (TextUtils.isEmpty(cookie)) {
                continue;
            }
            String[] keyValue = cookie.split(StringDecoder.decode(new byte[]{}, 161));
            if (keyValue.length != 2) {
                continue;
            }
            cookieMap.put(keyValue[0].trim(), keyValue[1]);
        }
        return cookieMap;
    }

    private static void addDeviceIds(HashMap<String, String> paramMap, Context context) {
        // The IdInfo lookup runs only on API 28 and above; on older versions no oaid or vaid
        // entries are added at all.
        if (Build.VERSION.SDK_INT >= 28) {
            IdInfo deviceAvalidIds = Device.getDeviceAvalidIds(context);
            if (deviceAvalidIds != null) {
                // Only an OaidIdInfo supplies an oaid; any other IdInfo type gets an empty value
                // under a separately decoded key.
                if (deviceAvalidIds instanceof OaidIdInfo) {
                    String oaid = ((OaidIdInfo) deviceAvalidIds).getOaid();
                    oaid = ResourceLookup.lookup(oaid);
                    paramMap.put(StringDecoder.decode(new byte[]{}, 46), oaid);
                } else {
                    paramMap.put(StringDecoder.decode(new byte[]{}, 64), "");
                }
                String vaid = deviceAvalidIds.getVaid();
                vaid = ResourceLookup.lookup(vaid);
                paramMap.put(StringDecoder.decode(new byte[]{}, 105), vaid);
            } else {
                paramMap.put(StringDecoder.decode(new byte[]{}, 55), "");
                paramMap.put(StringDecoder.decode(new byte[]{}, 154), "");
            }
        }
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean fetchDeviceIds = preferences.getBoolean(StringDecoder.decode(new byte[]{}, 24), false);
            // The IMEI is added only when a boolean in the default SharedPreferences is true
            // (false when unset) and the API level is below 29.
            if (fetchDeviceIds && Build.VERSION.SDK_INT < 29) {
                String imei = Device.getImei(context);
                imei = ResourceLookup.lookup(imei);
                paramMap.put(StringDecoder.decode(new byte[]{}, 28), imei);
            }
        }
    }

    private static void writeCookies(String url, Map<String, String> params) {
        // A null URL, a null map or an empty map writes nothing.
        if (url == null || params == null || params.size() <= 0) {
            return;
        }
        final CookieManager cookieManager = CookieManager.getInstance();
        // Cookie acceptance is switched on before writing, and each entry becomes its own
        // setCookie call, with a decoded separator and a decoded suffix around the value.
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            String value = param.getValue();
            cookieManager.setCookie(url, key + StringDecoder.decode(new byte[]{}, 225) + value + StringDecoder.decode(new byte[]{}, 104));
        }
    }

    /**
     * 清除所有Cookie
     */
    @TargetApi(21)
    public static void clearAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback means no completion notice is delivered; flush then pushes the in-memory
        // cookie store to persistent storage. The annotation marks the API 21 level these calls
        // need.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public static String getCookie2(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }
}
