/*
 * Turns the base client into a working one by forwarding nearly every operation to the
 * SdkController singleton, with user info read from AccountCache. initSdk runs the base
 * initialization first and then, only when otherProcess is still false, initializes the controller
 * with the appId and the configInfo filled by the base class. The otherProcess flag also decides
 * whether a missing-order handler is registered. Several base no-ops, such as the payment,
 * vibration, role report, reset and command methods, become active here.
 */
package com.vivo.unionsdk.sdk;

import app.crypto.StringDecoder;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.login.SdkController;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

public class DefaultSdkClient extends AbstractSdkClient {
    @Override
    public void cancelVibrate() {
        SdkController.getInstance().cancelVibrate();
    }

    @Override
    public void exit(Activity activity, VivoExitCallback callback) {
        SdkController.getInstance().exitGame(activity, callback);
    }

    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
    }

    @Override
    public void gameVibrate(int duration) {
        SdkController.getInstance().playVibrate(duration);
    }

    @Override
    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        SdkController.getInstance().queryRealNameInfo(activity, callback);
    }

    @Override
    public AccountRecord getUserInfo(String packageName) {
        // Looks up the cached account record by the given package name, and nothing is fetched
        // from a server here.
        return AccountCache.getInstance().getAccountForPackage(packageName);
    }

    @Override
    public void initSdk(Context context, String appId, Map<String, String> params, SdkInitCallback sdkInitCallback, InitCallback initCallback) {
        // The super call must come first because it fills configInfo and sets otherProcess, which
        // the next lines read.
        super.initSdk(context, appId, params, sdkInitCallback, initCallback);
        if (this.otherProcess) {
            // When running outside the configured process, it only logs and the controller is
            // never initialized.
            LOG.d(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 85));
        } else {
            SdkController.getInstance().init(context, appId, false, this.configInfo);
        }

    }

    @Override
    public void jumpTo(VivoConstants.JumpType type) {
        SdkController.getInstance().jump(type);
    }

    @Override
    public void login(Activity activity) {
        // Login consists only of asking the controller to show progress for the activity.
        SdkController.getInstance().showProgress(activity);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        // payForGame, payV2 and payNowV2 reach three different controller methods, and only
        // payNowV2 passes a channel number.
        SdkController.getInstance().payAsOrder(activity, info, callback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo info, VivoPayCallback callback, int channel) {
        SdkController.getInstance().payWithChannel(activity, info, callback, channel);
    }

    @Override
    public void paySign(Activity activity, SignPayInfo info, SignPayResultCallback callback) {
        SdkController.getInstance().signPay(activity, info, callback);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        SdkController.getInstance().payWithOrderNo(activity, info, callback);
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        SdkController.getInstance().payWithHold(activity, info, callback);
    }

    @Override
    public void queryOrderResult(String orderId) {
        SdkController.getInstance().queryOrder(orderId);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        SdkController.getInstance().queryVibrate(callback);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo info, VivoPayCallback callback) {
        SdkController.getInstance().recharge(activity, info, callback);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        SdkController.getInstance().addAccountCallback(activity, callback);
    }

    @Override
    public void registerLoginInfo(Activity activity, String s, String s1, String s2, String s3) {
        // Replaces the base version completely, so the StateManager steps to states 3 and 4 are
        // not performed on this path.
        SdkController.getInstance().registerLogin(activity, s, s1, s2, s3);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler) {
        // Outside the configured process the handler is dropped without notice, because nothing is
        // stored and no error is raised.
        if (!this.otherProcess) {
            SdkController.getInstance().setMissOrderHandler(context, handler);
        }
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        SdkController.getInstance().setSecretaryHandler(context, handler);
    }

    @Override
    public void reportOrderComplete(List<String> orders, boolean flag) {
        // Only the order list is forwarded, and the boolean argument is not passed on.
        SdkController.getInstance().sendPayMessage(orders);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo info) {
        SdkController.getInstance().reportRoleInfo(info);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        SdkController.getInstance().requestCommunity(callback);
    }

    @Override
    public void reset() {
        // Unlike the empty base reset, this clears the controller's context.
        SdkController.getInstance().clearContext();
    }

    @Override
    public void sendCommand(Context context, String s, String s1, VivoCallback callback) {
        // Both command strings and the callback reach the controller unchanged.
        SdkController.getInstance().callUnionApi(context, s, s1, callback);
    }

    @Override
    public void showCoolLight(int mode) {
        // Forwards the mode value to the controller as given, with no range check here.
        SdkController.getInstance().showCoolLight(mode);
    }
}
