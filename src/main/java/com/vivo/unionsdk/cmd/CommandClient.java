package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.pay.PayInfoCallback2;
import com.vivo.sdkplugin.pay.PayResultCallback;
import com.vivo.unionsdk.connection.BaseConnector;
import com.vivo.unionsdk.connection.PluginServiceClient;
import com.vivo.unionsdk.utils.LOG;

/**
 * The game's side of the command protocol: sends commands to the service app through the current
 * connection, and runs the callbacks the service app sends back.
 */
public final class CommandClient {
    private static final String TAG = "CommandClient";
    private static final CommandClient INSTANCE = new CommandClient();

    private final SparseArray<Callback> callbacks = new SparseArray<Callback>();
    private Context context;
    private BaseConnector invoker;

    private CommandClient() {
    }

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        register(new PayResultCallback());
        register(new PayInfoCallback2());
    }

    private void register(Callback callback) {
        callbacks.put(callback.getId(), callback);
    }

    public synchronized void onInvokerChanged(BaseConnector connector) {
        this.invoker = connector;
    }

    private ExecuteServiceAIDL service() {
        BaseConnector connector = invoker;
        return connector instanceof PluginServiceClient ? ((PluginServiceClient) connector).getAidlService() : null;
    }

    /**
     * Sends the command over the bound service; without one, a service-app connection binds first
     * and sends it then. With no connection at all the command is dropped.
     */
    public void sendCommandToServer(String packageName, BaseCommand command) {
        ExecuteServiceAIDL service = service();
        try {
            if (service != null) {
                service.doCommand(command.getCommandKey(), command.getJsonArg(), packageName, 4771);
            } else if (invoker instanceof PluginServiceClient) {
                ((PluginServiceClient) invoker).sendCommand(command);
            } else {
                LOG.w(TAG, "no service connection, dropped " + command);
            }
        } catch (Exception e) {
            LOG.e(TAG, "send failed: " + command, e);
        }
    }

    /** True when the bound service app says it supports the ability. */
    public boolean checkApkAbility(String ability) {
        ExecuteServiceAIDL service = service();
        if (service == null) {
            return false;
        }
        try {
            return service.checkApkAbility(ability, null, null);
        } catch (Exception e) {
            LOG.e(TAG, "checkApkAbility failed", e);
            return false;
        }
    }

    /** Runs the callback registered under the code, with the JSON parameters the service app sent. */
    public void onReceiveServerCommand(int code, String params, boolean fromPlugin) {
        Callback callback;
        synchronized (this) {
            callback = callbacks.get(code);
        }
        if (callback == null) {
            LOG.w(TAG, "no callback for " + code);
            return;
        }
        callback.setParams(params);
        callback.doExec(context, fromPlugin);
    }
}
