/*
 * Payment manager whose API covers orders, certification, market, appraise and exit-game screens,
 * app and activity lifecycle forwarding, fee lookup, sub-result queries and unshipped orders. Most
 * of its methods are native. In Java it keeps only its instance fields and five static helpers,
 * each of which reads or writes one field on a PayManager passed in explicitly. Through these
 * helpers, code outside the class can reach orderTempInfo, autoReport, payParams and
 * unshippedCallback.
 */
package com.pay.engine;

import base.BaseHelper;

import query.SubResultQueryCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.wnVv;

import java.util.HashMap;
import java.util.Map;

public class PayManager extends BaseHelper {

    /**
     * Stored by the static setPayParams, which returns the same object it was given.
     */
    private PlayerConfig payParams;

    /**
     * Starts true for each instance; setAutoReport writes it and isAutoReport reads it.
     */
    private boolean autoReport = true;
    /**
     * Maps a key to an inner string map, the same shape putPayMap accepts. It is created empty for
     * each instance.
     */
    private HashMap<String, HashMap<String, String>> payMaps = new HashMap<String, HashMap<String, String>>();
    /**
     * Created empty for each instance. getTempInfoMap returns this very map, not a copy, so edits
     * made through that result change the manager's state.
     */
    private HashMap<String, String> orderTempInfo = new HashMap<String, String>();

    /**
     * Starts null, so any reader must allow for no gift parameters being set.
     */
    private HashMap<String, String> payGiftParams = null;
    /**
     * Starts null, so getUnshippedCallback hands back null until a listener has been stored.
     */
    private EventListener unshippedCallback = null;

    static {
        // Runs once at class initialization, before any instance exists or any method is called,
        // and passes this class's fixed number to wnVv.classes2Init0.
        wnVv.classes2Init0(823);
    }

    public static native PayManager getInstance();

    public native void init(Context context);

    private native void reset();

    public native void addPayResultCallback(PayResultCallback callback);

    public native void addPaySubResultCallback(PaySubResult.SubResultCallback callback);

    public native void putPayMap(String key, HashMap<String, String> payMap);

    public native void setTradeIdListener(DataCallback listener);

    public native void setCCertificationListener(CertificationListener listener);

    public native boolean isMoreGame();

    public native boolean isExitGame();

    public native boolean openAppraise();

    public native boolean openMarket(String marketName);

    public native void openCertification(CertificationListener listener);

    public native boolean isCertificationed();

    public native void showApproveCommonDialog();

    public native void openMoreGame();

    public native void openExitGame();

    public native void setGameExitCallback(Runnable callback);

    public native void setOpenExitGameCallback(Runnable callback);

    public native void setvivoPrivilegeGame(Runnable callback);

    public native void orderPay(int payResult, HashMap<String, String> params);

    public native void orderPay(String orderId, int payType, int channel, String productId);

    public native void orderPay(String orderId, int payType, int channel, String productId, String productName);

    /**
     * Application hooks: attachBaseContext takes the Application plus its base Context, while
     * onCreate takes only the Application.
     */
    public native void applicationAttachBaseContext(Application application, Context base);

    public native void applicationOnCreate(Application application);

    private native void recordOrder(String orderId, int payType, int channel, String productId,
                                    String productName, int amount, String s, String s2, String s3, HashMap<String, String> orderInfo, boolean flag);

    private native String makeSign(Map<String, Object> params, String merchantOrderId, String money);

    /**
     * orderPay is overloaded, and Java picks the form from the argument types at compile time. For
     * example, orderPay("A1", 600) binds to (String, int) and orderPay("A1", "P1") binds to
     * (String, String).
     */
    public native void orderPay(String merchantOrderId, String productId);

    public native void orderPay(String merchantOrderId, int productMoney);

    public native void orderPay(String merchantOrderId, int productMoney, String productId);

    public native void orderPay(Map<String, Object> params);

    public native void orderPay(String orderId, int payType, int channel, String productId, String productName, int amount, String s1, String s2, String s3, String s4);

    private native HashMap<String, String> buildOrderInfo(String merchantOrderId, int productMoney, int counts,
                                                          String productId, String productName, int amount,
                                                          String subject, String callbackId);

    /**
     * Returns the orderTempInfo field of the given manager as a raw HashMap, so callers must cast
     * keys and values. A null manager throws NullPointerException.
     */
    public static HashMap getTempInfoMap(PayManager payManager) {
        return payManager.orderTempInfo;
    }

    /**
     * Activity hooks; call each one from the matching Activity callback. activityOnActivityResult
     * takes the same request code, result code and Intent that onActivityResult receives.
     */
    public native void activityOnCreate(Activity activity);

    public native void activityOnPause(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnStart(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Stores the flag and returns the value passed in. For example, setAutoReport(m, false)
     * returns false, and isAutoReport(m) then reads false.
     */
    public static boolean setAutoReport(PayManager payManager, boolean autoReport) {
        payManager.autoReport = autoReport;
        return autoReport;
    }

    /**
     * Assigns params and returns them. Passing null clears the stored parameters and returns null.
     */
    public static PlayerConfig setPayParams(PayManager payManager, PlayerConfig params) {
        payManager.payParams = params;
        return params;
    }

    public native PlayerConfig getPayParams();

    public native void checkAndReportPayOnAccount(String orderId);

    public native void checkOrderId(String orderId);

    public static boolean isAutoReport(PayManager payManager) {
        return payManager.autoReport;
    }

    public static EventListener getUnshippedCallback(PayManager payManager) {
        return payManager.unshippedCallback;
    }

    public native void setUnshippedCallback(EventListener callback);

    public native void startOrder(String orderId, int payType);

    public native void reportPayResult(String orderId, int payType, int result, int errCode);

    public native ProfileStore getDefaultFeeInfo();

    public native ProfileStore getFeeInfo(int amount);

    public native int getDefaultPayType();

    /**
     * Two forms: one takes an order id and one takes no id. Both report through a
     * SubResultQueryCallback.
     */
    public native void queryAliPaySubResult(String orderId, SubResultQueryCallback callback);

    public native void queryAliPaySubResult(SubResultQueryCallback callback);

    public native void TjPayCharge(HashMap<String, String> params, String merchantOrderId, int productMoney, String productId, int amount);

    public native void TJChargeResult(String result);

    public native HashMap<String, String> getPayGiftParam(String merchantOrderId, boolean s);

    public native String getUnshippedOrderList();

    public native void getUnshippedOrderListInThread();

    public native int getMarketType();

    public native void orderPay(String orderId);

    public native void showPayFailDialog(Context context, PlayerConfig order);

    public native int getPayOperator();

    public native String consumeOrderLocked(String orderId);

    /**
     * 获取临时订单信息
     *
     */
    public native HashMap<String, String> getOrderTempInfo();

    public native void clearOrderTempInfo();
}
