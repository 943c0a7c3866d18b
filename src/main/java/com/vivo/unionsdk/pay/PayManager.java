/*
 * Runs a single payment flow: pay or payWithRequestCode turns a VivoPayInfo into URL query
 * parameters, adds the stored session account and a test flag, and opens the page through
 * LoginManager. While a flow is active, payUrl, payInfo, callback, orderResult and reopenCount are
 * shared state on the singleton. Calls must follow the order pay → optional setPayResult →
 * finishPay. onResume may reopen the page in between, and finishPay then resets everything except
 * the callback, account and test mode.
 */
package com.vivo.unionsdk.pay;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.cookie.WebCookies;
import com.vivo.unionsdk.login.LoginManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.Map;

/**
 * Held as a lazily created singleton, so there is only one payment flow at a time per process.
 */
public class PayManager {
    private static PayManager instance;
    /**
     * Kept across resetState, so the last listener stays set until the next pay call replaces it.
     */
    private VivoPayCallback callback;
    private VivoPayInfo payInfo;
    /**
     * Full URL with its query string. onResume reuses it to reopen the same page without building
     * the parameters again.
     */
    private String payUrl;
    private boolean paying;
    /**
     * Set by setPayResult. Stays null if no result arrived, and finishPay then falls back to code
     * -1.
     */
    private OrderResultInfo orderResult;
    // Number of times the pay page was reopened; each pending reopen swallows one finishPay call.
    private int reopenCount;
    /**
     * Session credentials added to the pay URL. Only release clears them; resetState does not.
     */
    private Account account;
    /**
     * Only read when a pay URL is built, so a change takes effect on the next pay call.
     */
    private boolean testMode;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Clears the per-payment fields only. The callback, account and testMode survive so that later
     * payments can reuse them.
     */
    private void resetState() {
        this.paying = false;
        this.orderResult = null;
        this.payUrl = null;
        this.payInfo = null;
        this.reopenCount = 0;
    }

    public boolean isPaying() {
        return this.paying;
    }

    /**
     * Clears the session account as well as the payment state, so later pay URLs carry no
     * credentials until a session is set again.
     */
    public void release() {
        resetState();
        this.account = null;
    }

    private void reportPayEvent(Context context) {
        String[] params = {};
        StatReporter.reportEvent(context, StringDecoder.decode(new byte[]{}, 190), params);
    }

    public void setSessionData(String str) {
        this.account = WebCookies.parseAccountCookie(str);
    }

    /**
     * A null record is ignored and the current account is kept. The preferred id fills both the
     * user-name and account-id slots, and the record is also passed on to LoginManager.
     */
    public void setSessionInfo(AccountRecord accountRecord) {
        if (accountRecord == null) {
            return;
        }
        this.account = new Account(accountRecord.getPreferredId(), accountRecord.getPreferredId(), accountRecord.getAuthToken());
        LoginManager.getInstance().setAccountInfo(accountRecord);
    }

    public void pay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        // Resets first so that a result or reopen count from an earlier, unfinished payment cannot
        // leak into this one.
        resetState();
        this.callback = vivoPayCallback;
        this.payInfo = vivoPayInfo;
        StatReporter.reportPayInfo(activity, vivoPayInfo);
        Map<String, String> mapParams = vivoPayInfo.toMapParams();
        mapParams.put(StringDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 6));
        String orderAmount = vivoPayInfo.getOrderAmount();
        mapParams.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 243), orderAmount);
        String productDesc = vivoPayInfo.getProductDesc();
        mapParams.put(StringDecoder.decode(new byte[]{}, 69), productDesc);
        mapParams.put(StringDecoder.decode(new byte[]{}, 0), StringDecoder2.decodeAndDecrypt(new byte[]{}, 246));
        // Picks a different parameter pair depending on whether the caller supplied a transaction
        // number, so the page can tell a prepared order from one still to be created.
        if (TextUtils.isEmpty(vivoPayInfo.getTransNo())) {
            mapParams.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 85), StringDecoder2.decodeAndDecrypt(new byte[]{}, 242));
        } else {
            mapParams.put(StringDecoder.decode(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 228));
        }
        // Adds the credentials only when an account is set; without one the URL goes out with no
        // session parameters.
        putSessionParams(mapParams);
        String formatPackageVersion = Helpers.formatPackageVersion(activity);
        mapParams.put(StringDecoder.decode(new byte[]{}, 43), formatPackageVersion);
        mapParams.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 211));
        mapParams.put(StringDecoder.decode(new byte[]{}, 158), this.testMode ? StringDecoder.decode(new byte[]{}, 9) : StringDecoder2.decodeAndDecrypt(new byte[]{}, 45));
        Map<String, String> extraMap = vivoPayInfo.getExtraMap();
        // The extra value is copied only when the extra map exists and holds the checked key;
        // otherwise nothing is added.
        if (extraMap != null && extraMap.containsKey(StringDecoder2.decodeAndDecrypt(new byte[]{}, 37))) {
            String str2 = extraMap.get(StringDecoder2.decodeAndDecrypt(new byte[]{}, 175));
            mapParams.put(StringDecoder.decode(new byte[]{}, 164), str2);
        }
        String appendParams = UrlHelpers.appendParams(StringDecoder2.decodeAndDecrypt(new byte[]{}, 200), mapParams);
        this.payUrl = appendParams;
        // paying is set only after the URL is complete, so isPaying stays false if building the
        // parameters fails.
        this.paying = true;
        LoginManager.getInstance().openUrl(activity, appendParams, 1);
        reportPayEvent(activity.getApplicationContext());
    }

    /**
     * Leaves the map unchanged when either the map or the account is null.
     */
    private void putSessionParams(Map<String, String> map) {
        Account account;
        if (map != null && (account = this.account) != null) {
            String userName = account.getUserName();
            map.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 136), userName);
            String accountId = this.account.getAccountId();
            map.put(StringDecoder.decode(new byte[]{}, 230), accountId);
            String authToken = this.account.getAuthToken();
            map.put(StringDecoder.decode(new byte[]{}, 250), authToken);
        }
    }

    /**
     * Same flow as pay, but it also sends the caller's request code as a decimal string (for
     * example 7 becomes "7") and skips the extra-map parameter.
     */
    public void payWithRequestCode(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        resetState();
        this.callback = vivoPayCallback;
        this.payInfo = vivoPayInfo;
        StatReporter.reportPayInfo(activity, vivoPayInfo);
        Map<String, String> mapParams = vivoPayInfo.toMapParams();
        mapParams.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 165));
        String valueOf = String.valueOf(i);
        mapParams.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 122), valueOf);
        String orderAmount = vivoPayInfo.getOrderAmount();
        mapParams.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 161), orderAmount);
        String productDesc = vivoPayInfo.getProductDesc();
        mapParams.put(StringDecoder.decode(new byte[]{}, 82), productDesc);
        mapParams.put(StringDecoder.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 248));
        if (TextUtils.isEmpty(vivoPayInfo.getTransNo())) {
            mapParams.put(StringDecoder.decode(new byte[]{}, 126), StringDecoder2.decodeAndDecrypt(new byte[]{}, 42));
        } else {
            mapParams.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 58), StringDecoder2.decodeAndDecrypt(new byte[]{}, 136));
        }
        putSessionParams(mapParams);
        String formatPackageVersion = Helpers.formatPackageVersion(activity);
        mapParams.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 249), formatPackageVersion);
        mapParams.put(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 227));
        mapParams.put(StringDecoder.decode(new byte[]{}, 6), this.testMode ? StringDecoder.decode(new byte[]{}, 66) : StringDecoder2.decodeAndDecrypt(new byte[]{}, 75));
        String appendParams = UrlHelpers.appendParams(StringDecoder2.decodeAndDecrypt(new byte[]{}, 40), mapParams);
        this.payUrl = appendParams;
        this.paying = true;
        LoginManager.getInstance().openUrl(activity, appendParams, 1);
        reportPayEvent(activity.getApplicationContext());
    }

    public void onResume(Activity activity) {
        // Reopens only while a payment is in progress. resetState clears payUrl and payInfo, so
        // after finishPay a resume does nothing.
        if (!TextUtils.isEmpty(this.payUrl) && this.payInfo != null) {
            this.reopenCount++;
            LoginManager.getInstance().openUrl(activity, this.payUrl, 1);
        }
    }

    /**
     * Only records a result while a payment with a callback is active; otherwise the call is
     * ignored. The second string becomes the transaction number and the first the CP order number.
     */
    public void setPayResult(int i, String str, String str2) {
        if (this.payInfo != null && this.callback != null) {
            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 116), StringDecoder2.decodeAndDecrypt(new byte[]{}, 123) + i + StringDecoder2.decodeAndDecrypt(new byte[]{}, 167) + str + StringDecoder2.decodeAndDecrypt(new byte[]{}, 234) + str2);
            OrderResultInfo build = new OrderResultInfo.Builder().transNo(str2).cpOrderNumber(str).productPrice(this.payInfo.getOrderAmount()).resultCode(i).build();
            this.orderResult = build;
        }
    }

    public void finishPay(Context context) {
        // Each reopen from onResume is matched by one swallowed finish. For example, after two
        // resumes the first two calls only count down from 2 to 0, and the third call delivers the
        // result.
        int i = this.reopenCount;
        if (i > 0) {
            this.reopenCount = i - 1;
            return;
        }
        // Expects pay or payWithRequestCode to have set payInfo and callback. With no reported
        // result, it builds one from the request itself with result code -1.
        if (this.orderResult == null) {
            this.orderResult = new OrderResultInfo.Builder().transNo(this.payInfo.getTransNo()).cpOrderNumber(this.payInfo.getCpOrderNo()).productPrice(this.payInfo.getOrderAmount()).resultCode(-1).build();
        }
        this.callback.onVivoPayResult(this.orderResult.getResultCode(), this.orderResult);
        reportResult(context, this.orderResult.getResultCode(), this.payInfo.getTransNo());
        LOG.d(StringDecoder.decode(new byte[]{}, 87), StringDecoder2.decodeAndDecrypt(new byte[]{}, 55) + this.orderResult.getResultCode() + StringDecoder.decode(new byte[]{}, 176) + this.orderResult.getTransNo());
        // Resets last because the callback, report and log above still read orderResult and
        // payInfo.
        resetState();
    }

    /**
     * Sends a fixed label, the result code as a string and the transaction number as the event
     * parameters.
     */
    private void reportResult(Context context, int i, String str) {
        String[] params = {StringDecoder2.decodeAndDecrypt(new byte[]{}, 112), String.valueOf(i), str};
        StatReporter.reportEvent(context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 150), params);
    }

    public void setTestMode(boolean z) {
        this.testMode = z;
    }
}
