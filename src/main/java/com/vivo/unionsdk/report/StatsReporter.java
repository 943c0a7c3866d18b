/*
 * Builds and sends statistics reports. reportEvent fills a parameter map with common fields
 * (device model, a persistent UUID, time values, app and platform versions, account identifiers
 * and an optional channel id), then adds device identifiers and hands the map to DataLoader.load
 * with one of two endpoint strings chosen by the type. A lazily created singleton holds the
 * application context, a cached UUID and a Handler bound to its own background thread.
 * addDeviceIds is public and can also be called on its own. It checks a marker value already in
 * the map before adding VAID, OAID and, under a preference flag, IMEI.
 */
package com.vivo.unionsdk.report;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientProvider;
import com.vivo.unionsdk.cache.OaidIdInfo;
import com.vivo.unionsdk.cache.PrefsStore;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.login.ConfigManager;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class StatsReporter {
    private static StatsReporter instance;
    /**
     * Built once at class load by an instance initializer. addDeviceIds adds no identifiers when
     * the map's checked value is one of these strings.
     */
    private static final List<String> skipValues = new ArrayList<String>() {
        {
            add(StringDecoder.decode(new byte[0], 161));
            add(StringDecoder2.decodeAndDecrypt(new byte[0], 129));
            add(StringDecoder.decode(new byte[0], 209));
            add(StringDecoder.decode(new byte[0], 216));
            add(StringDecoder.decode(new byte[0], 70));
            add(StringDecoder.decode(new byte[0], 181));
            add(StringDecoder.decode(new byte[0], 27));
            add(StringDecoder2.decodeAndDecrypt(new byte[0], 87));
            add(StringDecoder2.decodeAndDecrypt(new byte[0], 50));
            add(StringDecoder2.decodeAndDecrypt(new byte[0], 42));
            add(StringDecoder.decode(new byte[0], 35));
            add(StringDecoder.decode(new byte[0], 190));
        }
    };
    /**
     * Filled lazily by getUuid; an empty value means it has not been loaded or created yet.
     */
    private String cachedUuid;
    private Context context;
    private Handler handler;

    /**
     * Starts a dedicated HandlerThread so the handler runs work off the caller's thread; nothing
     * in this class quits that looper.
     */
    private StatsReporter(Context context2) {
        this.context = context2;
        HandlerThread thread = new HandlerThread(StringDecoder2.decodeAndDecrypt(new byte[0], 135));
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * Only the first call's context is used, reduced to its application context so no Activity is
     * retained; later contexts are ignored, and a null context on the first call throws from
     * getApplicationContext.
     */
    public static synchronized StatsReporter getInstance(Context context2) {
        StatsReporter statsReporter;
        synchronized (StatsReporter.class) {
            if (instance == null) {
                instance = new StatsReporter(context2.getApplicationContext());
            }
            statsReporter = instance;
        }
        return statsReporter;
    }

    /**
     * Exposes the background handler; this class posts nothing to it itself.
     */
    public Handler getHandler() {
        return this.handler;
    }

    /**
     * The caller's map is filled in place, and null is replaced by a fresh map. Type 0 selects the
     * first endpoint string and any other value selects the second. The two null arguments mean no
     * response handling happens here.
     */
    public static void reportEvent(HashMap<String, String> params, Context context2, int type, String pkgName, String account, String openId, boolean withChannel) {
        if (params == null) {
            params = new HashMap<>();
        }
        addCommonParams(params, context2, type, pkgName, account, openId, withChannel);
        DataLoader.load(type == 0 ? StringDecoder.decode(new byte[0], 41) : StringDecoder.decode(new byte[0], 162), params, null, null);
    }

    /**
     * Lookup order is memory first, then ChannelPrefs, and a random UUID is generated and saved
     * only when both are empty, so the value stays the same across launches once stored.
     */
    public String getUuid() {
        if (TextUtils.isEmpty(this.cachedUuid)) {
            this.cachedUuid = ChannelPrefs.getInstance(this.context).loadUuid();
            if (TextUtils.isEmpty(this.cachedUuid)) {
                this.cachedUuid = UUID.randomUUID().toString();
                ChannelPrefs.getInstance(this.context).saveUuid(this.cachedUuid);
            }
        }
        return this.cachedUuid;
    }

    /**
     * Resolves two account values. With an empty account, a record for pkgName supplies its
     * preferred id for both; without a record, the current account and openId are used. A
     * non-empty account is used with openId as given.
     */
    private static void addCommonParams(HashMap<String, String> params, Context context2, int type, String pkgName, String account, String openId, boolean withChannel) {
        HashMap<String, String> map;
        String account2;
        String account3;
        if (params == null) {
            map = new HashMap<>();
        } else {
            map = params;
        }
        if (TextUtils.isEmpty(account)) {
            AccountRecord accountRecord = AccountCache.getInstance().getAccountForPackage(pkgName);
            if (accountRecord != null) {
                account2 = accountRecord.getPreferredId();
                account3 = accountRecord.getPreferredId();
            } else {
                account2 = AccountCache.getInstance().getCurrentAccount();
                account3 = openId;
            }
        } else {
            account2 = account;
            account3 = openId;
        }
        String model = Device.getProductName();
        map.put(StringDecoder.decode(new byte[0], 40), model);
        // May create the singleton here if no report has been sent before.
        String uuid = getInstance(context2).getUuid();
        map.put(StringDecoder.decode(new byte[0], 216), uuid);
        String timestamp = String.valueOf(System.currentTimeMillis());
        map.put(StringDecoder2.decodeAndDecrypt(new byte[0], 190), timestamp);
        String time_key = StringDecoder.decode(new byte[0], 15);
        // If building the date string throws, the failure is only logged and the report goes on
        // without that field.
        try {
            map.put(time_key, String.valueOf(new Date(System.currentTimeMillis())));
        } catch (Throwable e) {
            LOG.i(StringDecoder.decode(new byte[0], 218), e.toString());
        }
        String formatStr = Helpers.formatPackageVersion(context2);
        map.put(StringDecoder2.decodeAndDecrypt(new byte[0], 190), formatStr);
        String type_str = String.valueOf(type);
        map.put(StringDecoder2.decodeAndDecrypt(new byte[0], 53), type_str);
        map.put(StringDecoder.decode(new byte[0], 26), pkgName);
        // Overwrites the product name stored under the same key above
        String productOverride = StringDecoder.decode(new byte[0], 18);
        map.put(StringDecoder.decode(new byte[0], 40), productOverride);
        map.put(StringDecoder.decode(new byte[0], 68), account2);
        map.put(StringDecoder2.decodeAndDecrypt(new byte[0], 22), account3);
        // The version code of a fixed package is reported only while ConfigManager is enabled; the
        // empty-string concatenation turns the number into text.
        if (ConfigManager.getInstance().isEnabled()) {
            String packageName = StringDecoder2.decodeAndDecrypt(new byte[0], 130);
            map.put(StringDecoder2.decodeAndDecrypt(new byte[0], 84), "" + Helpers.getAppVersionCode(context2, packageName));
        }
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        map.put(StringDecoder.decode(new byte[0], 106), sdkVersion);
        // Value is a fixed prefix followed by the dynamic client's version name.
        String dClientVersion = StringDecoder.decode(new byte[0], 178) + DynamicClientProvider.getInstance().getVersionName();
        map.put(StringDecoder2.decodeAndDecrypt(new byte[0], 167), dClientVersion);
        if (withChannel) {
            String clientId = ChannelInfoManager.getInstance().getChannelId();
            map.put(StringDecoder.decode(new byte[0], 1), clientId);
        }
        // Runs last, so the keys it reads can come from the caller's params as well as from the
        // fields set above.
        addDeviceIds(map, context2);
    }


    /**
     * Three outcomes. If the checked value is in skipValues, it logs and adds nothing. If it
     * equals one of two specific values and no override value is present, it logs and adds
     * nothing. Otherwise it adds identifiers. Example: an empty checked value passes both checks
     * and reaches the identifier step.
     */
    public static void addDeviceIds(HashMap<String, String> params, Context context2) {
        String checkedValue = params.get(StringDecoder.decode(new byte[0], 111));
        if (TextUtils.isEmpty(checkedValue) || !skipValues.contains(checkedValue)) {
            String overrideValue = params.get(StringDecoder.decode(new byte[0], 238));
            // Continues when the checked value matches neither of the two strings, or when the
            // override key holds a non-empty value regardless of the match.
            if (!TextUtils.equals(checkedValue, StringDecoder.decode(new byte[0], 185)) && !TextUtils.equals(checkedValue, StringDecoder.decode(new byte[0], 248)) || !TextUtils.isEmpty(overrideValue)) {
                // VAID and OAID are gathered only on API 28 and above; older releases skip
                // straight to the IMEI check.
                if (Build.VERSION.SDK_INT >= 28) {
                    IdInfo idInfo = Device.getDeviceAvalidIds(context2);
                    if (idInfo != null) {
                        String vaid = idInfo.getVaid();
                        params.put(StringDecoder2.decodeAndDecrypt(new byte[0], 16), vaid);
                        String oaid = "";
                        // OAID comes only from an OaidIdInfo; an empty result falls back to a
                        // stored value, whose default is an empty string.
                        if (idInfo instanceof OaidIdInfo) {
                            oaid = ((OaidIdInfo) idInfo).getOaid();
                        }
                        if (TextUtils.isEmpty(oaid)) {
                            oaid = new PrefsStore(context2).getString(StringDecoder2.decodeAndDecrypt(new byte[0], 105), "");
                        }
                        params.put(StringDecoder.decode(new byte[0], 210), oaid);
                    } else {
                        // Without id info, two fields are still sent as empty strings.
                        params.put(StringDecoder2.decodeAndDecrypt(new byte[0], 61), "");
                        params.put(StringDecoder2.decodeAndDecrypt(new byte[0], 19), "");
                    }
                }
                // IMEI is added only when the context is non-null, the default preferences flag is
                // true, and the device runs below API 29; both branches then return.
                if (context2 != null && PreferenceManager.getDefaultSharedPreferences(context2).getBoolean(StringDecoder2.decodeAndDecrypt(new byte[0], 23), false) && Build.VERSION.SDK_INT < 29) {
                    String imei = Device.getImei(context2);
                    params.put(StringDecoder.decode(new byte[0], 239), imei);
                    return;
                }
                return;
            }
            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[0], 29), StringDecoder2.decodeAndDecrypt(new byte[0], 103));
            return;
        }
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[0], 89), StringDecoder2.decodeAndDecrypt(new byte[0], 238));
    }
}
