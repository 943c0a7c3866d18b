/*
 * Runs the hand-off of a payment request to an installed client. Each of the entry points
 * startPayByType, startPayWithInfo and tryJumpToClientPay resets state and reads the client's
 * version code, and most also read remote config. Each then returns true so the caller carries on
 * itself, cancels through cancelPay, or jumps to the client. The chosen entry stores payMode, the
 * activity, the pay info and the callback in fields that later callbacks read. onPayStateChanged
 * and onResume feed results back: notifyPayResult replays the stored request through SdkController
 * by mode, notifyPayFailed reports failure, and both end with reset().
 */
package com.vivo.unionsdk.login;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.TokenStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cache.RefreshManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

/**
 * 支付流程控制器。
 */
class PayFlowController {
    /**
     * Application context, used for version lookups, toasts and the package name passed to client
     * jumps.
     */
    private final Context appContext;

    /** 流程类型：0=startPayByType 1=startPayWithInfo 2=tryJumpToClientPay，-1=无 */
    private int payMode = -1;
    /** 支付参数 */
    private VivoPayInfo payInfo;
    /** 支付回调 */
    private VivoPayCallback payCallback;
    /** 通道号 */
    private int payCode = -1;
    /** 宿主 Activity */
    private Activity payActivity;

    /** startPayByType 流程正在进行，不可重入 */
    private boolean payInProgress = false;
    /** 等待结果，在 onResume 时通知 */
    private boolean pendingResult = false;

    public PayFlowController(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Clears every per-request field, so notifyPayResult and notifyPayFailed see payMode -1 and do
     * nothing until an entry point sets a mode again.
     */
    public void reset() {
        payMode = -1;
        payInfo = null;
        payCallback = null;
        payCode = -1;
        payActivity = null;
        // The re-entry flags are cleared only when this version lookup returns zero or less.
        // Otherwise a running startPayByType or startPayWithInfo flow keeps blocking repeat calls
        // after a reset.
        if (Helpers.getAppVersionCode(appContext,
                StringDecoder.decode(new byte[]{}, 30)) <= 0) {
            clearInProgress();
        }
    }

    /**
     * A negative version code means the lookup failed and counts as not old. Only a code from 0 to
     * 599 on a device where isVivoMobile() is true returns true.
     */
    private boolean isOldVivoVersion() {
        int versionCode = Helpers.getAppVersionCode(appContext,
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 56));
        if (versionCode < 0) return false;
        return versionCode < 600 && Helpers.isVivoMobile();
    }

    public void clearInProgress() {
        payInProgress = false;
        jumpInProgress = false;
    }

    /**
     * Returns true when the caller should go on without a jump: busy, old client, or a code below
     * 600 on a device passing isVivoMobile(). Returns false after a cancel or a jump command.
     */
    public boolean startPayByType(Activity activity, int payType) {
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 115),
                StringDecoder.decode(new byte[]{}, 5) + payType +
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 29) + activity);

        // pendingResult is cleared here so a result left from an earlier request is not replayed
        // on the next onResume.
        reset();
        pendingResult = false;

        // This guard runs after reset(), so a busy flow still loses its stored fields but keeps
        // its flag.
        if (payInProgress || isOldVivoVersion()) return true;

        // Set before the version checks so the cancelPay calls below find payActivity non-null and
        // do not return early.
        payInProgress = true;
        payMode = 0;
        payActivity = activity;
        int payAck = Helpers.getAppVersionCode(appContext, StringDecoder.decode(new byte[]{}, 25));
        String pkCfg = RefreshManager.getInstance().getConfig(StringDecoder.decode(new byte[]{}, 191), "");
        boolean enforce = Boolean.parseBoolean(RefreshManager.getInstance().getConfig(
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 222), ""));
        int pkVersion = -1;
        if (!TextUtils.isEmpty(pkCfg)) {
            try { pkVersion = Integer.parseInt(pkCfg); } catch (Exception e) {
                LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 147), e);
            }
        }

        if (payAck < 0) { cancelPay(0, true); LOG.i(StringDecoder.decode(new byte[]{}, 74), StringDecoder2.decodeAndDecrypt(new byte[]{}, 40)); return false; }
        if (payType == 0 && payAck < 9) { cancelPay(0, true); LOG.i(StringDecoder.decode(new byte[]{}, 74), StringDecoder2.decodeAndDecrypt(new byte[]{}, 40)); return false; }
        if (payType == 2 && payAck < 600) { cancelPay(0, true); LOG.i(StringDecoder.decode(new byte[]{}, 74), StringDecoder2.decodeAndDecrypt(new byte[]{}, 40)); return false; }
        if (!Helpers.isVivoMobile() && payAck < 600) { cancelPay(0, true); LOG.i(StringDecoder.decode(new byte[]{}, 74), StringDecoder2.decodeAndDecrypt(new byte[]{}, 40)); return false; }
        // Applies only when the enforce flag parses as true. With pkVersion 700, a code of 650 on
        // such a device cancels here.
        if (!Helpers.isVivoMobile() && payAck < pkVersion && enforce) { cancelPay(0, true); LOG.i(StringDecoder.decode(new byte[]{}, 74), StringDecoder2.decodeAndDecrypt(new byte[]{}, 40)); return false; }
        // Only devices passing isVivoMobile() get here with a code below 600. Example: payType 1
        // and payAck 300 returns true.
        if (payAck < 600) {
            LOG.i(StringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 232));
            return true;
        }
        if (payAck >= 600) {
            LOG.i(StringDecoder.decode(new byte[]{}, 121),
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 78));
            sendJumpCommand(activity);
        }
        return false;
    }

    /**
     * Stores the activity first so cancelPay can jump from it. Codes below 3370, including a
     * failed negative lookup, cancel with error 0.
     */
    public boolean checkVersionSupported(Activity activity) {
        this.payActivity = activity;
        if (Helpers.getAppVersionCode(activity, StringDecoder.decode(new byte[]{}, 7)) < 3370) {
            cancelPay(0, true);
            return false;
        }
        return true;
    }

    public boolean hasPayJumpAbility() {
        return CommandClient.getInstance().checkApkAbility(StringDecoder2.decodeAndDecrypt(new byte[]{}, 49));
    }

    /**
     * Delivers a result deferred by onPayStateChanged, then clears the flag so it is delivered at
     * most once per request.
     */
    public void onResume() {
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 245),
                StringDecoder.decode(new byte[]{}, 73) + payMode + StringDecoder2.decodeAndDecrypt(new byte[]{}, 116) + pendingResult);
        if (pendingResult) notifyPayResult();
        pendingResult = false;
    }

    /**
     * Sends command 25 to the server, tagged with the activity's package name. The result comes
     * back through onPayStateChanged.
     */
    private void sendJumpCommand(Activity activity) {
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(),
                new JumpCommand(activity, 25, null));
    }

    /**
     * Re-runs the stored request through SdkController according to payMode. For payMode -1 it
     * only resets.
     */
    private void notifyPayResult() {
        LOG.i(StringDecoder.decode(new byte[]{}, 221), StringDecoder2.decodeAndDecrypt(new byte[]{}, 92) + payMode);
        // Without a stored activity there is nothing to resume, so it logs and returns without
        // reset().
        if (payActivity == null) {
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 10));
            return;
        }
        switch (payMode) {
            case 0:
                SdkController.getInstance().showProgress(payActivity);
                break;
            case 1:
                SdkController.getInstance().pay(payActivity, payInfo, payCallback);
                break;
            case 2:
                SdkController.getInstance().payWithChannel(payActivity, payInfo, payCallback, payCode);
                break;
        }
        reset();
    }

    /**
     * 带 VivoPayInfo 的支付入口。
     */
    public boolean startPayWithInfo(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payCode) {
        // Same decision chain as startPayByType, but guarded by jumpInProgress and with extra
        // gates that depend on the order contents.
        reset();
        pendingResult = false;

        // canPayByMode returns true for payCode 0 with a code from 9 to 599 on a device passing
        // isVivoMobile(). In that case the caller pays directly and no state is stored.
        if (jumpInProgress || canPayByMode(payCode)) return true;

        jumpInProgress = true;
        payMode = 1;
        payActivity = activity;
        this.payInfo = payInfo;
        this.payCallback = callback;

        int payVersion = Helpers.getAppVersionCode(appContext, StringDecoder2.decodeAndDecrypt(new byte[]{}, 155));
        String pkCfg = RefreshManager.getInstance().getConfig(StringDecoder.decode(new byte[]{}, 178), "");
        boolean enforce = Boolean.parseBoolean(RefreshManager.getInstance().getConfig(
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 170), ""));
        int pkVersion = -1;
        if (!TextUtils.isEmpty(pkCfg)) {
            try { pkVersion = Integer.parseInt(pkCfg); } catch (Exception e) {
                LOG.e(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 70), e);
            }
        }

        // Orders with a cp order number need a code of at least 1800, and withhold payments need
        // at least 2110. For example, a withhold order at 2000 cancels here.
        if ((payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo()) && payVersion < 1800)
                || (payInfo != null && payInfo.isWithHoldPay() && payVersion < 2110)) {
            cancelPay(0, true); return false;
        }
        if (payCode == 0 && payVersion < 9) { cancelPay(0, true); LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 9), StringDecoder2.decodeAndDecrypt(new byte[]{}, 143)); return false; }
        if (payCode == 2 && payVersion < 600) { cancelPay(0, true); LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 9), StringDecoder2.decodeAndDecrypt(new byte[]{}, 143)); return false; }
        // This negative-code check comes after the payCode checks, which catch a negative code
        // first when payCode is 0 or 2.
        if (payVersion < 0) { cancelPay(0, true); LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 9), StringDecoder2.decodeAndDecrypt(new byte[]{}, 143)); return false; }
        if (!Helpers.isVivoMobile() && payVersion < 600) { cancelPay(0, true); LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 9), StringDecoder2.decodeAndDecrypt(new byte[]{}, 143)); return false; }
        if (!Helpers.isVivoMobile() && payVersion < pkVersion && enforce) { cancelPay(0, true); LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 9), StringDecoder2.decodeAndDecrypt(new byte[]{}, 143)); return false; }
        // Below 600, only devices passing isVivoMobile() reach this line. The caller then
        // continues without a jump.
        if (payVersion < 600) {
            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 58), StringDecoder2.decodeAndDecrypt(new byte[]{}, 98));
            return true;
        }
        if (payVersion >= 600) {
            LOG.i(StringDecoder.decode(new byte[]{}, 80),
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 106));
            sendJumpCommand(activity);
        }
        return false;
    }

    /**
     * Codes below 4200 cancel with error 0 from the stored activity and return false.
     */
    public boolean checkPayVersion(Activity activity) {
        this.payActivity = activity;
        if (Helpers.getAppVersionCode(activity, StringDecoder.decode(new byte[]{}, 135)) < 4200) {
            cancelPay(0, true);
            return false;
        }
        return true;
    }

    /**
     * A failed lookup returns a negative code, which gives false.
     */
    public boolean supportsNewPayApi(Context context) {
        return Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 49)) >= 5320;
    }

    /**
     * 尝试跳转客户端支付。
     * @return true=未跳转，false=已跳转
     */
    public boolean tryJumpToClientPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback,
                                       int payCode, int clientVersion, boolean allowFallback) {
        // Unlike the other entry points, this one has no re-entry flag and reads no remote config.
        reset();
        pendingResult = false;

        int payVersion = Helpers.getAppVersionCode(appContext,
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 148));
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 106),
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 127) + payVersion);

        // Any one condition is enough. For example, allowFallback with payVersion 1200 needs a
        // fallback, while 1600 without allowFallback on a device passing isVivoMobile() does not.
        boolean needFallback = (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo()) && payVersion < 1800)
                || payVersion < 21
                || (payVersion < 600 && !Helpers.isVivoMobile())
                || (allowFallback && payVersion < 1500);

        Activity currentActivity = SdkController.getInstance().getCurrentActivity();
        // Returns true with no state stored when no fallback is needed or there is no foreground
        // activity to launch from.
        if (!needFallback || currentActivity == null) {
            String reason = StringDecoder2.decodeAndDecrypt(new byte[]{}, 23) + needFallback +
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 129) + currentActivity;
            LOG.w(StringDecoder.decode(new byte[]{}, 23), reason);
            return true;
        }

        // Stored before the jump so a later notifyPayResult can call payWithChannel with the same
        // pay code.
        payMode = 2;
        payActivity = activity;
        this.payInfo = payInfo;
        payCallback = callback;
        this.payCode = payCode;

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 248), String.valueOf(26));
        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 17), String.valueOf(true));

        // Launches from the foreground activity, not from the activity passed in, which is only
        // stored for later callbacks.
        JumpUtils.jumpToClientActivity(currentActivity,
                UrlHelpers.appendParams(StringDecoder.decode(new byte[]{}, 38), params),
                appContext.getPackageName(), null);
        return false;
    }

    /**
     * 取消支付流程。
     * @param errorCode 错误码
     * @param shouldStartActivity 作为跳转参数传递；不跳转时 true=按失败处理，false=继续原流程
     */
    public void cancelPay(int errorCode, boolean shouldStartActivity) {
        // Every entry point sets payActivity before calling this, so the early return only covers
        // calls from outside.
        if (payActivity == null) {
            LOG.e(StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 242));
            return;
        }

        boolean finishing = payActivity.isFinishing();
        LOG.i(StringDecoder.decode(new byte[]{}, 117),
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 108) + errorCode +
                StringDecoder.decode(new byte[]{}, 53) + shouldStartActivity + StringDecoder.decode(new byte[]{}, 82) + payMode + StringDecoder.decode(new byte[]{}, 255) + finishing);

        // Errors 0 and 101 on a live activity are shown in the client through a jump that carries
        // shouldStartActivity, and no callback fires here. Other errors, or a finishing activity,
        // fall through.
        if (!finishing && (errorCode == 0 || errorCode == 101)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 222), String.valueOf(26));
            params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 135), String.valueOf(shouldStartActivity));

            JumpUtils.jumpToClientActivity(payActivity,
                    UrlHelpers.appendParams(StringDecoder.decode(new byte[]{}, 162), params),
                    appContext.getPackageName(), null);
            return;
        }

        // Here true reports failure to the stored callback, and false replays the stored request.
        if (shouldStartActivity) notifyPayFailed();
        else notifyPayResult();
    }

    /**
     * Gets the client's pay state: a finished flow is settled at once, while an ongoing one is
     * deferred to onResume.
     */
    public void onPayStateChanged(boolean isPaying, boolean closePayWin, int errorCode) {
        LOG.i(StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 140)
                + isPaying + StringDecoder.decode(new byte[]{}, 19) + closePayWin
                + StringDecoder2.decodeAndDecrypt(new byte[]{}, 3) + errorCode);

        if (!isPaying) {
            if (closePayWin) notifyPayFailed();
            else notifyPayResult();
            // The check time is recorded only when the window was not closed, that is after a
            // replayed request and not after a failure.
            if (!closePayWin) {
                TokenStore.of(appContext).setLastCheckTime(System.currentTimeMillis());
            }
        } else {
            // With this connector the result is replayed at once. reset() then clears payActivity,
            // so the onResume replay set up below logs and returns.
            if (SdkController.getInstance().getCurrentConnector() instanceof com.vivo.unionsdk.connection.PluginServiceClient) {
                notifyPayResult();
            }
            pendingResult = true;
        }
    }

    /**
     * Reports code -1 with the stored pay info for modes 1 and 2. Mode 0 logs out instead. Each
     * mode shows a toast before reset().
     */
    private void notifyPayFailed() {
        switch (payMode) {
            case 0:
                SdkController.getInstance().onSdkLogout(StringDecoder2.decodeAndDecrypt(new byte[]{}, 101));
                // Only this mode's re-entry flag is cleared. Mode 2 has no flag to clear.
                payInProgress = false;
                Toast.makeText(appContext, StringDecoder.decode(new byte[]{}, 111), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                SdkController.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
                jumpInProgress = false;
                Toast.makeText(appContext, StringDecoder.decode(new byte[]{}, 166), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                SdkController.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
                Toast.makeText(appContext, StringDecoder2.decodeAndDecrypt(new byte[]{}, 109), Toast.LENGTH_SHORT).show();
                break;
        }
        reset();
    }

    /** startPayWithInfo 流程正在进行，不可重入 */
    private boolean jumpInProgress = false;

    /**
     * True only for payCode 0 with a code from 9 to 599 on a device passing isVivoMobile(). A
     * negative code always gives false.
     */
    private boolean canPayByMode(int payCode) {
        int payVersion = Helpers.getAppVersionCode(appContext, StringDecoder.decode(new byte[]{}, 212));
        if (payVersion < 0) return false;
        if (payCode == 0 && payVersion < 600 && payVersion >= 9 && Helpers.isVivoMobile()) return true;
        return false;
    }

    public boolean hasPayAbility() {
        return CommandClient.getInstance().checkApkAbility(StringDecoder2.decodeAndDecrypt(new byte[]{}, 43));
    }

    public boolean hasPayCardAbility() {
        return CommandClient.getInstance().checkApkAbility(StringDecoder.decode(new byte[]{}, 36));
    }
}
