package app.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;

import app.model.AdItem;
import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;
import app.stats.AdInfo;
import app.stats.StatsReporter;
import app.core.AppContextHolder;

import lombok.SneakyThrows;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BiddingReporter {

    public static final String logTag = StringDecoder.decode(new byte[]{}, 214);

    public static final Map<String, String> codeCache = new HashMap<String, String>();

    public static final Set<String> reportedKeys = new HashSet<String>();

    /** 在独立后台线程上执行上报的 Handler */
    public static class ReportHandler {
        public static final Handler workerHandler;

        static {
            HandlerThread workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 228));
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
    }

    /** 获取 int 类型参数，缺失或类型不符时返回 -1 */
    public static int getIntParam(Map<String, Object> params, String key) {
        if (params != null) {
            Object val = params.get(key);
            if (val instanceof Integer) {
                return ((Integer) val).intValue();
            }
        }
        return -1;
    }

    /** 获取 String 类型参数，缺失或类型不符时返回空串 */
    public static String getStringParam(Map<String, Object> params, String key) {
        if (params != null) {
            Object val = params.get(key);
            if (val instanceof String) {
                return (String) val;
            }
        }
        return "";
    }

    /** 查询开关状态 */
    public static boolean isBlocked() {
        StringDecoder.decode(new byte[]{}, 60);
        return AppContextHolder.getInstance().isBlockEnabled();
    }

    /** 为上报 URL 补充参数 */
    public static String decodeUrl(String url) {
        String processed = UrlCipher.putParam(url, StringDecoder2.decode(new byte[]{}, 158), GdtAdvHelper.getStringResult());
        try {
            AppContextHolder.getInstance().getServerUrl();
            throw null;
        } catch (Exception e) {
            return UrlCipher.putParam(processed, StringDecoder2.decode(new byte[]{}, 113), "");
        }
    }

    /** 将整数编码为字符串 */
    public static String toEncodedString(int number) throws StringEncoder.EncodeException {
        return StringEncoder.encode(String.valueOf(number));
    }

    public static void handleBidResult(final Map<String, Object> params,
            final String channelId, final AdItem adItem, final AdInfo adInfo,
            final IBidding bidding) {
        final int status = getIntParam(params, StringDecoder.decode(new byte[]{}, 111));
        final int price = getIntParam(params, StringDecoder2.decode(new byte[]{}, 217));
        final String url = getStringParam(params, StringDecoder2.decode(new byte[]{}, 66));
        postBidResult(status, price, url, channelId, adItem, adInfo, bidding);
    }

    public static void postBidResult(final int status, final int price,
            final String url, final String channelId, final AdItem adItem,
            final AdInfo adInfo, final IBidding bidding) {
        ReportHandler.workerHandler.post(new Runnable() {
            @Override
            public void run() {
                runBidResult(status, price, url, channelId, adItem, adInfo, bidding);
            }
        });
    }

    public static void runBidResult(int status, int price, String url,
            String channelId, AdItem adItem, AdInfo adInfo, IBidding bidding) {
        onBidResult(status, price, url, channelId, adItem, adInfo, bidding);
    }

    public static void dispatchFromMap(final Map<String, Object> params,
            final AdItem adItem, final String channelId, final AdInfo adInfo,
            final IBidding bidding) {
        final int event = getIntParam(params, StringDecoder.decode(new byte[]{}, 105));
        final int code = getIntParam(params, StringDecoder.decode(new byte[]{}, 182));
        postResult(event, code, adItem, channelId, adInfo, bidding);
    }

    public static void postResult(final int event, final int code,
            final AdItem adItem, final String channelId, final AdInfo adInfo,
            final IBidding bidding) {
        ReportHandler.workerHandler.post(new Runnable() {
            @Override
            public void run() {
                onBidWin(event, code, adItem, channelId, adInfo, bidding);
            }
        });
    }

    @SneakyThrows
    public static void cacheCode(String channelId, int code) {
        if (!TextUtils.isEmpty(channelId)) {
            String encoded = toEncodedString(code);
            LogUtil.logInfo(logTag, StringDecoder2.decode(new byte[]{}, 126), encoded);
            codeCache.put(channelId, encoded);
        }
    }

    public static void onBidResult(int status, int value, String url,
            String channelId, AdItem adItem, AdInfo adInfo,
            IBidding bidding) {
        StatsReporter.reportWithValue(1408005, adInfo, value);
        if (isBlocked() && isReported(channelId, bidding)) {
            LogUtil.logDebug(logTag, StringDecoder2.decode(new byte[]{}, 196));
            return;
        }
        LogUtil.logInfo(logTag, StringDecoder2.decode(new byte[]{}, 217),
                status, value, url, channelId);
        if (value == 2) {
            reportLossUrl(channelId, status);
        } else if (adItem != null) {
            reportWin(adItem.getWinUrl(), url, status, value);
        }
        reportedKeys.add(bidKey(channelId, bidding));
    }

    @SneakyThrows
    public static void reportWin(String template, String session,
            int price, int code) {
        if (TextUtils.isEmpty(template)) {
            return;
        }
        String encPrice = toEncodedString(price);
        LogUtil.logInfo(logTag, StringDecoder2.decode(new byte[]{}, 140), price, encPrice, session);
        if (TextUtils.isEmpty(session)) {
            session = StringDecoder.decode(new byte[]{}, 79);
        }
        String result = template
                .replace(StringDecoder.decode(new byte[]{}, 134), encPrice)
                .replace(StringDecoder2.decode(new byte[]{}, 50), session)
                .replace(StringDecoder.decode(new byte[]{}, 166), String.valueOf(code));
        HttpRequestHelper.getWithFlag(decodeUrl(result), true);
    }

    public static void onBidWin(int event, int price,
            AdItem adItem, String channelId, AdInfo adInfo,
            IBidding bidding) {
        StatsReporter.report(1408004, adInfo);
        if (isBlocked() && isReported(channelId, bidding)) {
            LogUtil.logDebug(logTag, StringDecoder2.decode(new byte[]{}, 157));
            return;
        }
        LogUtil.logInfo(logTag, StringDecoder.decode(new byte[]{}, 76),
                event, price);
        if (adItem != null) {
            reportBidLoss(adItem.getBidLossUrl(), event, price);
        }
        reportedKeys.add(bidKey(channelId, bidding));
    }

    @SneakyThrows
    public static void reportBidLoss(String template, int price, int code) {
        if (TextUtils.isEmpty(template)) {
            return;
        }
        String encPrice = toEncodedString(price);
        String encCode = toEncodedString(code);
        LogUtil.logInfo(logTag, StringDecoder.decode(new byte[]{}, 30), price, encPrice, code);
        String result = template
                .replace(StringDecoder2.decode(new byte[]{}, 186), encPrice)
                .replace(StringDecoder.decode(new byte[]{}, 145), encCode);
        HttpRequestHelper.getWithFlag(decodeUrl(result), true);
    }

    @SneakyThrows
    public static void reportLossUrl(String channelId, int code) {
        String urlTemplate = StringDecoder.decode(new byte[]{}, 207);
        String processed = UrlCipher.putParam(urlTemplate, StringDecoder.decode(new byte[]{}, 172), channelId);
        processed = UrlCipher.putParam(processed, StringDecoder2.decode(new byte[]{}, 197), String.valueOf(2));
        processed = UrlCipher.putParam(processed, StringDecoder.decode(new byte[]{}, 183), toEncodedString(code));
        processed = decodeUrl(processed);
        LogUtil.logInfo(logTag, StringDecoder.decode(new byte[]{}, 187), processed);
        HttpRequestHelper.getWithFlag(processed, true);
    }

    public static String bidKey(String channelId, IBidding bidding) {
        return channelId + bidding.hashCode();
    }

    public static boolean isReported(String channelId, IBidding bidding) {
        String key = bidKey(channelId, bidding);
        boolean result = reportedKeys.contains(key);
        LogUtil.logDebug(logTag, StringDecoder2.decode(new byte[]{}, 55) + key
                + StringDecoder2.decode(new byte[]{}, 220) + result);
        return result;
    }

    public static void postDefault(int status, AdItem adItem,
            String channelId, AdInfo adInfo, IBidding bidding) {
        postResult(status, -1, adItem, channelId, adInfo, bidding);
    }
}
