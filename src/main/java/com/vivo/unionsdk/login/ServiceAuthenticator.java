package com.vivo.unionsdk.login;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PayContext;
import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.connection.BaseConnector;
import com.vivo.unionsdk.connection.PluginServiceClient;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientProvider;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles service binding, command dispatch and authentication requests.
 */
public class ServiceAuthenticator implements BaseConnector.Callback2 {
    private String appId;
    private String sign;
    private String pluginPath;
    private String pluginVersion;
    private PluginServiceClient connector;
    private Activity activity;
    private AuthenticCallback callback;
    private HashMap<String, String> params = new HashMap<>();
    private boolean authInProgress = false;
    private Handler handler = new Handler();

    private ServiceAuthenticator() {
    }

    /**
     * Creates and starts the plugin connector when dynamic mode is enabled.
     *
     * @param context Activity  of the app
     */
    private void initConnector(Context context) {
        if (isDynamicMode()) {
            int version = Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 246));
            this.connector = new PluginServiceClient(context, StringDecoder.decode(new byte[]{}, 7), 1, version, this);
            this.connector.start();
            CommandClient.getInstance().init(context);
        } else {
            this.connector = null;
        }
    }

    public boolean isDynamicMode() {
        return DynamicClientProvider.getInstance().isDynamicEnabled();
    }

    /**
     * Start an auth flow for the calling activity. This method attempts to
     * load plugin metadata, report the attempt and initialize the service
     * connection.
     *
     * @param callback authentication callback from opener
     * @param context the activity that will perform auth
     * @param appid hosting app id
     */
    public void authenticate(AuthenticCallback callback, Activity context,
                             String appid) {
        if (authInProgress)
            return;
        LOG.d(StringDecoder.decode(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 168) + context.getPackageName());
        // Allow a new request again after one second
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceAuthenticator.this.authInProgress = false;

            }
        }, 1000);
        authInProgress = true;
        this.callback = callback;
        this.activity = context;
        this.appId = appid;
        // Load plugin info from account cache if available
        setPlugin(activity.getPackageName());
        fillParams();
        StatReporter.reportEvent(activity, StringDecoder.decode(new byte[]{}, 98), new String[0]);
        // Initialize and attempt to connect the connector
        initConnector(context);
        if (connector == null) {
            PayContext.create(callback, context, appid, sign, pluginPath, pluginVersion)
                    .execute();
        }
    }

    /**
     * @param pluginInfo package name to look up in the account cache
     */
    private void setPlugin(String pluginInfo) {
        AccountRecord account = AccountCache.getInstance().getAccountForPackage(pluginInfo);
        if (account != null) {
            this.pluginPath = account.getPreferredId();
            this.pluginVersion = account.getAuthToken();
        }
    }

    /**
     * Dispatch a command. In dynamic mode the command is sent through the
     * bound service, otherwise through CommandClient.sendCommandToServer.
     *
     * @param appid appid of the app
     * @param cmd The command to pass to connector
     */
    public void dispatchCommand(String appid, BaseCommand cmd) {
        if (isDynamicMode()) {
            sendViaService(appid, cmd);
        } else {
            CommandClient.getInstance().sendCommandToServer(appid, cmd);
        }
    }

    /**
     * This method dispatches requests to AIDL code.
     *
     * @see #dispatchCommand(String, BaseCommand)
     */
    private void sendViaService(String appid, BaseCommand cmd) {
        try {
            if (getService() != null) {
                getService().doCommand(cmd.getCommandKey(), cmd.getJsonArg(), appid,
                        4771);
            }
        } catch (RemoteException e) {
            LOG.i(StringDecoder2.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 133), e);
        }
    }

    /**
     * When in dynamic mode, check whether the
     * service supports the given interface.
     */
    public boolean checkApkAbility2(String preference) {
        if (isDynamicMode()) {
            return checkViaService(preference);
        } else {
            return CommandClient.getInstance().checkApkAbility(preference);
        }
    }

    /**
     * Uses AIDL method under the hood.
     *
     * @see #checkApkAbility2(String)
     */
    private boolean checkViaService(String pref) {
        boolean result = false;
        if (getService() != null) {
            try {
                result = getService().checkApkAbility(pref, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * @return The service object.
     */
    private ExecuteServiceAIDL getService() {
        ExecuteServiceAIDL service = null;
        if (connector != null) {
            if (connector.getAidlService() != null)
                service = connector.getAidlService();
        }
        return service;
    }

    /**
     * Populates params map with all of the salient attributes required to
     * perform auth.
     */
    private void fillParams() {
        params.put(StringDecoder.decode(new byte[]{}, 100), sign);
        params.put(StringDecoder2.decode(new byte[]{}, 120), pluginPath);
        params.put(StringDecoder.decode(new byte[]{}, 137), pluginVersion);
    }

    /**
     * @return Auth request string params.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * @param sign the auth sign
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Called whenever auth succeeds. The callback verifyOk is invoked here,
     * followed by the reset operation, which clears all internal parameters.
     *
     * @see #reset()
     */
    public void onVerifySuccess() {
        LOG.d(StringDecoder.decode(new byte[]{}, 101), StringDecoder2.decode(new byte[]{}, 160));
        if (this.callback != null) {
            this.callback.verifyOk();
        }
        StatReporter.reportEvent(activity, StringDecoder2.decode(new byte[]{}, 233), new String[0]);
        reset();
    }

    /**
     * Called whenever auth fails. The callback verifyFailed is invoked here,
     * which passes the error code as a generic parameter.
     *
     * @param errorCode the error code returned
     * @see #reset()
     */
    public void onVerifyFailed(int errorCode) {
        LOG.d(StringDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 209) + errorCode);
        if (this.callback != null) {
            this.callback.verifyFailed(errorCode);
        }
        StatReporter.reportEvent(activity, StringDecoder.decode(new byte[]{}, 71), new String[]{String.valueOf(errorCode)});
        reset();
    }

    private void reset() {
        activity = null;
        connector = null;
        callback = null;
        SdkController.getInstance().clearCommandResultListener();
        SdkController.getInstance().clearPayListener();
    }

    @Override
    public void onConnectResult(int result) {
        if (result != 0) {
            connector = null;
        }
        PayContext.create(callback, activity, appId, sign, pluginPath, pluginVersion).execute();
    }

    public static class SingletonHolder {
        static ServiceAuthenticator instance = new ServiceAuthenticator();
    }

    public static ServiceAuthenticator getInstance() {
        return SingletonHolder.instance;
    }
}
