/*
 * The contract every SDK client meets, so the game's calls work the same against the in-process
 * client or the H5 client. It covers init and privacy, account, real-name, payment, orders, role
 * reports, navigation and device calls. Results return through the callback passed with each call,
 * and doCall carries generic named requests.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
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
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/**
 * The union SDK's client: everything the game calls, served by the in-process client
 * ({@code DefaultSdkClient}, through the service app) or the H5 client ({@code VivoSdkImpl}).
 */
public interface ISdkClient {
    /**
     * Takes the game's app id, its settings as a string map, a callback told when init finishes,
     * and the game's own InitCallback to hand on.
     */
    void initSdk(Context context, String appId, Map<String, String> params, SdkInitCallback sdkInitCallback, InitCallback initCallback);

    void onPrivacyAgreed(Context context);

    /**
     * Takes a throwable that has been caught, for the client to handle.
     */
    void onCrash(Throwable e);

    String getVersion();

    void reset();

    void login(Activity activity);

    void registerAccountCallback(Activity activity, VivoAccountCallback callback);

    void registerLoginInfo(Activity activity, String openId, String accountName, String email, String mobile);

    AccountRecord getUserInfo(String packageName);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    /** No longer served: real-name filling moved into the service app. */
    @Deprecated
    void fillRealNameInfo(Activity activity, FillRealNameCallback callback);

    void doAuthentication(AuthenticCallback callback, Activity activity, String appId);

    /**
     * Four pay entry points take a VivoPayInfo and report through a VivoPayCallback; payNowV2 also
     * takes a channel number.
     */
    void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback);

    void payNowV2(Activity activity, VivoPayInfo info, VivoPayCallback callback, int channel);

    void payForGame(Activity activity, VivoPayInfo info, VivoPayCallback callback);

    void payWithhold(Activity activity, VivoPayInfo info, VivoPayCallback callback);

    /**
     * Signs a withholding agreement and reports the code and agreement number through
     * SignPayResultCallback.
     */
    void paySign(Activity activity, SignPayInfo info, SignPayResultCallback callback);

    void recharge(Activity activity, VivoRechargeInfo info, VivoPayCallback callback);

    void queryOrderResult(String orderId);

    void reportOrderComplete(List<String> orders, boolean flag);

    void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler);

    void registerSecretaryHandler(Context context, SecretaryHandler handler);

    void reportRoleInfo(VivoRoleInfo info);

    void requestCommunityInfo(VivoCommunityCallback callback);

    void exit(Activity activity, VivoExitCallback callback);

    /**
     * Leads to the forum or the secretary page inside the service app, as JumpType names it.
     */
    void jumpTo(VivoConstants.JumpType type);

    void jumpGameCenter(Activity activity);

    void getChannelInfo(ChannelInfoCallback callback);

    void sendCommand(Context context, String code, String params, VivoCallback callback);

    /**
     * Serves a named SdkCall. SdkCall.call routes here through SdkClientManager's current client,
     * and results go back through the call's SdkCallback.
     */
    void doCall(SdkCall call);

    void gameVibrate(int duration);

    void cancelVibrate();

    void queryVibrateStatus(VibrateStatusCallback callback);

    void showCoolLight(int mode);
}
