/*
 * Connects the host app to a separate service process and routes its payment, login, assist-view,
 * vibration, real-name and community requests there as commands sent through CommandClient, while
 * the public on* methods receive the results and hand them to callbacks held in maps or in single
 * fields. One process-wide instance is shared through getInstance, and init must run first because
 * it sets the context, the main-thread Handler, FeatureManager, PayFlowController and
 * ServiceConnector. Many requests are posted to the main thread and gated by checkReady. When the
 * connection is not ready, they record a pendingAction with its arguments and show a loading
 * dialog, and initCommands(0) replays that action once the connection comes up. Activity state
 * changes reported by StateManager show or hide the assist view and drive FeatureManager.
 */
package com.vivo.unionsdk.login;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.sdkplugin.account.DataMasker;
import com.vivo.sdkplugin.j.MissOrderManager;
import com.vivo.sdkplugin.pay.PayInfoCallback;
import com.vivo.sdkplugin.pay.ResultListener;
import com.vivo.unionsdk.FeatureManager;
import com.vivo.unionsdk.ResourceLookup;
import com.vivo.unionsdk.TokenStore;
import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.connection.BaseConnector;
import com.vivo.unionsdk.connection.PluginServiceClient;
import com.vivo.unionsdk.connection.ServiceConnector;
import com.vivo.unionsdk.login.state.ActivityStateListener;
import com.vivo.unionsdk.login.state.StateManager;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds all of its state in one lazily created singleton. Callbacks for requests still in flight
 * live in fields and maps until the matching result method removes them, so each request's
 * callback fires at most once.
 */
public
class SdkController {
    /**
     * Static counter read by getNextSequence; recharge uses it to build its transaction numbers.
     * It is incremented without locking.
     */
    private static
    int sequence;
    /**
     * One-shot listener that notifyRealNameStatus invokes and then clears.
     */
    private
    FillRealNameCallback fillRealNameCallback;
    /**
     * Activity saved when a request is deferred because the connection is not ready; initCommands
     * replays the request against it.
     */
    private
    Activity activity;
    private
    VivoRechargeInfo rechargeInfo;
    private
    VivoPayInfo payInfo;
    private
    SignPayInfo signPayInfo;
    /**
     * The channel code saved for a deferred payWithChannel call (pendingAction 2).
     */
    private
    int payChannel;
    /**
     * Main-looper Handler created in init; until then postToMainThread silently drops every task.
     */
    private
    Handler handler;
    private
    VivoPayCallback payCallback;
    private
    SignPayResultCallback signPayCallback;
    private
    SecretaryHandler secretaryHandler;
    /**
     * The only loading dialog; showLoadingDialog dismisses the previous one before it builds a new
     * one.
     */
    private
    ProgressDialog progressDialog;
    private
    MissOrderEventHandler missOrderHandler;
    /**
     * pendingArg1 to pendingArg4 hold the openId, accountName, email and mobile of a deferred
     * registerLogin, in that order.
     */
    private
    String pendingArg1;
    private
    String pendingArg2;
    private
    String pendingArg3;
    private
    String pendingArg4;
    /**
     * Two ints filled by setAssistViewSize as (width, height), or loaded lazily from TokenStore;
     * showAssistView passes element 0 and element 1 as the left and width arguments of the show
     * command.
     */
    private
    int[] assistViewSize;
    /**
     * Deferred request to replay in initCommands: -1 none, 0 showProgress, 1 pay, 2
     * payWithChannel, 3 recharge, 4 registerLogin, 5 signPay, 6 miss-order handler setup.
     */
    private
    int pendingAction = -1;
    private static
    SdkController instance;
    /**
     * Application context set once by init. While it is non-null, a second init is ignored;
     * clearContext sets it back to null.
     */
    private
    Context context;
    /**
     * Set to true by init; showAssistView needs it when no account is cached for this package.
     */
    private
    boolean ready = true;
    private
    boolean selfCheck = true;
    /**
     * Set by registerSecretary; notifyMessageCount refuses to forward counts until it is true.
     */
    private
    boolean secretaryRegistered = false;
    /**
     * Thread built once in initCommands that hides the assist view when the JVM shuts down.
     */
    private
    Thread shutdownHook = null;
    /**
     * Single listener that each sendCommandWithPayListener call replaces; onPayResult forwards to
     * it.
     */
    private
    PayInfoCallback payResultListener;
    private
    ResultListener commandResultListener;
    /**
     * Taken from VivoConfigInfo in init; the values 0, 1, 2 and -1 select different branches
     * throughout.
     */
    private
    int appType;
    private
    String packageName;
    private
    VibrateStatusCallback vibrateCallback;
    /**
     * Pay callbacks in flight, keyed by the pay info's callback key, by a recharge transaction
     * number, or by the key that the onOrderResult methods pick from cpPush.
     */
    private
    HashMap<String, VivoPayCallback> payCallbacks = new HashMap();
    /**
     * Sign-pay callbacks keyed by agreement number; onSignPayResult removes the entry as it fires
     * it.
     */
    private
    HashMap<String, SignPayResultCallback> signPayCallbacks = new HashMap();
    /**
     * Callbacks from callUnionApi keyed by their code string; a second call with the same code
     * replaces the first.
     */
    private
    Map<String, VivoCallback> callbackMap = new HashMap();
    private
    VivoRealNameInfoCallback realNameCallback;
    private
    VivoCommunityCallback communityCallback;
    private
    FeatureManager featureManager;
    private
    PayFlowController assistHelper;
    /**
     * Created by launchMissOrderHandler; queryOrder and sendPayMessage need it.
     */
    private
    MissOrderManager accountHelper;
    /**
     * True once launchMissOrderHandler has run, and reset to false when setMissOrderHandler finds
     * the new pay API unsupported.
     */
    private
    boolean initialized;
    private
    ServiceConnector connector;
    /**
     * Set of account listeners, created on first addAccountCallback; being a set, adding the same
     * callback twice keeps one entry.
     */
    private
    HashSet<VivoAccountCallback> accountCallbacks;
    /**
     * Caps at five how many times checkAccountStatus may show the assist view.
     */
    private
    int realNameRetryCount;
    /**
     * One-shot exit callback; onExitConfirmed and onExitCancelled clear it after calling it.
     */
    private
    VivoExitCallback exitCallback;
    /**
     * Reacts to package broadcasts for one specific package by scheduling a reconnect through
     * refreshRunnable.
     */
    private
    BroadcastReceiver packageChangeReceiver = new BroadcastReceiver() {
        public
        void onReceive(Context receiverContext, Intent intent) {
            String action = intent.getAction();
            Uri data = intent.getData();
            String packageName = null;
            // Package broadcasts can arrive without a data URI, so packageName stays null and the
            // equals test below fails.
            if (data != null) {
                packageName = data.getSchemeSpecificPart();
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 167));
            stringBuilder.append(action);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, 177));
            stringBuilder.append(packageName);
            LOG.i(StringDecoder.decode(new byte[]{}, 97), stringBuilder.toString());
            if (StringDecoder.decode(new byte[]{}, 192).equals(packageName)) {
                if (StringDecoder.decode(new byte[]{}, 178).equals(action)) {
                    // Removing before re-posting debounces the refresh: several broadcasts within
                    // 500 ms lead to a single reconnect, 500 ms after the last one.
                    SdkController.this.handler.removeCallbacks(SdkController.this.refreshRunnable);
                    SdkController.this.handler.postDelayed(SdkController.this.refreshRunnable, 500L);
                } else if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 73).equals(action)) {
                    SdkController.this.handler.removeCallbacks(SdkController.this.refreshRunnable);
                    SdkController.this.handler.postDelayed(SdkController.this.refreshRunnable, 500L);
                }
            }
        }
    };
    /**
     * Restarts the service connection and resets the pay flow. It runs only from the debounced
     * receiver above.
     */
    private
    Runnable refreshRunnable = new Runnable() {
        public
        void run() {
            // The null check on assistHelper guards a broadcast that arrives before init has
            // finished building it.
            SdkController.this.connector.startConnect();
            if (SdkController.this.assistHelper != null) {
                SdkController.this.assistHelper.reset();
            }
        }
    };

    /**
     * Private so that getInstance is the only way to get the controller.
     */
    private
    SdkController() {
    }

    /**
     * Registers the package receiver on the application context for the life of the process.
     */
    private
    void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("");
        intentFilter.addAction("");
        // The data scheme is needed because an IntentFilter without one does not match intents
        // that carry a data URI.
        intentFilter.addDataScheme(StringDecoder2.decodeAndDecrypt(new byte[]{}, 184));
        this.context.registerReceiver(this.packageChangeReceiver, intentFilter);
    }

    /**
     * Needs missOrderHandler to be set first, since MissOrderManager is built from it. Setting
     * initialized here unlocks queryOrder and sendPayMessage.
     */
    private
    void launchMissOrderHandler() {
        MissOrderHandlerCommand missOrderHandlerCommand = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), missOrderHandlerCommand);
        this.accountHelper = new MissOrderManager(this.context, this.missOrderHandler);
        this.initialized = true;
    }

    /**
     * Marks the secretary as registered as soon as the command is sent; no reply is awaited.
     */
    private
    void registerSecretary() {
        RegisterSecretaryCommand registerSecretaryCommand = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), registerSecretaryCommand);
        this.secretaryRegistered = true;
    }

    /**
     * Hooks activity state changes and configuration changes; init calls it last, after the
     * connector and helpers exist.
     */
    private
    void registerClientCallbacks() {
        StateManager.getInstance().addListener(new ActivityStateListener() {
            public
            void onStateChanged(int state) {
                // State 4 shows the assist view. States 5, 6 and 7 hide it or log out, and any
                // other state does nothing.
                if (state != 4) {
                    switch (state) {
                        default:
                            break;
                        case 7:
                            // State 7 hides with no delay; hideAssistViewIfIdle still skips the
                            // hide if the state has meanwhile become 4.
                            SdkController.this.hideAssistViewIfIdle(0L, StringDecoder2.decodeAndDecrypt(new byte[]{}, 156));
                            if (SdkController.this.appType == 0) {
                                SdkController.this.featureManager.onConnected();
                            }
                            break;
                        case 6:
                            // The 200 ms delay followed by a fresh state check means logout
                            // happens only if the state is still 6 after the delay. A quick move
                            // to another state cancels it.
                            SdkController.this.handler.postDelayed(new Runnable() {
                                public
                                void run() {
                                    if (StateManager.getInstance().getState() == 6) {
                                        // Reason 20001 tells the server that the logout came from
                                        // this state change rather than from exit (20000) or a
                                        // silent request (20002).
                                        SdkController.this.requestLogout(20001);
                                        if (((SdkController.this.appType == 0) || (SdkController.this.appType == 1)) && (!SdkController.this.featureManager.isAvailable())) {
                                            SdkController.this.featureManager.onEnable();
                                        }
                                    }
                                }
                            }, 200L);
                            break;
                        case 5:
                            // State 5 hides the assist view after a 200 ms delay instead of at
                            // once.
                            SdkController.this.hideAssistViewIfIdle(200L, StringDecoder2.decodeAndDecrypt(new byte[]{}, 16));
                            if (SdkController.this.appType == 0) {
                                SdkController.this.featureManager.onConnected();
                            }
                            break;
                    }
                } else {
                    // On state 4, features are stopped for app types 0 and 1 and then paused for
                    // type 0, after the assist view is shown.
                    if (((SdkController.this.appType == 0) || (SdkController.this.appType == 1)) && (SdkController.this.featureManager.isAvailable())) {
                        SdkController.this.featureManager.onStop();
                    }
                    SdkController.this.showAssistView(StringDecoder2.decodeAndDecrypt(new byte[]{}, 195));
                    if (SdkController.this.appType == 0) {
                        SdkController.this.featureManager.onPause();
                    }
                }
            }
        });
        this.context.registerComponentCallbacks(new ComponentCallbacks() {
            public
            void onConfigurationChanged(Configuration configuration) {
                // checkReady(false) shows no toast, so a rotation while disconnected only logs and
                // is not forwarded.
                if (SdkController.this.checkReady(false)) {
                    CommandClient.getInstance().sendCommandToServer(SdkController.this.context.getPackageName(), new ConfigurationChangedCommand());
                }
            }

            public
            void onLowMemory() {
            }
        });
    }

    /**
     * Fails every pay still waiting with code -100, empties the pay map, then, when a plugin
     * client at least at the 620 level is connected and an activity is in front, re-shows the
     * assist view. Any exception is logged and swallowed.
     */
    public
    void checkAccountStatus() {
        boolean bool;

        // Reads the current activity only to decide whether the assist view may be shown below.
        if (StateManager.getInstance().getCurrentActivity() != null) {
            bool = true;
        } else {
            bool = false;
        }
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 243));
        localStringBuilder.append(bool);
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 19), localStringBuilder.toString());
        try {
            Iterator iterator = this.payCallbacks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String str = (String) entry.getKey();
                VivoPayCallback callback = (VivoPayCallback) entry.getValue();
                OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(str).build();
                // Every waiting caller gets -100 with an OrderResultInfo that carries only its key
                // as transNo. The order of calls follows HashMap iteration and is not defined.
                notifyPayResult(-100, orderResultInfo, callback);
            }
            this.payCallbacks.clear();
            BaseConnector baseConnector = this.connector.getConnector();
            if (((baseConnector instanceof PluginServiceClient)) && (bool)) {
                boolean isOlderThan620;
                isOlderThan620 = ((PluginServiceClient) baseConnector).isOlderThan620();
                if ((!isOlderThan620)) {
                    int realNameRetryCount = this.realNameRetryCount;
                    // The counter starts at 0, so calls one to five show the view and raise it to
                    // 5; from the sixth call on nothing is shown.
                    if (realNameRetryCount < 5) {
                        this.realNameRetryCount = realNameRetryCount + 1;
                        LOG.d(StringDecoder.decode(new byte[]{}, 153), StringDecoder2.decodeAndDecrypt(new byte[]{}, 202));
                        showAssistView(StringDecoder2.decodeAndDecrypt(new byte[]{}, 23));
                    }
                }
            }
        } catch (Exception e) {
            String str1 = StringDecoder.decode(new byte[]{}, 16) + e;
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 186), str1);
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static
    synchronized SdkController getInstance() {

        if (instance == null) {
            instance = new SdkController();
        }
        return instance;
    }

    public static
    int getNextSequence() {
        // Post-increment: the first call returns 0, the next 1, and so on.
        return sequence++;
    }

    /**
     * Called after a result has been delivered, so a late duplicate result finds no callback.
     */
    private
    void removePayCallback(String key) {
        String str = StringDecoder.decode(new byte[]{}, 227) + key;
        LOG.d(StringDecoder.decode(new byte[]{}, 190), str);
        this.payCallbacks.remove(key);
    }

    /**
     * Picks one of four ways to open the forum from whether an account is cached for this package
     * and the version code of a looked-up package. For example, an account with version 1600 sends
     * an indirect jump; an account with version 800 uses a URL jump; no account with version 1500
     * or more jumps with type 2. An account with version 500 falls to the last branch, as does no
     * account below 1500.
     */
    private
    void openForum() {
        int appVersionCode = Helpers.getAppVersionCode(this.context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 223));
        AccountRecord record = AccountCache.getInstance().getAccountForPackage(this.packageName);
        boolean bool;

        if (record != null) {
            bool = true;
        } else {
            bool = false;
        }
        if ((bool) && (appVersionCode >= 600)) {
            if (appVersionCode >= 1540) {
                JumpIndirectCommand jumpIndirectCommand = new JumpIndirectCommand();
                jumpIndirectCommand.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(this.packageName, jumpIndirectCommand);
            } else {
                HashMap hashMap = new HashMap();
                String key = StringDecoder2.decodeAndDecrypt(new byte[]{}, 61);
                String key2 = StringDecoder.decode(new byte[]{}, 228);
                hashMap.put(key, key2);
                hashMap.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 35), StringDecoder2.decodeAndDecrypt(new byte[]{}, 212));
                String string = this.packageName;
                // The URL template has a placeholder that is replaced with this app's package name
                // before the jump.
                JumpUtils.jumpTo(getCurrentActivity(), StringDecoder.decode(new byte[]{}, 230).replace(StringDecoder.decode(new byte[]{}, 113), string), this.packageName, hashMap);
            }
        } else if ((!bool) && (appVersionCode >= 1500)) {
            HashMap hashMap = new HashMap();
            String key = StringDecoder.decode(new byte[]{}, 237);
            String key2 = String.valueOf(true);
            hashMap.put(key, key2);
            JumpUtils.jumpTo(getCurrentActivity(), 2, this.packageName, hashMap);
        } else {
            HashMap hashMap = new HashMap();
            String key = StringDecoder.decode(new byte[]{}, 190);
            String key2 = String.valueOf(26);
            hashMap.put(key, key2);
            hashMap.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 48), String.valueOf(true));
            JumpUtils.jumpToClientActivity(getCurrentActivity(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 208), this.context.getPackageName(), hashMap);
        }
    }

    /**
     * Needs a CP agreement number. It then goes through payWithOrderNo, which also needs a CP
     * order number, so a withhold payment fails with -1 unless both are present.
     */
    public
    void payWithHold(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        if ((info == null) || (TextUtils.isEmpty(info.getCpAgreementNo()))) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(info), callback);
            return;
        }
        // The withhold flag makes pay use jump type 45 with buildPayParams.
        info.setWithHoldPay(true);
        payWithOrderNo(activity, info, callback);
    }

    /**
     * Called with the connection mode once it is known. Only mode 0, with config enabled and an
     * initialized context, sends launch, reconnect and restore-login commands, starts features,
     * installs the shutdown hook, shows the assist view and replays any deferred request.
     */
    public
    void initCommands(int mode) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 205));
        localStringBuilder.append(mode);
        localStringBuilder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 7));
        localStringBuilder.append(String.valueOf(this.connector.getConnector()));
        localStringBuilder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 120));
        localStringBuilder.append(getAppTypeOf(this.context, this.context.getPackageName()));
        localStringBuilder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 234));
        localStringBuilder.append("4771");
        localStringBuilder.append(StringDecoder.decode(new byte[]{}, 199));
        localStringBuilder.append(StringDecoder.decode(new byte[]{}, 36));
        localStringBuilder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 30));
        localStringBuilder.append(this.context.getPackageName());
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 87), localStringBuilder.toString());
        // When config is disabled the mode is only stored in ConfigManager, so nothing below runs
        // and a deferred request stays pending.
        if (!ConfigManager.getInstance().isEnabled()) {
            LOG.i(StringDecoder.decode(new byte[]{}, 140), StringDecoder2.decodeAndDecrypt(new byte[]{}, 210));
            ConfigManager.getInstance().setMode(mode);
            return;
        }
        if (mode != 0) {
            return;
        }
        if (this.context == null) {
            return;
        }
        // The account cache and CommandClient must be initialized, and the invoker switched to the
        // current connector, before any command is sent.
        AccountCache.getInstance().init(this.context);
        CommandClient.getInstance().init(this.context);
        CommandClient.getInstance().onInvokerChanged(this.connector.getConnector());
        ClientLaunchCommand clientLaunchCommand = new ClientLaunchCommand();
        clientLaunchCommand.setParams(ChannelInfoManager.getInstance().getChannelId(), Helpers.formatPackageVersion(this.context));
        // Launch goes first, then reconnect, then restore-login, because they are sent in that
        // order.
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), clientLaunchCommand);
        ClientReconnectRemoteCommand clientReconnectRemoteCommand = new ClientReconnectRemoteCommand();
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), clientReconnectRemoteCommand);
        AccountRecord accountRecord = AccountCache.getInstance().getAccountForPackage(this.context.getPackageName());
        if (accountRecord != null) {
            localStringBuilder = new StringBuilder();
            localStringBuilder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 29));
            localStringBuilder.append(accountRecord.getOpenId());
            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 39), localStringBuilder.toString());
            RestoreLoginStateCommand restoreLoginStateCommand = new RestoreLoginStateCommand();
            restoreLoginStateCommand.setCommandPrams(accountRecord);
            // If the cached record has a user id and that user's own record is cached too, it is
            // attached as the parent so the server can restore both.
            if (accountRecord.hasUserId()) {
                AccountRecord accountRecord2 = AccountCache.getInstance().getAccount(accountRecord.getUserId());
                if (accountRecord2 != null) {
                    StringBuilder localStringBuilder2 = new StringBuilder();
                    localStringBuilder2.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 14));
                    localStringBuilder2.append(accountRecord2.getOpenId());
                    LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 186), localStringBuilder2.toString());
                    restoreLoginStateCommand.addParentParam(accountRecord2);
                }
            }
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), restoreLoginStateCommand);
        }
        this.assistHelper.onResume();
        StatReporter.clearCookies(this.context);
        if ((this.appType == 0) || (this.appType == 1)) {
            this.featureManager.startFeatures();
        }
        // The thread is built only once, yet it is registered on every mode-0 call. Adding an
        // already registered hook throws IllegalArgumentException, which the catch below logs.
        if (this.shutdownHook == null) {
            this.shutdownHook = ThreadUtils.sThreadFactory.newThread(new Runnable() {
                public
                void run() {
                    LOG.i(StringDecoder.decode(new byte[]{}, 168), StringDecoder2.decodeAndDecrypt(new byte[]{}, 15));
                    SdkController controller = SdkController.this;
                    controller.hideAssistView(controller.packageName, 0L, StringDecoder2.decodeAndDecrypt(new byte[]{}, 246));
                }
            });
        }
        try {
            Runtime.getRuntime().addShutdownHook(shutdownHook);
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 115), e);
        }
        showAssistView(StringDecoder2.decodeAndDecrypt(new byte[]{}, 121));
        // Each branch first dismisses the loading dialog that the deferral opened. Cases 0 to 5
        // replay through the public methods, which post again, check readiness again and set
        // pendingAction to -1 on their ready path.
        if (this.pendingAction == 0) {
            dismissProgress(this.activity);
            if (this.activity != null) {
                showProgress(this.activity);
            }
        } else if (this.pendingAction == 1) {
            dismissProgress(this.activity);
            if ((this.activity != null) && (this.payInfo != null) && (this.payCallback != null)) {
                pay(this.activity, this.payInfo, this.payCallback);
                // Only the plain pay and sign-pay replays clear the saved activity and arguments
                // here.
                this.activity = null;
                this.payInfo = null;
                this.payCallback = null;
            }
        } else if (this.pendingAction == 2) {
            dismissProgress(this.activity);
            if ((this.activity != null) && (this.payInfo != null) && (this.payCallback != null)) {
                payWithChannel(this.activity, this.payInfo, this.payCallback, this.payChannel);
            }
        } else if (this.pendingAction == 3) {
            dismissProgress(this.activity);
            if ((this.activity != null) && (this.rechargeInfo != null) && (this.payCallback != null)) {
                recharge(this.activity, this.rechargeInfo, this.payCallback);
            }
        } else if (this.pendingAction == 4) {
            dismissProgress(this.activity);
            if ((this.activity != null) && (this.pendingArg1 != null)) {
                registerLogin(this.activity, this.pendingArg1, this.pendingArg2, this.pendingArg3, this.pendingArg4);
            }
        } else if (this.pendingAction == 5) {
            dismissProgress(this.activity);
            if ((this.activity != null) && (this.signPayInfo != null) && (this.signPayCallback != null)) {
                signPay(this.activity, this.signPayInfo, this.signPayCallback);
                this.activity = null;
                this.signPayInfo = null;
                this.signPayCallback = null;
            }
        } else if (this.pendingAction == 6) {
            // The handler was saved by setMissOrderHandler when it deferred, so the manager can be
            // built from it now.
            launchMissOrderHandler();
        }
    }

    /**
     * Silently logs and returns if the miss-order handler was never set up. It throws when the
     * flag is set but the manager is missing. The query itself runs later on the main thread, and
     * the stat event is reported at once.
     */
    public
    void queryOrder(String orderInfo) {
        if (!this.initialized) {
            LOG.e(StringDecoder.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 213));
            return;
        }
        if (this.accountHelper == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 125));
        }
        postToMainThread(new Runnable() {
            public
            void run() {
                SdkController.this.accountHelper.queryMissOrders();
            }
        });
        String[] str = {};
        Context ctx = this.context;
        String s = StringDecoder.decode(new byte[]{}, 176);
        StatReporter.reportEvent(ctx, s, str);
    }

    /**
     * For app types 0 and 2 it only resets the pay flow. Other types send a logout with the
     * reason, but only when the looked-up version code is 1500 or more or an account is cached for
     * this package.
     */
    public
    void requestLogout(int reason) {
        if ((this.appType == 0) || (this.appType == 2)) {
            if (this.assistHelper != null) {
                this.assistHelper.reset();
            }
        } else {
            if (this.context == null) {
                return;
            }
            AccountRecord record = AccountCache.getInstance().getAccountForPackage(this.context.getPackageName());
            boolean bool;

            if (record != null) {
                bool = true;
            } else {
                bool = false;
            }
            StringBuilder message = new StringBuilder();
            message.append(StringDecoder.decode(new byte[]{}, 239));
            message.append(reason);
            message.append(StringDecoder.decode(new byte[]{}, 197));
            message.append(bool);
            LOG.i(StringDecoder.decode(new byte[]{}, 161), message.toString());
            if ((1500 <= Helpers.getAppVersionCode(this.context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 184))) || (bool)) {
                ClientRequestLogoutCommand logoutCommand = new ClientRequestLogoutCommand();
                logoutCommand.setCommandParams(reason);
                CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), logoutCommand);
            }
        }
    }

    public
    BaseConnector getCurrentConnector() {
        // Returns null before init, since the connector is created there.
        ServiceConnector serviceConnector = this.connector;
        if (serviceConnector == null) {
            return null;
        }
        return this.connector.getConnector();
    }

    public
    Activity getCurrentActivity() {
        return StateManager.getInstance().getCurrentActivity();
    }

    /**
     * If connected (state 0) it only logs; in any other state it starts a new connection attempt.
     */
    public
    void checkAssistViewVisibility() {
        if (this.connector != null) {
            if (this.connector.getState() == 0) {
                LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 198), StringDecoder.decode(new byte[]{}, 131));
            } else {
                this.connector.startConnect();
            }
        }
    }

    public
    boolean isSelfCheck() {
        return this.selfCheck;
    }

    /**
     * Runs on the main thread and does nothing unless the connection is ready (no toast) and
     * PayFlowController reports the pay-card ability.
     */
    public
    void showSecretary() {
        postToMainThread(new Runnable() {
            public
            void run() {
                if (SdkController.this.checkReady(false)) {
                    if (!SdkController.this.assistHelper.hasPayCardAbility()) {
                        return;
                    }
                    ShowSecretaryCommand showSecretaryCommand = new ShowSecretaryCommand();
                    CommandClient.getInstance().sendCommandToServer(SdkController.this.packageName, showSecretaryCommand);
                }
            }
        });
    }

    public
    void requestLogoutSilently() {
        requestLogout(20002);
    }

    public
    void checkAssistView() {
        showAssistView(StringDecoder2.decodeAndDecrypt(new byte[]{}, 135));
    }

    public
    void refreshAssistView() {
        showAssistView(StringDecoder.decode(new byte[]{}, 119));
    }

    /**
     * Read by getAppTypeOf when the caller is this package.
     */
    private
    int getAppType() {
        return this.appType;
    }

    /**
     * A missing info or empty CP order number fails at once with -1. Otherwise the info is flagged
     * as pushed by the SDK and handed to pay.
     */
    public
    void payWithOrderNo(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        if ((info == null) || (TextUtils.isEmpty(info.getCpOrderNo()))) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(info), callback);
            return;
        }
        info.setPushBySdk(true);
        pay(activity, info, callback);
    }

    /**
     * The level is captured for the posted task. The command is sent only when ready and when
     * PayFlowController reports the pay-jump ability; otherwise a warning is logged.
     */
    public
    void showCoolLight(final int level) {
        postToMainThread(new Runnable() {
            public
            void run() {
                if (SdkController.this.isReady()) {
                    if (!SdkController.this.assistHelper.hasPayJumpAbility()) {
                        LOG.w(StringDecoder.decode(new byte[]{}, 222), StringDecoder2.decodeAndDecrypt(new byte[]{}, 167));
                        return;
                    }
                    ShowCoolLightCommand coolLightCommand = new ShowCoolLightCommand();
                    coolLightCommand.setLevel(level);
                    CommandClient.getInstance().sendCommandToServer(SdkController.this.context.getPackageName(), coolLightCommand);
                }
            }
        });
    }

    /**
     * When ready, it fetches channel info, clears the pending request and lets PayFlowController
     * decide whether to go on. It then sends jump type 2 with the current open-id token and an
     * optional flag. When not ready, it defers as pendingAction 0 behind a loading dialog.
     */
    public
    void showProgress(final Activity activity) {
        if (activity == null) {
            return;
        }
        postToMainThread(new Runnable() {
            public
            void run() {
                if (SdkController.this.isReady()) {
                    ChannelInfoManager.getInstance().fetchChannelInfo();
                    SdkController.this.pendingAction = -1;
                    if (!SdkController.this.assistHelper.startPayByType(activity, SdkController.this.appType)) {
                        return;
                    }
                    HashMap localHashMap = new HashMap();
                    String value = String.valueOf(false);
                    localHashMap.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 65), value);
                    String openIdToken = TokenStore.getInstance(SdkController.this.context).getOpenIdToken();
                    localHashMap.put(StringDecoder.decode(new byte[]{}, 187), openIdToken);
                    // The extra flag is added only when ChannelPrefs holds it as true for this
                    // package; the default is false.
                    if (ChannelPrefs.getInstance(activity).getFlag(activity.getPackageName(), false)) {
                        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 104), StringDecoder2.decodeAndDecrypt(new byte[]{}, 139));
                        String value2 = String.valueOf(true);
                        localHashMap.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 202), value2);
                    }
                    String[] eventArgs = {};
                    Context ctx = SdkController.this.context;
                    String event = StringDecoder2.decodeAndDecrypt(new byte[]{}, 7);
                    StatReporter.reportEvent(ctx, event, eventArgs);
                    JumpCommand jumpCommand = new JumpCommand(activity, 2, localHashMap);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                } else {
                    SdkController.this.pendingAction = 0;
                    SdkController.this.activity = activity;
                    SdkController.this.showLoadingDialog(activity);
                    LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 202), StringDecoder2.decodeAndDecrypt(new byte[]{}, 19));
                }
            }
        });
    }

    /**
     * Drops counts with an error log until registerSecretary has run. After that, secretaryHandler
     * must be non-null.
     */
    public
    void notifyMessageCount(final int count) {
        if (!this.secretaryRegistered) {
            LOG.e(StringDecoder.decode(new byte[]{}, 210), StringDecoder2.decodeAndDecrypt(new byte[]{}, 81));
            return;
        }
        this.secretaryHandler.onMessageCountChanged(count);
    }

    /**
     * Same validation and path as payWithOrderNo.
     */
    public
    void payAsOrder(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        payWithOrderNo(activity, info, callback);
    }

    /**
     * When an exit was requested, it logs out with reason 20000 before confirming, then clears the
     * one-shot callback. The pay flow is reset either way.
     */
    public
    void onExitConfirmed(String result) {
        String str = StringDecoder.decode(new byte[]{}, 15) + result;
        LOG.d(StringDecoder.decode(new byte[]{}, 167), str);
        if (this.exitCallback != null) {
            requestLogout(20000);
            this.exitCallback.onExitConfirm();
            this.exitCallback = null;
        }
        if (this.assistHelper != null) {
            this.assistHelper.reset();
        }
    }

    /**
     * Validates like payWithOrderNo but routes through payWithChannel with the given code.
     */
    public
    void payWithRequestCode(Activity activity, VivoPayInfo info, VivoPayCallback callback, int code) {
        if ((info == null) || (TextUtils.isEmpty(info.getCpOrderNo()))) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(info), callback);
            return;
        }
        info.setPushBySdk(true);
        payWithChannel(activity, info, callback, code);
    }

    /**
     * Fills identity fields before the pay info is turned into a map. Type 1 copies them from the
     * cached account, type 2 copies extUid into uid, and other types only log. The open-id entry
     * stays null unless type 1 finds a cached account.
     */
    private
    Map<String, String> buildPayParams(VivoPayInfo info) {
        String openId = null;
        if (this.appType == 1) {
            AccountRecord accountRecord = AccountCache.getInstance().getAccountForPackage(this.packageName);
            if (accountRecord != null) {
                openId = accountRecord.getOpenId();
                info.setUid(accountRecord.getPreferredId());
                info.setExtUid(accountRecord.getOpenId());
                info.setToken(accountRecord.getAuthToken());
            }
        } else if (this.appType == 2) {
            info.setUid(info.getExtUid());
        }else{
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 205), StringDecoder2.decodeAndDecrypt(new byte[]{}, 24));
        }
        Map params = info.toMapParams();
        params.put(StringDecoder.decode(new byte[]{}, 159), openId);
        return params;
    }

    private
    String getPackageNameString() {
        return this.packageName;
    }

    /**
     * Statuses 0 and 1 are delivered to account listeners as a logout carrying that status. Any
     * other status resets the pay flow instead. The assist view is hidden in every case.
     */
    public
    void onSdkStatusChanged(int status) {
        String str = StringDecoder.decode(new byte[]{}, 195) + status;
        LOG.i(StringDecoder.decode(new byte[]{}, 68), str);
        if ((status == 0) || (status == 1)) {
            notifyAccountResult(2, null, status);
        } else if (this.assistHelper != null) {
            this.assistHelper.reset();
        }
        hideAssistView(this.context.getPackageName(), 0L, StringDecoder2.decodeAndDecrypt(new byte[]{}, 120));
    }

    /**
     * Ignores results without an agreement number. Otherwise it parses the code, removes the
     * matching callback and calls it once.
     */
    public
    void onSignPayResult(String code, String message, String agreementNo) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 187));
        localStringBuilder.append(code);
        localStringBuilder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 170));
        localStringBuilder.append(message);
        localStringBuilder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 15));
        localStringBuilder.append(agreementNo);
        LOG.d(StringDecoder.decode(new byte[]{}, 228), localStringBuilder.toString());
        if (!TextUtils.isEmpty(agreementNo)) {
            int i;
            try {
                // An empty or non-numeric code becomes -100; for example "12x" throws
                // NumberFormatException and yields -100, while "0" yields 0.
                if (!TextUtils.isEmpty(code)) {
                    i = Integer.valueOf(code);
                } else {
                    i = -100;
                }
            } catch (NumberFormatException e) {
                String error = e.toString();
                LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 222), error);
                i = -100;
            }
            SignPayResultCallback callback = (SignPayResultCallback) this.signPayCallbacks.remove(agreementNo);
            if (callback != null) {
                callback.onSignPayResult(i, message);
            }
        }
    }

    public
    String getAppId() {
        return ChannelPrefs.getInstance(this.context).getAppId();
    }

    /**
     * One-shot: the callback stored by queryVibrate is called once and then cleared.
     */
    public
    void notifyVibrateStatus(int status) {
        if (this.vibrateCallback != null) {
            this.vibrateCallback.onReceivedVibrateStatus(status);
            this.vibrateCallback = null;
        }
    }

    public
    void clearCommandResultListener() {
        this.commandResultListener = null;
    }

    /**
     * Same check as checkReady, but shows a toast when not connected.
     */
    private
    boolean isReady() {
        return checkReady(true);
    }

    public
    void onMissOrderResult(String result) {
        if (this.accountHelper != null) {
            this.accountHelper.processOrderResults(result);
        }
    }

    /**
     * Runs once per context: while context is set, later calls only log a warning. The order
     * matters: the handler, FeatureManager, receiver, PayFlowController and connector must exist
     * before registerClientCallbacks can react to state changes.
     */
    public
    void init(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        if (this.context != null) {
            LOG.w(StringDecoder2.decodeAndDecrypt(new byte[]{}, 68), StringDecoder2.decodeAndDecrypt(new byte[]{}, 81));
            return;
        }
        // Keeping the application context avoids holding the caller's Activity for the life of the
        // singleton.
        this.context = context.getApplicationContext();
        this.ready = true;
        PluginConfig.getInstance().init(context, appId, configInfo);
        this.selfCheck = configInfo.isSelfCheck();
        this.appType = configInfo.getAppType();
        this.packageName = this.context.getPackageName();
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 89));
        localStringBuilder.append(this.packageName);
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 155), localStringBuilder.toString());
        this.handler = new Handler(this.context.getMainLooper());
        this.featureManager = new FeatureManager(this.context, this.appType);
        registerPackageReceiver();
        this.assistHelper = new PayFlowController(this.context);
        this.connector = new ServiceConnector(this.context, appId, this.appType);
        // When config is disabled nothing connects here, and initCommands only stores the mode.
        if (ConfigManager.getInstance().isEnabled()) {
            this.connector.startConnect();
        }
        registerClientCallbacks();
    }

    /**
     * Calls the one-shot exit callback's cancel and clears it. Unlike confirm, it neither logs out
     * nor resets the pay flow.
     */
    public
    void onExitCancelled(String result) {
        String str = StringDecoder.decode(new byte[]{}, 74) + result;
        LOG.d(StringDecoder.decode(new byte[]{}, 162), str);
        if (this.exitCallback != null) {
            this.exitCallback.onExitCancel();
            this.exitCallback = null;
        }
    }

    private
    void logPayInfo(VivoPayInfo info) {
        String str = StringDecoder.decode(new byte[]{}, 168) + info;
        LOG.d(StringDecoder.decode(new byte[]{}, 118), str);
    }

    public
    void onSecretaryEnable(boolean enable, int code) {
        if (this.secretaryHandler != null) {
            this.secretaryHandler.onSecretaryEnable(enable, code);
        }
    }

    /**
     * Shows a non-cancelable dialog only for a live activity. After 3 seconds it is dismissed, and
     * a toast appears if the connector is still not in state 0.
     */
    private
    void showLoadingDialog(final Activity activity) {
        if ((activity != null) && (!activity.isFinishing())) {
            dismissProgress(activity);
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage(ResourceLookup.lookup(StringDecoder2.decodeAndDecrypt(new byte[]{}, 136)));
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
            // The timeout runs even if initCommands has already dismissed the dialog; dismissing
            // twice only calls dismiss again.
            this.handler.postDelayed(new Runnable() {
                public
                void run() {
                    SdkController.this.dismissProgress(activity);
                    if ((SdkController.this.connector != null) && (SdkController.this.connector.getState() != 0)) {
                        Toast.makeText(SdkController.this.context, ResourceLookup.lookup(StringDecoder.decode(new byte[]{}, 70)), 0).show();
                    }
                }
            }, 3000L);
        }
    }

    /**
     * Sends the vibrate effect only when ready and when PayFlowController reports the pay ability.
     */
    public
    void playVibrate(final int effectID) {
        postToMainThread(new Runnable() {
            public
            void run() {
                if (SdkController.this.isReady()) {
                    if (!SdkController.this.assistHelper.hasPayAbility()) {
                        LOG.w(StringDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 143));
                        return;
                    }
                    GameVibrateCommand gameVibrateCommand = new GameVibrateCommand();
                    gameVibrateCommand.setEffectID(effectID);
                    CommandClient.getInstance().sendCommandToServer(SdkController.this.context.getPackageName(), gameVibrateCommand);
                }
            }
        });
    }

    /**
     * Same readiness and ability checks as playVibrate.
     */
    public
    void cancelVibrate() {
        postToMainThread(new Runnable() {
            public
            void run() {
                if (SdkController.this.isReady()) {
                    if (!SdkController.this.assistHelper.hasPayAbility()) {
                        LOG.w(StringDecoder2.decodeAndDecrypt(new byte[]{}, 61), StringDecoder2.decodeAndDecrypt(new byte[]{}, 250));
                        return;
                    }
                    CancelVibrateCommand cancelVibrateCommand = new CancelVibrateCommand();
                    CommandClient.getInstance().sendCommandToServer(SdkController.this.context.getPackageName(), cancelVibrateCommand);
                }
            }
        });
    }

    /**
     * Delivers to the listener set by the last sendCommandWithListener call, if any.
     */
    public
    void onVibrateStatus(int status) {
        if (this.commandResultListener != null) {
            this.commandResultListener.onResult(status);
        }
    }

    /**
     * If the new pay API is unsupported, it reports a stat, clears initialized and returns. A
     * missing context or a null handler throws. When ready it launches at once; otherwise it
     * defers as pendingAction 6.
     */
    public
    void setMissOrderHandler(Context context, MissOrderEventHandler handler) {
        if (!this.assistHelper.supportsNewPayApi(context)) {
            String event = StringDecoder2.decodeAndDecrypt(new byte[]{}, 225);
            Context ctx = this.context;
            String[] eventArgs = new String[0];
            StatReporter.reportEvent(ctx, event, eventArgs);
            this.initialized = false;
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 69), StringDecoder2.decodeAndDecrypt(new byte[]{}, 146));
            return;
        }
        if (this.context == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 194));
        }
        if (handler == null) {
            throw new RuntimeException(StringDecoder2.decodeAndDecrypt(new byte[]{}, 97));
        }
        if (isReady()) {
            this.pendingAction = -1;
            // On the ready path an already stored handler is kept; the deferred path below always
            // overwrites it.
            if (this.missOrderHandler == null) {
                this.missOrderHandler = handler;
            }
            launchMissOrderHandler();
        } else {
            this.pendingAction = 6;
            this.missOrderHandler = handler;
            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 204));
        }
    }

    /**
     * Rejects a null or empty list and an uninitialized state, and throws if the manager is
     * missing. Sending happens later on the main thread, while the stat event is built right away.
     */
    public
    void sendPayMessage(final List<String> orders) {
        if ((orders == null) || (orders.isEmpty())) {
            LOG.e(StringDecoder.decode(new byte[]{}, 39), StringDecoder2.decodeAndDecrypt(new byte[]{}, 93));
            return;
        }
        if (!this.initialized) {
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 179), StringDecoder2.decodeAndDecrypt(new byte[]{}, 165));
            return;
        }
        if (this.accountHelper == null) {
            throw new RuntimeException(StringDecoder2.decodeAndDecrypt(new byte[]{}, 78));
        }
        postToMainThread(new Runnable() {
            public
            void run() {
                SdkController.this.accountHelper.sendCompleteOrders(orders);
            }
        });
        StringBuilder localStringBuilder = new StringBuilder();
        // Joins the orders with a separator placed only between items, so ["a","b","c"] gives a,
        // sep, b, sep, c.
        for (int i = 0; i < orders.size(); i++) {
            localStringBuilder.append((String) orders.get(i));
            if (i < orders.size() - 1) {
                localStringBuilder.append(StringDecoder.decode(new byte[]{}, 111));
            }
        }
        // When called on the main thread, the posted send has not run yet, so this check sees the
        // orders before sendCompleteOrders handles them.
        boolean hasPendingOrder = this.accountHelper.hasPendingOrder(orders);
        if (!TextUtils.isEmpty(localStringBuilder.toString())) {
            StatReporter.reportEvent(this.context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 98), hasPendingOrder ? StringDecoder.decode(new byte[]{}, 183) : StringDecoder.decode(new byte[]{}, 242), localStringBuilder.toString());
        }
    }

    /**
     * Result code 1 reaches account listeners as onVivoAccountLoginCancel, since
     * notifyAccountResult treats every code other than 0 and 2 that way.
     */
    public
    void onSdkLogout(String result) {
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 104));
        notifyAccountResult(1, null, -1);
        Context ctx = this.context;
        String str = StringDecoder2.decodeAndDecrypt(new byte[]{}, 27);
        String[] eventArgs = new String[0];
        StatReporter.reportEvent(ctx, str, eventArgs);
    }

    public
    void clearPayListener() {
        this.payResultListener = null;
    }

    /**
     * Stores the callback and lets the server ask the user through jump type 31. A plugin client
     * older than 600, or a connector that is not a PluginServiceClient, confirms exit at once.
     */
    public
    void exitGame(final Activity activity, final VivoExitCallback callback) {
        if (activity == null) {
            return;
        }
        postToMainThread(new Runnable() {
            public
            void run() {
                SdkController.this.exitCallback = callback;
                BaseConnector baseConnector = SdkController.this.connector.getConnector();
                if ((baseConnector instanceof PluginServiceClient)) {
                    if (((PluginServiceClient) baseConnector).isOlderThan600()) {
                        SdkController.this.exitCallback.onExitConfirm();
                        SdkController.this.exitCallback = null;
                        return;
                    }
                    JumpCommand jumpCommand = new JumpCommand(activity, 31, null);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                } else {
                    SdkController.this.exitCallback.onExitConfirm();
                    SdkController.this.exitCallback = null;
                }
            }
        });
    }

    /**
     * Reports the status as a stat event, then fires the one-shot real-name callback and clears
     * it.
     */
    private
    void notifyRealNameStatus(int status) {
        String[] eventArgs = new String[1];
        eventArgs[0] = String.valueOf(status);
        StatReporter.reportEvent(this.context, StringDecoder.decode(new byte[]{}, 90), eventArgs);
        this.fillRealNameCallback.onRealNameStatus(status);
        this.fillRealNameCallback = null;
    }

    /**
     * The callback is added on the main thread, so a call made just before an account result may
     * miss that result.
     */
    public
    void addAccountCallback(Activity activity, final VivoAccountCallback callback) {
        if (callback == null) {
            return;
        }
        postToMainThread(new Runnable() {
            public
            void run() {
                if (SdkController.this.accountCallbacks == null)
                    SdkController.this.accountCallbacks = new HashSet<>();
                SdkController.this.accountCallbacks.add(callback);
            }
        });
    }

    /**
     * Does nothing before init or when not ready. A plugin client older than 620 gets an immediate
     * false result; otherwise the reply arrives through onCommunityResult.
     */
    public
    void requestCommunity(final VivoCommunityCallback callback) {
        if (this.context == null) {
            return;
        }
        postToMainThread(new Runnable() {
            public
            void run() {
                if (SdkController.this.isReady()) {
                    SdkController.this.communityCallback = callback;
                    BaseConnector baseConnector = SdkController.this.connector.getConnector();
                    if (((baseConnector instanceof PluginServiceClient)) && (((PluginServiceClient) baseConnector).isOlderThan620())) {
                        SdkController.this.communityCallback.onCommunityResult(false, null, null);
                        SdkController.this.communityCallback = null;
                    } else {
                        RequestCommunityCommand requestCommunityCommand = new RequestCommunityCommand();
                        CommandClient.getInstance().sendCommandToServer(SdkController.this.context.getPackageName(), requestCommunityCommand);
                    }
                }
            }
        });
    }

    /**
     * One-shot: the callback is cleared after it fires, so a second result is dropped.
     */
    public
    void onCommunityResult(boolean success, String first, String second) {
        if (this.communityCallback != null) {
            this.communityCallback.onCommunityResult(success, first, second);
            this.communityCallback = null;
        }
    }

    /**
     * Sends the role info only when ready; when not ready, it is dropped without deferral.
     */
    public
    void reportRoleInfo(final VivoRoleInfo roleInfo) {
        if (this.context == null) {
            return;
        }
        postToMainThread(new Runnable() {
            public
            void run() {
                if (SdkController.this.isReady()) {
                    RoleInfoReportCommand roleInfoReportCommand = new RoleInfoReportCommand();
                    roleInfoReportCommand.setCommandParams(roleInfo);
                    CommandClient.getInstance().sendCommandToServer(SdkController.this.context.getPackageName(), roleInfoReportCommand);
                }
            }
        });
    }

    /**
     * Null info or activity returns with no callback. Type 2 sets the current account from extUid
     * before the task is posted. When ready, the task registers the callback and sends one jump;
     * when not ready, it defers as pendingAction 1.
     */
    public
    void pay(final Activity activity, final VivoPayInfo info, final VivoPayCallback callBack) {
        if (info == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (this.appType == 2) {
            AccountCache.getInstance().setCurrentAccount(info.getExtUid());
        }
        postToMainThread(new Runnable() {
            public
            void run() {
                JumpCommand jumpCommand;
                if (SdkController.this.isReady()) {
                    int i = 1;
                    SdkController.this.pendingAction = -1;
                    // Info with a second number needs PayFlowController's version check to pass.
                    if ((info.hasSecondNum()) && (!SdkController.this.assistHelper.checkPayVersion(activity))) {
                        return;
                    }
                    if (!SdkController.this.assistHelper.startPayWithInfo(activity, info, callBack, SdkController.this.appType)) {
                        return;
                    }
                    SdkController.this.showRealNameTip();
                    // The callback is stored before the command is sent, so a result arriving
                    // quickly still finds it by its callback key.
                    SdkController.this.payCallbacks.put(info.getCallbackKey(), callBack);
                    int appVersionCode = Helpers.getAppVersionCode(SdkController.this.context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 111));
                    if (info.isWithHoldPay()) {
                        jumpCommand = new JumpCommand(activity, 45, SdkController.this.buildPayParams(info));
                    } else if ((TextUtils.isEmpty(info.getExtUid())) && (TextUtils.isEmpty(info.getAccessOpenid()))) {
                        if (appVersionCode < 1500) {
                            info.unitConvert();
                            BaseConnector baseConnector = SdkController.this.connector.getConnector();
                            if ((baseConnector instanceof PluginServiceClient)) {
                                ((PluginServiceClient) baseConnector).registerClient(0);
                                jumpCommand = new JumpCommand(activity, 27, info.toMapParams());
                            } else {
                                jumpCommand = null;
                            }
                        } else {
                            jumpCommand = new JumpCommand(activity, 39, info.toMapParams());
                        }
                    } else {
                        if (appVersionCode < 1500) {
                            // The client is registered with appType, or with 1 when appType is -1;
                            // for example type 2 registers 2.
                            if (SdkController.this.appType != -1)
                                i = SdkController.this.appType;
                            BaseConnector baseConnector = SdkController.this.connector.getConnector();
                            if ((baseConnector instanceof PluginServiceClient)) {
                                ((PluginServiceClient) baseConnector).registerClient(i);
                            }
                        }
                        Map map = SdkController.this.buildPayParams(info);
                        jumpCommand = new JumpCommand(activity, 3, map);
                    }
                    SdkController.this.logPayInfo(info);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                    StatReporter.reportPayInfo(activity, info);
                } else {
                    SdkController.this.pendingAction = 1;
                    SdkController.this.activity = activity;
                    SdkController.this.payInfo = info;
                    SdkController.this.payCallback = callBack;
                    SdkController.this.showLoadingDialog(activity);
                }
            }
        });
    }

    /**
     * Like pay, but the channel code is put into the parameter map. When not ready, it defers as
     * pendingAction 2 and also saves the code.
     */
    public
    void payWithChannel(final Activity activity, final VivoPayInfo info, final VivoPayCallback callback, final int code) {
        if (info == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        postToMainThread(new Runnable() {
            public
            void run() {
                if (SdkController.this.isReady()) {
                    SdkController.this.pendingAction = -1;
                    // z is true when the info carries an extUid; PayFlowController gets it to
                    // choose its own route.
                    boolean z = !TextUtils.isEmpty(info.getExtUid());
                    if ((info.hasSecondNum()) && (!SdkController.this.assistHelper.checkPayVersion(activity))) {
                        return;
                    }
                    if (!SdkController.this.assistHelper.tryJumpToClientPay(activity, info, callback, code, SdkController.this.appType, z)) {
                        return;
                    }
                    SdkController.this.showRealNameTip();
                    SdkController.this.payCallbacks.put(info.getCallbackKey(), callback);
                    boolean empty = TextUtils.isEmpty(info.getExtUid());
                    JumpCommand jumpCommand = null;
                    // Anonymous pay uses type 27 below version 1500 (plugin client only) or type
                    // 39 otherwise; pay with identity uses type 40 with buildPayParams.
                    if ((empty) && (TextUtils.isEmpty(info.getAccessOpenid()))) {
                        int appVersionCode = Helpers.getAppVersionCode(SdkController.this.context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 197));
                        if (appVersionCode < 1500) {
                            info.unitConvert();
                            Map<String, String> map = info.toMapParams();
                            String value = String.valueOf(code);
                            map.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 62), value);
                            BaseConnector baseConnector = SdkController.this.connector.getConnector();
                            if ((baseConnector instanceof PluginServiceClient)) {
                                ((PluginServiceClient) baseConnector).registerClient(0);
                                jumpCommand = new JumpCommand(activity, 27, map);
                            }
                        } else {
                            Map<String, String> map = info.toMapParams();
                            String str = String.valueOf(code);
                            map.put(StringDecoder.decode(new byte[]{}, 0), str);
                            jumpCommand = new JumpCommand(activity, 39, map);
                        }
                    } else {
                        BaseConnector baseConnector = SdkController.this.connector.getConnector();
                        Map<String, String> map = SdkController.this.buildPayParams(info);
                        String str = String.valueOf(code);
                        map.put(StringDecoder.decode(new byte[]{}, 181), str);
                        if ((baseConnector instanceof PluginServiceClient)) {
                            jumpCommand = new JumpCommand(activity, 40, map);
                        }
                    }
                    SdkController.this.logPayInfo(info);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                    StatReporter.reportPayInfo(activity, info);
                } else {
                    SdkController.this.pendingAction = 2;
                    SdkController.this.activity = activity;
                    SdkController.this.payInfo = info;
                    SdkController.this.payCallback = callback;
                    SdkController.this.payChannel = code;
                    SdkController.this.showLoadingDialog(activity);
                }
            }
        });
    }

    /**
     * A null callback ends silently, a null info reports -3 at once, and a null activity ends
     * silently. When not ready, it defers as pendingAction 5.
     */
    public
    void signPay(final Activity activity, final SignPayInfo info, final SignPayResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (info == null) {
            callback.onSignPayResult(-3, null);
            return;
        }
        if (activity == null) {
            return;
        }
        postToMainThread(new Runnable() {
            public
            void run() {
                if (SdkController.this.isReady()) {
                    SdkController.this.pendingAction = -1;
                    // Invalid info reports -3 and an unsupported version reports -1, both without
                    // storing the callback.
                    if (!info.check()) {
                        String str = info.toString();
                        LOG.d(StringDecoder.decode(new byte[]{}, 184), str);
                        callback.onSignPayResult(-3, null);
                        return;
                    }
                    if (!SdkController.this.assistHelper.checkVersionSupported(activity)) {
                        callback.onSignPayResult(-1, null);
                        return;
                    }
                    SdkController.this.signPayCallbacks.put(info.getCpAgreementNo(), callback);
                    // A missing uid is filled from the account cached for this package, if there
                    // is one.
                    if (TextUtils.isEmpty(info.getUid())) {
                        AccountRecord accountRecord = AccountCache.getInstance().getAccountForPackage(SdkController.this.packageName);
                        if (accountRecord != null) {
                            info.setUid(accountRecord.getPreferredId());
                        }
                    }
                    JumpCommand jumpCommand = new JumpCommand(activity, 49, info.toMapParams());
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                } else {
                    SdkController.this.pendingAction = 5;
                    SdkController.this.activity = activity;
                    SdkController.this.signPayInfo = info;
                    SdkController.this.signPayCallback = callback;
                    SdkController.this.showLoadingDialog(activity);
                }
            }
        });
    }

    /**
     * Assigns a fresh transaction number from getNextSequence, registers the callback under it and
     * sends jump type 13. When not ready, it defers as pendingAction 3.
     */
    public
    void recharge(final Activity activity, final VivoRechargeInfo rechargeInfo, final VivoPayCallback callback) {
        if (activity == null) {
            return;
        }
        postToMainThread(new Runnable() {
            public
            void run() {
                if (SdkController.this.isReady()) {
                    SdkController.this.pendingAction = -1;
                    rechargeInfo.setTransNo(String.valueOf(SdkController.getNextSequence()));
                    Map params = rechargeInfo.toMapParams();
                    SdkController.this.payCallbacks.put(rechargeInfo.getTransNo(), callback);
                    params.put(StringDecoder.decode(new byte[]{}, 80), String.valueOf(true));
                    // Below version 622 the request is failed at once with -1, and its callback is
                    // removed so nothing else fires it.
                    if (Helpers.getAppVersionCode(activity, StringDecoder2.decodeAndDecrypt(new byte[]{}, 224)) < 622) {
                        String transNo = rechargeInfo.getTransNo();
                        OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                        SdkController controller = SdkController.this;
                        controller.notifyPayResult(-1, orderResultInfo, (VivoPayCallback) controller.payCallbacks.get(transNo));
                        SdkController.this.payCallbacks.remove(transNo);
                    } else {
                        JumpCommand jumpCommand = new JumpCommand(activity, 13, params);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                    }
                } else {
                    SdkController.this.pendingAction = 3;
                    SdkController.this.activity = activity;
                    SdkController.this.rechargeInfo = rechargeInfo;
                    SdkController.this.payCallback = callback;
                    SdkController.this.showLoadingDialog(activity);
                }
            }
        });
    }

    /**
     * checkReady(false) drops the command silently, without a toast, when not connected.
     */
    private
    void sendShowAssistView(String packageName, int left, int width, boolean isFullScreen, String skin) {
        if (!checkReady(false)) {
            return;
        }
        ShowAssitViewCommand showAssitViewCommand = new ShowAssitViewCommand();
        showAssitViewCommand.setCommandParams(left, width, isFullScreen, skin);
        CommandClient.getInstance().sendCommandToServer(packageName, showAssitViewCommand);
    }

    /**
     * Same silent readiness gate as sendShowAssistView; the delay and source go to the server with
     * the hide command.
     */
    private
    void hideAssistView(String packageName, long delay, String source) {
        if (!checkReady(false)) {
            return;
        }
        HideAssitViewCommand hideAssitViewCommand = new HideAssitViewCommand();
        hideAssitViewCommand.setCommandParams(delay, source);
        CommandClient.getInstance().sendCommandToServer(packageName, hideAssitViewCommand);
    }

    /**
     * Shows the view only when an account is cached, or when the looked-up version is 1500 or more
     * and ready is true. Even then it shows only in state 4. Example: no account and version 1400
     * only logs the three flags.
     */
    private
    void showAssistView(String source) {
        LOG.d(StringDecoder.decode(new byte[]{}, 36), StringDecoder2.decodeAndDecrypt(new byte[]{}, 127));
        boolean bool1;
        AccountRecord record = AccountCache.getInstance().getAccountForPackage(this.context.getPackageName());
        if (record != null) {
            bool1 = true;
        } else {
            bool1 = false;
        }
        boolean bool2;
        if (Helpers.getAppVersionCode(this.context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 87)) < 1500) {
            bool2 = true;
        } else {
            bool2 = false;
        }
        if ((bool1) || ((!bool2) && (this.ready))) {
            if (StateManager.getInstance().getState() == 4) {
                if (this.assistViewSize == null) {
                    this.assistViewSize = TokenStore.getInstance(this.context).getViewSize();
                }
                Activity activity = getCurrentActivity();
                boolean isFullScreen;
                // Without a current activity the view is sent as full-screen.
                if (activity != null) {
                    isFullScreen = Helpers.isFullScreen(activity);
                } else {
                    isFullScreen = true;
                }
                sendShowAssistView(this.context.getPackageName(), this.assistViewSize[0], this.assistViewSize[1], isFullScreen, source);
            }
        } else {
            String message = StringDecoder2.decodeAndDecrypt(new byte[]{}, 170)
                    + bool1 + StringDecoder2.decodeAndDecrypt(new byte[]{}, 88)
                    + bool2 + StringDecoder2.decodeAndDecrypt(new byte[]{}, 79)
                    + ready;
            LOG.i(StringDecoder.decode(new byte[]{}, 77), message);
        }
    }

    /**
     * Skips the hide when the state is 4, which is the state that shows the view.
     */
    private
    void hideAssistViewIfIdle(long delay, String source) {
        String message = StringDecoder2.decodeAndDecrypt(new byte[]{}, 2) + source;
        LOG.d(StringDecoder.decode(new byte[]{}, 69), message);
        if (StateManager.getInstance().getState() != 4) {
            hideAssistView(this.context.getPackageName(), delay, source);
        }
    }

    /**
     * Throws before init and when the context belongs to another package. States 0 and 2 log no
     * warning; any other state logs one and shows a toast if asked. Only state 0 returns true.
     * Example: state 3 warns, posts a reconnect and returns false, while state 2 returns false
     * quietly.
     */
    private
    boolean checkReady(boolean showTip) {
        if (this.context == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 199));
        }
        boolean bool = false;
        int state = this.connector.getState();
        if ((state != 2) && (state != 0)) {
            if (showTip) {
                Toast.makeText(this.context, ResourceLookup.lookup(StringDecoder.decode(new byte[]{}, 20)), 0).show();
            }
            String message = StringDecoder.decode(new byte[]{}, 220) + state;
            Throwable tr = new Throwable();
            LOG.w(StringDecoder2.decodeAndDecrypt(new byte[]{}, 162), message, tr);
        }
        if (isSelfPackage(this.context)) {
            // Only states other than 0, 1 and 2 start a reconnect, and it is posted to the main
            // thread.
            if ((state != 0) && (state != 2) && (state != 1)) {
                postToMainThread(new Runnable() {
                    public
                    void run() {
                        String message = StringDecoder.decode(new byte[]{}, 23) + state;
                        LOG.i(StringDecoder.decode(new byte[]{}, 43), message);
                        SdkController.this.connector.startConnect();
                    }
                });
            }
            if (state == 0) {
                bool = true;
            }
            return bool;
        }
        throw new IllegalArgumentException(StringDecoder2.decodeAndDecrypt(new byte[]{}, 117));
    }

    /**
     * Before init the handler is null and the task is discarded without error.
     */
    private
    void postToMainThread(Runnable r) {
        if (this.handler != null) {
            this.handler.post(r);
        }
    }

    public
    void login(AccountRecord accountRecord) {
        login(accountRecord, false, StringDecoder.decode(new byte[]{}, 112));
    }

    /**
     * Shows the assist view and sends the login command with the stored open id. Without
     * requestSign, listeners are told of the login at once and a stat is reported; with
     * requestSign, nothing is delivered here.
     */
    public
    void login(AccountRecord accountRecord, boolean requestSign, String nonce) {
        String message = StringDecoder.decode(new byte[]{}, 16) + requestSign;
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 105), message);
        if (this.context == null) {
            return;
        }
        showAssistView(StringDecoder.decode(new byte[]{}, 165));
        ClientLoginCommand clientLoginCommand = new ClientLoginCommand();
        clientLoginCommand.setCommandParams(TokenStore.getInstance(this.context).getOpenId(), requestSign);
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), clientLoginCommand);
        if (!requestSign) {
            notifyAccountResult(0, accountRecord, -1);
            String event = StringDecoder2.decodeAndDecrypt(new byte[]{}, 238);
            Context ctx = this.context;
            String[] eventArgs = new String[0];
            StatReporter.reportEvent(ctx, event, eventArgs);
        }
    }

    /**
     * A CP push is matched by CP order number, otherwise by transNo. The result goes out with code
     * 0, and the entry is removed.
     */
    public
    void onOrderResult(OrderResultInfo info, boolean cpPush) {
        String message = StringDecoder2.decodeAndDecrypt(new byte[]{}, 196) + info.toString();
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 66), message);
        String callKey;
        if (cpPush) {
            callKey = info.getCpOrderNumber();
        } else {
            callKey = info.getTransNo();
        }
        notifyPayResult(0, info, (VivoPayCallback) this.payCallbacks.get(callKey));
        removePayCallback(callKey);
    }

    /**
     * Same key choice as onOrderResult. The code string is parsed, and empty or non-numeric text
     * becomes -100; the entry is removed even when no callback was found.
     */
    public
    void onOrderResultWithCode(OrderResultInfo info, String code, boolean cpPush) {
        String message = StringDecoder.decode(new byte[]{}, 239) + info.toString() + StringDecoder.decode(new byte[]{}, 77) + code;
        LOG.d(StringDecoder.decode(new byte[]{}, 171), message);
        String callKey;
        int intValue = 0;
        if (cpPush) {
            callKey = info.getCpOrderNumber();
        } else {
            callKey = info.getTransNo();
        }
        VivoPayCallback payCallback = (VivoPayCallback) this.payCallbacks.get(callKey);
        if (payCallback != null) {
            try {
                if (!TextUtils.isEmpty(code)) {
                    intValue = Integer.valueOf(code);
                } else {
                    intValue = -100;
                }
            } catch (NumberFormatException ex) {
                String error = ex.toString();
                LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 224), error);
                intValue = -100;
            }
            notifyPayResult(intValue, info, payCallback);
        }
        removePayCallback(callKey);
    }

    /**
     * Reports -1 whatever checkResult holds; checkResult only goes to the log.
     */
    public
    void onOrderResultCheck(OrderResultInfo info, boolean checkResult, boolean cpPush) {
        String message = StringDecoder2.decodeAndDecrypt(new byte[]{}, 138) + info.toString() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 110) + checkResult;
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 200), message);
        String callKey;
        if (cpPush) {
            callKey = info.getCpOrderNumber();
        } else {
            callKey = info.getTransNo();
        }
        notifyPayResult(-1, info, (VivoPayCallback) this.payCallbacks.get(callKey));
        removePayCallback(callKey);
    }

    /**
     * Updates the in-memory size and persists it to TokenStore, so later processes load it in
     * showAssistView.
     */
    public
    void setAssistViewSize(int width, int height) {
        if (this.assistViewSize == null)
            this.assistViewSize = new int[2];
        this.assistViewSize[0] = width;
        this.assistViewSize[1] = height;
        TokenStore.getInstance(this.context).setViewSize(width, height);
    }

    /**
     * Forwards to PayFlowController.cancelPay with the same delay and flag.
     */
    public
    void setAssistViewVisible(int delay, boolean isVisible) {
        this.assistHelper.cancelPay(delay, isVisible);
    }

    public
    void onPayStateChanged(boolean isPaying, boolean show, int delay) {
        this.assistHelper.onPayStateChanged(isPaying, show, delay);
    }

    /**
     * Acts only when a real-name listener is waiting. Boolean.parseBoolean maps "true" in any case
     * to status 1; null, "yes" or any other text maps to 2.
     */
    public
    void onBindResult(String first, String result) {
        String message = StringDecoder.decode(new byte[]{}, 211) + first + StringDecoder.decode(new byte[]{}, 157) + result;
        LOG.d(StringDecoder.decode(new byte[]{}, 236), message);
        if (this.fillRealNameCallback != null) {
            if (result != null) {
                if (Boolean.parseBoolean(result)) {
                    notifyRealNameStatus(1);
                } else {
                    notifyRealNameStatus(2);
                }
            } else {
                notifyRealNameStatus(2);
            }
        }
    }

    /**
     * Does nothing when info or callback is null. Otherwise it calls back and reports a stat with
     * the code and transNo.
     */
    public
    void notifyPayResult(int code, OrderResultInfo info, VivoPayCallback callback) {
        if (info != null) {
            if (callback != null) {
                callback.onVivoPayResult(code, info);
                String event = null;
                String[] eventArgs = new String[3];
                event = StringDecoder.decode(new byte[]{}, 254);
                eventArgs[0] = null;
                eventArgs[1] = String.valueOf(code);
                eventArgs[2] = info.getTransNo();
                StatReporter.reportEvent(this.context, event, eventArgs);
            }
        }
    }

    /**
     * Persists whether a login succeeded (result 0 with a record) and the preferred id. Then it
     * fans out: 0 means login with a masked email and a display name that falls back to the
     * account name, 2 means logout with status, and anything else means cancel.
     */
    public
    void notifyAccountResult(int result, AccountRecord accountRecord, int status) {
        String message;
        if (this.context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            boolean isLoggedIn = (result == 0) && (accountRecord != null);
            // commit writes synchronously, so the flag is on disk before the listeners run.
            prefs.edit().putBoolean(StringDecoder2.decodeAndDecrypt(new byte[]{}, 62), isLoggedIn).commit();
            if (accountRecord != null) {
                TokenStore.getInstance(this.context).setPreferredId(accountRecord.getPreferredId());
            }
        }
        if (this.accountCallbacks != null) {
            for (VivoAccountCallback callback : this.accountCallbacks) {
                if (callback != null) {
                    message = StringDecoder.decode(new byte[]{}, 81) + callback.toString();
                    LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 255), message);
                    if (result == 0) {
                        String displayName = accountRecord.getDisplayName();
                        if (TextUtils.isEmpty(displayName)) {
                            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 51));
                            displayName = accountRecord.getAccountName();
                        }
                        callback.onVivoAccountLogin(DataMasker.mask(accountRecord.getEmail()), accountRecord.getOpenId(), displayName);
                        PayManager.getInstance().setSessionInfo(accountRecord);
                    } else if (result == 2) {
                        callback.onVivoAccountLogout(status);
                    } else {
                        callback.onVivoAccountLoginCancel();
                    }
                }
            }
        }
    }

    /**
     * The app's own package answers from this instance; any other package is asked through
     * CommandServer.
     */
    public static
    int getAppTypeOf(Context context, String packageName) {
        if (isSelfPackage(context)) {
            return getInstance().getAppType();
        } else {
            return CommandServer.getInstance(context).getAppType(packageName);
        }
    }

    /**
     * Returns false before init because packageName is still unset.
     */
    private static
    boolean isSelfPackage(Context context) {
        String packageName = getInstance().getPackageNameString();
        return !TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName());
    }

    /**
     * Version 0 or below, or 640 and above, sends the query and waits for onRealNameResult;
     * versions 1 to 639 fail at once. Does nothing when not ready.
     */
    public
    void queryRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {
        if (activity == null)
            return;
        postToMainThread(new Runnable() {
            public
            void run() {
                if (SdkController.this.isReady()) {
                    SdkController.this.realNameCallback = callback;
                    int appVersion = Helpers.getAppVersionCode(activity, StringDecoder.decode(new byte[]{}, 198));
                    if ((appVersion <= 0) || (appVersion >= 640)) {
                        GetRealNameInfoCommand getRealNameInfoCommand = new GetRealNameInfoCommand();
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), getRealNameInfoCommand);
                    } else if (SdkController.this.realNameCallback != null) {
                        SdkController.this.realNameCallback.onGetRealNameInfoFailed();
                        SdkController.this.realNameCallback = null;
                    }
                }
            }
        });
    }

    /**
     * An age of -1 means failure; any other age is passed on with the flag. The callback fires
     * once.
     */
    public
    void onRealNameResult(boolean isRealName, int age) {
        if (this.realNameCallback != null) {
            if (age == -1) {
                this.realNameCallback.onGetRealNameInfoFailed();
            } else {
                this.realNameCallback.onGetRealNameInfoSucc(isRealName, age);
            }
            this.realNameCallback = null;
        }
    }

    /**
     * When ready, version 640 or below answers at once through the callback. Above that, the
     * callback is stored under code and the command is sent; the reply comes through
     * onCallbackResult.
     */
    public
    void callUnionApi(final Context context, final String code, final String params, final VivoCallback callback) {
        String message = StringDecoder.decode(new byte[]{}, 86) + code;
        LOG.d(StringDecoder.decode(new byte[]{}, 31), message);
        if (context == null)
            return;
        postToMainThread(new Runnable() {
            public
            void run() {
                if (SdkController.this.isReady()) {
                    int version = Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 54));
                    if (version <= 640) {
                        callback.onCallbackResult(code, StringDecoder.decode(new byte[]{}, 52), "");
                        return;
                    }
                    SdkController.this.callbackMap.put(code, callback);
                    VivoUnionCommand vivoUnionCommand = new VivoUnionCommand();
                    vivoUnionCommand.setCommandParams(code, params);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), vivoUnionCommand);
                }
            }
        });
    }

    /**
     * Removes the entry even when no callback was stored, so one code gets at most one answer.
     */
    public
    void onCallbackResult(String code, String type, String result) {
        VivoCallback callback = (VivoCallback) this.callbackMap.get(code);
        if (callback != null)
            callback.onCallbackResult(code, type, result);
        this.callbackMap.remove(code);
    }

    /**
     * Dismisses only when the given activity is alive; a finishing activity leaves the dialog
     * untouched.
     */
    private
    void dismissProgress(Activity activity) {
        if (activity != null) {
            if (!activity.isFinishing()) {
                if (this.progressDialog != null)
                    this.progressDialog.dismiss();
            }
        }
    }

    /**
     * Checks readiness on the calling thread. When ready, it builds a record and posts its
     * registration and the command. When not ready, it defers as pendingAction 4 with the four
     * strings.
     */
    public
    void registerLogin(final Activity activity, final String openId, final String accountName, final String email, final String mobile) {
        if (this.context == null) {
            return;
        }
        if (isReady()) {
            this.pendingAction = -1;
            final AccountRecord record = new AccountRecord();
            record.setOpenId(openId);
            record.setAccountName(accountName);
            record.setEmail(email);
            record.setMobile(mobile);
            this.handler.post(new Runnable() {
                public
                void run() {
                    AccountCache.getInstance().register(SdkController.this.context.getPackageName(), record, null);
                    RegisterLoginCommand registerLoginCommand = new RegisterLoginCommand();
                    registerLoginCommand.setCommandParams(openId, accountName, email, mobile);
                    CommandClient.getInstance().sendCommandToServer(SdkController.this.context.getPackageName(), registerLoginCommand);
                }
            });
        } else {
            this.pendingAction = 4;
            showLoadingDialog(activity);
            this.pendingArg1 = openId;
            this.activity = activity;
            this.pendingArg2 = accountName;
            this.pendingArg3 = email;
            this.pendingArg4 = mobile;
        }
    }

    /**
     * Only FORUM and SECRETARY lead anywhere; other types are ignored.
     */
    public
    void jump(VivoConstants.JumpType type) {
        if (type == null) {
            LOG.e(StringDecoder.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 123));
            return;
        }
        if (this.context == null) {
            LOG.e(StringDecoder.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 86));
            return;
        }
        switch (type) {
            case FORUM:
                openForum();
                break;
            case SECRETARY:
                showSecretary();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the handler even when it cannot be enabled. It reports code 1 when not connected and
     * code 2 when the pay-card ability is missing; otherwise it registers the secretary.
     */
    public
    void setSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        if (secretaryHandler == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 203));
        }
        this.secretaryHandler = secretaryHandler;
        if (checkReady(false)) {
            if (!this.assistHelper.hasPayCardAbility()) {
                this.secretaryHandler.onSecretaryEnable(false, 2);
                return;
            }
            registerSecretary();
        } else {
            this.secretaryHandler.onSecretaryEnable(false, 1);
        }
    }

    /**
     * The callback is stored first, so every branch answers through notifyVibrateStatus: 1 when
     * not ready, 2 without the pay ability, otherwise the server's reply.
     */
    public
    void queryVibrate(final VibrateStatusCallback callback) {
        postToMainThread(new Runnable() {
            public
            void run() {
                SdkController.this.vibrateCallback = callback;
                if (!SdkController.this.isReady()) {
                    SdkController.this.notifyVibrateStatus(1);
                } else if (!SdkController.this.assistHelper.hasPayAbility()) {
                    SdkController.this.notifyVibrateStatus(2);
                } else {
                    QueryVibrateEnableStatusCommand queryVibrateEnableStatusCommand = new QueryVibrateEnableStatusCommand();
                    CommandClient.getInstance().sendCommandToServer(SdkController.this.context.getPackageName(), queryVibrateEnableStatusCommand);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, so only the latest command's result reaches onVibrateStatus.
     */
    public
    void sendCommandWithListener(BaseCommand command, ResultListener resultListener, String packageName) {
        this.commandResultListener = resultListener;
        ServiceAuthenticator.getInstance().dispatchCommand(packageName, command);
    }

    public
    void sendCommandWithPayListener(BaseCommand command, PayInfoCallback payInfoCallback, String packageName) {
        this.payResultListener = payInfoCallback;
        ServiceAuthenticator.getInstance().dispatchCommand(packageName, command);
    }

    /**
     * Forwards to the listener from the last sendCommandWithPayListener call, if one is set.
     */
    public
    void onPayResult(VivoPayInfo info) {
        if (this.payResultListener != null)
            this.payResultListener.onPayInfo(info);
    }

    /**
     * Only reports a stat event; no tip is shown.
     */
    private
    void showRealNameTip() {
        Context ctx = this.context;
        String str;
        String[] eventArgs = new String[1];
        eventArgs[0] = StringDecoder.decode(new byte[]{}, 116);
        str = StringDecoder.decode(new byte[]{}, 177);
        StatReporter.reportEvent(ctx, str, eventArgs);
    }

    public
    void onLogoutNotify(String nonce) {
    }

    /**
     * After this, checkReady throws and init can run again with a new context.
     */
    public
    void clearContext() {
        this.context = null;
    }
}
