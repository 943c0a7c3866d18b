/*
 * Builds statistics events as string maps and forwards them to StatsReporter.reportEvent, filling
 * in the caller's package, app type and cached account ids. reportEvent turns an event name and
 * varargs into numbered parameters and sends them through sendReport. The sendReportWith… methods
 * pass their arguments straight on, and most of them set the final flag to true. reportPayInfo
 * posts payment fields through DataLoader; when the response or failure arrives it calls
 * reportAppState, which reports app version, a success flag, a detail string and the connection
 * type.
 */
package com.vivo.unionsdk.report;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.ResourceLookup;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.login.SdkController;
import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计上报工具类
 *
 */
public class StatReporter {
    public static void reportAppState(Context context, boolean z, String str) {
        collectAndReportAppState(context, z, str);
    }

    private static void collectAndReportAppState(final Context context, boolean z, String str) {
        String str2 = StringDecoder2.decode(new byte[]{}, 212);
        // Any exception is swallowed, for example the one a null context raises at getPackageName,
        // so a state report never throws back into the pay callbacks.
        try {
            // Four positional values, which reportEvent numbers 1 to 4 in this order: version
            // name, success flag, detail, connection type.
            String[] strArr = new String[4];
            strArr[0] = Helpers.getAppVersionName(context, context.getPackageName());
            strArr[1] = z ? StringDecoder2.decode(new byte[]{}, 239) : StringDecoder2.decode(new byte[]{}, 212);
            strArr[2] = str;
            strArr[3] = NetworkUnit.getConnectionType(context);
            reportEvent(context, str2, strArr);
        } catch (Exception e) {
        }
    }

    public static void clearCookies(Context context) {
        // Calls StatsReporter.getInstance with the context and discards the result; no other call
        // is made.
        StatsReporter.getInstance(context);
    }

    // 空实现
    public static void reportNothing(Context context, String str) {
    }

    /**
     * 上报事件
     *
     * @param event    事件
     * @param arrParam 参数
     */
    public static void reportEvent(Context context, String event, String... arrParam) {
        // An empty event name or a null context drops the event without any report.
        if (TextUtils.isEmpty(event) || context == null) {
            return;
        }
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put(StringDecoder.decode(new byte[]{}, 14), event);
        // Keys are a decoded prefix plus a 1-based index; for example, three arguments give
        // suffixes 1, 2 and 3, mapped to arrParam[0] through arrParam[2]. A null argument is
        // stored as a null value.
        for (int i = 1; i <= arrParam.length; i++) {
            paramMap.put(StringDecoder.decode(new byte[]{}, 222) + i, arrParam[i - 1]);
        }
        sendReport(paramMap, context);
    }

    /**
     * 发送统计信息数据
     */
    public static void sendReport(HashMap<String, String> paramMap, Context context) {
        String packageName = context.getPackageName();
        String id = null;
        String callingUid = null;
        // Both ids come from the account cached for this package; when none is cached, both are
        // passed on as null.
        AccountRecord accountForPackage = AccountCache.getInstance().getAccountForPackage(packageName);
        if (accountForPackage != null) {
            id = accountForPackage.getPreferredId();
            callingUid = accountForPackage.getOpenId();
        }
        // The preferred id and the openId fill the last two string slots, and the flag is always
        // true on this path.
        sendReportWithCodeFlag(paramMap, context, SdkController.getAppTypeOf(context, packageName), packageName, id, callingUid, true);
    }

    public static void sendReportWithVersion(HashMap<String, String> paramMap, Context context, int i, String str, String str2) {
        sendReportWithFlag(paramMap, context, i, str, str2, true);
    }

    public static void sendReportWithCode(HashMap<String, String> paramMap, Context context, int i, String str, String str2, String str3) {
        sendReportWithCodeFlag(paramMap, context, i, str, str2, str3, true);
    }

    public static void sendReportWithCodeFlag(HashMap<String, String> paramMap, Context context, int i, String str, String str2, String str3, boolean z) {
        // Every sending variant ends here in StatsReporter.reportEvent; sendReportWithFlag passes
        // null in place of the third string.
        StatsReporter.reportEvent(paramMap, context, i, str, str2, str3, z);
    }


    public static void sendReportWithFlag(HashMap<String, String> paramMap, Context context, int i, String str, String str2, boolean z) {
        StatsReporter.reportEvent(paramMap, context, i, str, str2, null, z);
    }

    public static void reportPayInfo(final Context context, VivoPayInfo vivoPayInfo) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // Device ids are added by StatsReporter first, followed by the product name, a fixed
        // decoded value, the app id and the channel id.
        StatsReporter.addDeviceIds(paramMap, context);
        String productId = Device.getProductName();
        paramMap.put(StringDecoder2.decode(new byte[]{}, 145), productId);
        paramMap.put(StringDecoder.decode(new byte[]{}, 88), StringDecoder2.decode(new byte[]{}, 4));
        String appId = vivoPayInfo.getAppId();
        paramMap.put(StringDecoder.decode(new byte[]{}, 47), appId);
        // Transaction and order numbers are added only when non-empty, so their keys are absent
        // from the request rather than blank.
        if (!TextUtils.isEmpty(vivoPayInfo.getTransNo())) {
            String transNo = vivoPayInfo.getTransNo();
            paramMap.put(StringDecoder2.decode(new byte[]{}, 70), transNo);
        }
        if (!TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())) {
            String orderNo = vivoPayInfo.getCpOrderNo();
            paramMap.put(StringDecoder.decode(new byte[]{}, 219), orderNo);
        }
        String channelId = ChannelInfoManager.getInstance().getChannelId();
        paramMap.put(StringDecoder.decode(new byte[]{}, 222), channelId);
        paramMap.put(StringDecoder.decode(new byte[]{}, 86), StringDecoder2.decode(new byte[]{}, 120));

        // The request is asynchronous; its outcome arrives in the callback below, and each outcome
        // becomes one app-state report.
        DataLoader.load(ResourceLookup.url, paramMap, new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(LoadedData paramLoadedData) {
                // Only a parsed code of 200 counts as success and reports the channel id. Any
                // other code reports failure with the response data, and a null parse result
                // reports failure with an empty string.
                if (paramLoadedData != null && paramLoadedData.getCode() == 200) {
                    StatReporter.reportAppState(context, true, ChannelInfoManager.getInstance().getChannelId());
                } else {
                    reportAppState(context, false, paramLoadedData == null ? "" : (String) paramLoadedData.getData());
                }
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                // The load error's message becomes the detail string of a failed app-state report.
                reportAppState(context, false, error.getMessage());
            }
        }, new DataParser() {
            @Override
            public LoadedData parseData(JSONObject json) throws JSONException {
                // A null body returns null, which the success callback treats as failure with an
                // empty detail; data and code are set only when their keys are present.
                if (json != null) {
                    LoadedData loadedData = new LoadedData();
                    if (json.has(StringDecoder2.decode(new byte[]{}, 127))) {
                        String data = json.getString(StringDecoder.decode(new byte[]{}, 81));
                        loadedData.setData(data);
                    }
                    if (json.has(StringDecoder2.decode(new byte[]{}, 200))) {
                        int code = json.getInt(StringDecoder2.decode(new byte[]{}, 174));
                        loadedData.setCode(code);
                    }
                    return loadedData;
                }
                return null;
            }
        });
    }

}
