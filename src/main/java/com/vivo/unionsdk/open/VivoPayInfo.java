/*
 * Collects a payment request through Builder, can convert its amount from fen to yuan, and
 * flattens it into a string map for the pay call. The game sets the order fields through the
 * builder. uid, token, extUid and the withhold and push flags are set on the built object.
 * transNo, accessOpenid and cpAgreementNo have no setter here, so in this class they stay null and
 * are sent as null values.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A payment the game asks for. The amount is in fen (1/100 yuan), as a decimal integer text.
 */
public class VivoPayInfo {
    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String vivoSignature;
    private String extUid;
    private String notifyUrl;
    private String expireTime;
    private String extInfo;
    private String transNo;
    private String accessOpenid;
    private String cpAgreementNo;
    private String uid;
    private String token;
    /**
     * Read through isWithHoldPay; it is not put into toMapParams.
     */
    private boolean withHoldPay;
    private boolean pushBySdk;
    /**
     * Extra request params added by appendExtParams. getExtraMap returns this same map, so callers
     * can change it directly.
     */
    private final HashMap<String, String> extraMap = new HashMap<String, String>();

    public static class Builder {
        /**
         * A single instance shared by every builder call; build returns it without copying.
         */
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            info.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setExpireTime(String expireTime) {
            info.expireTime = expireTime;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            info.extInfo = extInfo;
            return this;
        }

        public Builder appendExtParams(String key, String value) {
            info.extraMap.put(key, value);
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getExtUid() {
        return extUid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getAccessOpenid() {
        return accessOpenid;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isWithHoldPay() {
        return withHoldPay;
    }

    public void setWithHoldPay(boolean withHoldPay) {
        this.withHoldPay = withHoldPay;
    }

    public void setPushBySdk(boolean pushBySdk) {
        this.pushBySdk = pushBySdk;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    /** The key the pay callback is kept under: the vivo order number, else the game's order number. */
    public String getCallbackKey() {
        // An empty or null transNo falls back to cpOrderNo, so transNo "" with cpOrderNo "A1"
        // gives "A1".
        return TextUtils.isEmpty(transNo) ? cpOrderNo : transNo;
    }

    /** True when the amount is not a whole number of yuan. */
    public boolean hasSecondNum() {
        try {
            // "1234" leaves 34, giving true; "1200" leaves 0, giving false. A null or non-numeric
            // amount is caught and gives false.
            return Long.parseLong(orderAmount) % 100 != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Turns the amount from fen into yuan ("1234" becomes "12.34"), for service apps that take yuan. */
    public void unitConvert() {
        try {
            long fen = Long.parseLong(orderAmount);
            // Integer division and the remainder split the fen, so "1234" gives "12.34" and "5"
            // gives "0.05". Locale.US keeps the digits ASCII under any device locale. A second
            // call fails to parse "12.34" and leaves it as it is.
            orderAmount = String.format(java.util.Locale.US, "%d.%02d", fen / 100, Math.abs(fen % 100));
        } catch (Exception e) {
            // not a whole number of fen: left as it is
        }
    }

    public HashMap<String, String> toMapParams() {
        // Starting from a copy of the extras means each fixed key below overwrites any extra of
        // the same name.
        HashMap<String, String> map = new HashMap<String, String>(extraMap);
        map.put("appId", appId);
        map.put("cpOrderNumber", cpOrderNo);
        map.put("productName", productName);
        map.put("productDesc", productDesc);
        map.put("orderAmount", orderAmount);
        map.put("vivoSignature", vivoSignature);
        // The key is the lower-case "extuid", unlike the field name.
        map.put("extuid", extUid);
        map.put("notifyUrl", notifyUrl);
        map.put("expireTime", expireTime);
        map.put("extInfo", extInfo);
        map.put("transNo", transNo);
        map.put("accessOpenid", accessOpenid);
        map.put("cpAgreementNo", cpAgreementNo);
        map.put("uid", uid);
        map.put("token", token);
        // The only flag sent; withHoldPay is not put into the map.
        map.put("pushBySdk", String.valueOf(pushBySdk));
        return map;
    }

    @Override
    public String toString() {
        // Prints the same map that toMapParams sends, extras included.
        return "VivoPayInfo" + toMapParams();
    }
}
