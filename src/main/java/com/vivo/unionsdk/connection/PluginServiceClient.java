/*
 * Keeps a bound-service connection to a plugin service and forwards the service's callbacks to the
 * local CallbackDispatcher and CommandClient. start() may first launch a plugin activity and then
 * binds after 100 ms. A failed bind goes through bindWithRetry(), which stops after its third
 * attempt and reports code 3. On connection, serverVersion decides whether the legacy account and
 * pay callbacks or the single IClient command callback are registered. A disconnect sets the
 * connected flag, so the next connection counts as a reconnect, which restores login state and
 * sends any pending command; legacy callbacks are reposted to the main-thread handler before
 * dispatch.
 */
package com.vivo.unionsdk.connection;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.account.AccountInfo;
import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.callback.CallbackDispatcher;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

public class PluginServiceClient extends BaseConnector {
    private ExecuteServiceAIDL aidlService;
    /**
     * True once startPluginActivity() has launched the activity in the current retry cycle. It is
     * cleared when a bind succeeds or retries run out, so a successful launch is not repeated by
     * the recursive retries.
     */
    private boolean activityStarted = false;
    private Handler handler;
    /**
     * Bind attempts made by bindWithRetry() in the current cycle; reset to 0 on success or after
     * the third failed attempt.
     */
    private int retryCount;
    private int serverVersion = 0;
    /**
     * Set true by onServiceDisconnected and false at the end of each onServiceConnected that
     * registers without error. While true, the next connection takes the reconnect branch instead
     * of reporting a first connect.
     */
    private boolean connected = false;
    /**
     * Single slot for the command queued by sendCommand(). A later call overwrites an unsent
     * command, and it is sent only on the reconnect branch of onServiceConnected.
     */
    private BaseCommand pendingCommand = null;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stored before registration so getAidlService() and registerClient() see the live
            // proxy even if registration then throws.
            PluginServiceClient.this.aidlService = ExecuteServiceAIDL.Stub.asInterface(service);
            try {
                // Plugin versions below 600 use the legacy callback registration
                if (PluginServiceClient.this.serverVersion < 600) {
                    // Legacy registration passes the package name, the three callback stubs and
                    // the current screen orientation value.
                    PluginServiceClient.this.aidlService.registerCallBack(PluginServiceClient.this.context.getPackageName(), PluginServiceClient.this.accountCallBack, PluginServiceClient.this.payCallBack, PluginServiceClient.this.context.getResources().getConfiguration().orientation, PluginServiceClient.this.singlePayCallBack);
                } else {
                    // Newer servers get one IClient stub, so all server-to-client traffic then
                    // arrives through doCommandCallback.
                    PluginServiceClient.this.aidlService.registerClient(PluginServiceClient.this.clientCallback, PluginServiceClient.this.context.getPackageName(), PluginServiceClient.this.pkg, PluginServiceClient.this.platFormType, 4771);
                    PluginServiceClient.this.aidlService.registerProcessDeath(new Binder(), PluginServiceClient.this.context.getPackageName());
                }
            } catch (RemoteException e) {
                LOG.e(StringDecoder2.decodeAndDecrypt(new byte[0], 78), StringDecoder.decode(new byte[0], 163) + PluginServiceClient.this.activityStarted + StringDecoder2.decodeAndDecrypt(new byte[0], 154) + PluginServiceClient.this.retryCount);
                // On failure, bind again through the retry path. Returning here skips the reset of
                // connected, so a reconnect stays a reconnect on the next successful attempt.
                PluginServiceClient.this.bindWithRetry();
                e.printStackTrace();
                return;
            }
            LOG.i(StringDecoder.decode(new byte[0], 107), StringDecoder.decode(new byte[0], 67) + PluginServiceClient.this.connected);
            if (!PluginServiceClient.this.connected) {
                // First connection: report code 0 to the connector's callback.
                PluginServiceClient.this.callback.onConnectResult(0);
            } else {
                // Reconnect: tell the server this client reconnected, then resend the login cached
                // for this package so the server gets the same account again.
                CommandClient.getInstance().sendCommandToServer(PluginServiceClient.this.context.getPackageName(), new ClientReconnectRemoteCommand());
                AccountInfo account = AccountCache.getInstance().getAccountForPackage(PluginServiceClient.this.context.getPackageName());
                if (account != null) {
                    LOG.d(StringDecoder.decode(new byte[0], 66), StringDecoder.decode(new byte[0], 89) + account.getAccountName());
                    RestoreLoginStateCommand restoreLoginStateCommand = new RestoreLoginStateCommand();
                    restoreLoginStateCommand.setCommandPrams(account);
                    // For a sub-account, attach the parent only if it is still cached; otherwise
                    // the command goes out with the child account alone.
                    if (account.hasParent()) {
                        AccountInfo parentAccount = AccountCache.getInstance().getAccount(account.getParentKey());
                        if (parentAccount != null) {
                            LOG.d(StringDecoder.decode(new byte[0], 234), StringDecoder.decode(new byte[0], 246) + parentAccount.getAccountName());
                            restoreLoginStateCommand.addParentParam(parentAccount);
                        }
                    }
                    CommandClient.getInstance().sendCommandToServer(PluginServiceClient.this.context.getPackageName(), restoreLoginStateCommand);
                }
                // The queued command goes after the reconnect and restore commands. Clearing it
                // afterwards stops it from being resent on a later reconnect.
                if (PluginServiceClient.this.pendingCommand != null) {
                    CommandClient.getInstance().sendCommandToServer(PluginServiceClient.this.context.getPackageName(), PluginServiceClient.this.pendingCommand);
                    PluginServiceClient.this.pendingCommand = null;
                }
            }
            // Resets the flag so a later connection without a disconnect in between counts as a
            // first connect.
            PluginServiceClient.this.connected = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[0], 222), StringDecoder2.decodeAndDecrypt(new byte[0], 198) + name);
            PluginServiceClient.this.aidlService = null;
            // Marks the next onServiceConnected as a reconnect.
            PluginServiceClient.this.connected = true;
            CallbackDispatcher.getInstance().onRemoteDisconnected();
        }
    };
    private IClient clientCallback = new IClient.Stub() {
        @Override
        public void doCommandCallback(int code, String params) {
            // Runs on the binder thread that delivered the call; unlike the legacy callbacks
            // below, it is not posted to the handler.
            CommandClient.getInstance().onReceiveServerCommand(code, params, true);
        }
    };
    /**
     * Each legacy account callback posts its work to the main-thread handler, so
     * CallbackDispatcher is always called on the UI thread.
     */
    private IAccountCallBack accountCallBack = new IAccountCallBack.Stub() {
        @Override
        public void loginCancel() {
            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[0], 63), StringDecoder2.decodeAndDecrypt(new byte[0], 40));
            PluginServiceClient.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    CallbackDispatcher.getInstance().notifyLoginCancel(StringDecoder2.decodeAndDecrypt(new byte[0], 26));
                }
            });
        }

        @Override
        public void loginResult(String openId, String openName, String authToken) {
            LOG.i(StringDecoder.decode(new byte[0], 144), StringDecoder2.decodeAndDecrypt(new byte[0], 41));
            final AccountRecord record = new AccountRecord();
            record.setOpenId(openId);
            record.setOpenName(openName);
            record.setAuthToken(authToken);
            PluginServiceClient.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The record is cached under this app's package before listeners are notified,
                    // so code reading AccountCache during the success callback already sees the
                    // new login.
                    AccountCache.getInstance().register(PluginServiceClient.this.context.getPackageName(), record, null);
                    CallbackDispatcher.getInstance().notifyLoginSuccess(record);
                }
            });
        }

        @Override
        public void updateCancel() {
            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[0], 44), StringDecoder2.decodeAndDecrypt(new byte[0], 168));
            PluginServiceClient.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // An update cancel is reported to listeners as a login cancel.
                    CallbackDispatcher.getInstance().notifyLoginCancel(StringDecoder.decode(new byte[0], 34));
                }
            });
        }
    };
    private IPayAndRechargeCallBack payCallBack = new IPayAndRechargeCallBack.Stub() {
        @Override
        public void payResult(final String orderNumber, final boolean isPaySuccess, final String failedDesc, String customLogo, String opData) {
            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[0], 16), StringDecoder2.decodeAndDecrypt(new byte[0], 68) + orderNumber + StringDecoder.decode(new byte[0], 143) + failedDesc);
            PluginServiceClient.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    OrderResultInfo build = new OrderResultInfo.Builder().transNo(orderNumber).build();
                    if (isPaySuccess) {
                        CallbackDispatcher.getInstance().notifyPaySuccess(build, false);
                    } else if (StringDecoder2.decodeAndDecrypt(new byte[0], 224).equals(failedDesc)) {
                        CallbackDispatcher.getInstance().notifyPayCancel(build, false, false);
                    } else {
                        CallbackDispatcher.getInstance().notifyPayFailed(build, failedDesc, false);
                    }
                }
            });
        }

        @Override
        public void rechargeResult(String orderNumber, final boolean isRechargeSuccess, final String failedDesc, String customLogo, String opData) {
            LOG.i(StringDecoder.decode(new byte[0], 134), StringDecoder2.decodeAndDecrypt(new byte[0], 239) + failedDesc);
            PluginServiceClient.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isRechargeSuccess) {
                        // Recharge results carry no order info object, so every outcome is
                        // dispatched with null.
                        CallbackDispatcher.getInstance().notifyPaySuccess((OrderResultInfo) null, false);
                    } else if (StringDecoder.decode(new byte[0], 4).equals(failedDesc)) {
                        CallbackDispatcher.getInstance().notifyPayCancel(null, false, false);
                    } else {
                        CallbackDispatcher.getInstance().notifyPayFailed(null, failedDesc, false);
                    }
                }
            });
        }
    };
    /**
     * Same success, cancel and failed mapping as payCallBack.payResult, with its own cancel
     * marker.
     */
    private ISinglePayCallBack singlePayCallBack = new ISinglePayCallBack.Stub() {
        @Override
        public void payResult(final String orderNumber, final boolean isPaySuccess, final String failedDesc, String customLogo, String opData) {
            LOG.i(StringDecoder.decode(new byte[0], 187), StringDecoder2.decodeAndDecrypt(new byte[0], 63) + orderNumber + StringDecoder2.decodeAndDecrypt(new byte[0], 124) + failedDesc);
            PluginServiceClient.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    OrderResultInfo build = new OrderResultInfo.Builder().transNo(orderNumber).build();
                    if (isPaySuccess) {
                        CallbackDispatcher.getInstance().notifyPaySuccess(build, false);
                    } else if (StringDecoder2.decodeAndDecrypt(new byte[0], 65).equals(failedDesc)) {
                        CallbackDispatcher.getInstance().notifyPayCancel(build, false, false);
                    } else {
                        CallbackDispatcher.getInstance().notifyPayFailed(build, failedDesc, false);
                    }
                }
            });
        }
    };

    public PluginServiceClient(Context context, String pkg, int platFormType, int serverVersion, BaseConnector.Callback2 checkerCallBack2) {
        super(context, pkg, platFormType, checkerCallBack2);
        this.serverVersion = serverVersion;
        // The handler is tied to the main looper, so every posted callback and the delayed bind in
        // start() run on the UI thread.
        this.handler = new Handler(context.getMainLooper());
    }

    private boolean bindPluginService() {
        Intent intent = new Intent(StringDecoder2.decodeAndDecrypt(new byte[0], 120));
        intent.setPackage(StringDecoder2.decodeAndDecrypt(new byte[0], 238));
        intent.setComponent(new ComponentName(StringDecoder2.decodeAndDecrypt(new byte[0], 109), StringDecoder2.decodeAndDecrypt(new byte[0], 63)));
        // Flag 1 is BIND_AUTO_CREATE, which creates the service if it is not running. A false
        // return means the system could not bind; on success the outcome arrives later in
        // serviceConnection.
        return this.context.bindService(intent, this.serviceConnection, 1);
    }

    private void startPluginActivity() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecoder2.decodeAndDecrypt(new byte[0], 215), StringDecoder2.decodeAndDecrypt(new byte[0], 251)));
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which the platform requires when the context
            // starting the activity is not an Activity.
            intent.addFlags(268435456);
            this.context.startActivity(intent);
            // Set only when startActivity did not throw, so a failed launch is tried again on the
            // next retry.
            this.activityStarted = true;
        } catch (Exception e) {
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[0], 74), StringDecoder2.decodeAndDecrypt(new byte[0], 39));
        }
    }

    /**
     * Example: with retryCount at 0 and every bind failing, attempts raise it to 1, 2 and 3. At 3
     * the recursion stops, state resets and the callback gets code 3. The recursion is
     * synchronous, with no delay between attempts.
     */
    private void bindWithRetry() {
        if (!this.activityStarted) {
            startPluginActivity();
        }
        this.retryCount++;
        if (bindPluginService()) {
            this.activityStarted = false;
            this.retryCount = 0;
            return;
        }
        int i = this.retryCount;
        if (i < 3) {
            bindWithRetry();
            return;
        }
        this.activityStarted = false;
        this.retryCount = 0;
        BaseConnector.Callback2 callback2 = this.callback;
        if (callback2 != null) {
            callback2.onConnectResult(3);
        }
    }

    public int getServerVersion() {
        return this.serverVersion;
    }

    /**
     * The 600 threshold also picks the registration API in onServiceConnected.
     */
    public boolean isOlderThan600() {
        return this.serverVersion < 600;
    }

    public boolean isOlderThan620() {
        return this.serverVersion < 620;
    }

    public ExecuteServiceAIDL getAidlService() {
        return this.aidlService;
    }

    /**
     * Queues the command and rebinds. The command is sent only if the next connection follows a
     * disconnect.
     */
    public void sendCommand(BaseCommand command) {
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[0], 123), StringDecoder.decode(new byte[0], 9) + command);
        this.pendingCommand = command;
        bindWithRetry();
    }

    @Override
    public void start() {
        LOG.init(LOG.LopPrefix.SDKTOAPK);
        // The plugin activity is launched up front only when the Helpers device check returns
        // false.
        if (!Helpers.isVivoMobile()) {
            startPluginActivity();
        }
        // The first bind waits 100 ms after the possible activity launch. Its failure does not
        // raise retryCount, so bindWithRetry() can still make three more attempts.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean bindPluginService = PluginServiceClient.this.bindPluginService();
                LOG.i(StringDecoder2.decodeAndDecrypt(new byte[0], 88), StringDecoder.decode(new byte[0], 90) + PluginServiceClient.this.serverVersion + StringDecoder.decode(new byte[0], 249) + bindPluginService);
                if (!bindPluginService && PluginServiceClient.this.retryCount < 3) {
                    PluginServiceClient.this.bindWithRetry();
                }
            }
        }, 100);
    }

    /**
     * Replaces the stored platform type, then registers again with the same fixed argument as
     * onServiceConnected. Any exception, including one from a call made before aidlService is set,
     * is logged and not rethrown.
     */
    public void registerClient(int platFormType) {
        try {
            this.platFormType = platFormType;
            this.aidlService.registerClient(this.clientCallback, this.context.getPackageName(), this.pkg, this.platFormType, 4771);
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[0], 78), StringDecoder.decode(new byte[0], 146) + e);
        }
    }
}
