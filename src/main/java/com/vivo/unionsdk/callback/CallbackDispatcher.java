/*
 * Forwards each result to the SdkController singleton, with a fixed code per outcome.
 */
package com.vivo.unionsdk.callback;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.login.SdkController;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.LOG;

/**
 * Hands the service app's account and payment answers to the game's callbacks, through
 * {@link SdkController}.
 */
public final class CallbackDispatcher {
    private static final String TAG = "CallbackDispatcher";
    private static final CallbackDispatcher INSTANCE = new CallbackDispatcher();

    private CallbackDispatcher() {
    }

    public static CallbackDispatcher getInstance() {
        return INSTANCE;
    }

    public void notifyLoginSuccess(AccountRecord record) {
        SdkController.getInstance().login(record);
    }

    /**
     * A cancelled login is reported as code 1 with no account and -1. The reason is only logged.
     */
    public void notifyLoginCancel(String reason) {
        LOG.i(TAG, "login cancelled: " + reason);
        SdkController.getInstance().notifyAccountResult(1, null, -1);
    }

    public void notifyPaySuccess(OrderResultInfo info, boolean cpPush) {
        // Without order info only a log line is written, and the game's order callback is not
        // called.
        if (info == null) {
            LOG.i(TAG, "recharge succeeded");
            return;
        }
        SdkController.getInstance().onOrderResult(info, cpPush);
    }

    public void notifyPayCancel(OrderResultInfo info, boolean cpPush, boolean fromUser) {
        if (info == null) {
            LOG.i(TAG, "recharge cancelled");
            return;
        }
        // The cancel code -1 is passed as the text "-1".
        SdkController.getInstance().onOrderResultWithCode(info, String.valueOf(-1), cpPush);
    }

    /**
     * The reason is always logged, but the game hears of the failure only when there is order
     * info, as code "-100".
     */
    public void notifyPayFailed(OrderResultInfo info, String reason, boolean cpPush) {
        LOG.i(TAG, "pay failed: " + reason);
        if (info != null) {
            SdkController.getInstance().onOrderResultWithCode(info, String.valueOf(-100), cpPush);
        }
    }

    /**
     * Only logs, and notifies no game callback.
     */
    public void onRemoteDisconnected() {
        LOG.w(TAG, "service app disconnected");
    }
}
