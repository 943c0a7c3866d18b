/*
 * Tracks a connection lifecycle as an integer state and picks which client to build for a service
 * package. startConnect moves the state to 2 and calls connect(true). connect reads a package's
 * installed version code, chooses between PluginServiceClient and LegacyConnector, and starts the
 * chosen client with this object as its callback. The client later calls onConnectResult. On a
 * nonzero result it drops the connector and starts PluginConfig, then it records the result as the
 * new state through setState, which passes it to SdkController and sends a stat report.
 */
package com.vivo.unionsdk.connection;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.ResourceLookup;
import com.vivo.unionsdk.component.SdkBootstrap;
import com.vivo.unionsdk.login.PluginConfig;
import com.vivo.unionsdk.login.SdkController;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

/**
 * Handles initial connect dispatch; delegates to Plugin/Legacy client and reports state.
 */
public class ServiceConnector implements BaseConnector.Callback2 {
    private BaseConnector connector;
    private Context appContext;
    private String pkgName;
    private boolean useVersioned = false;
    private int mode;
    /**
     * Starts at 1 and startConnect sets 2. Later values come from onConnectResult, or 5 when
     * connect is called with false.
     */
    private int state = 1;

    public ServiceConnector(Context ctx, String pkgName, int mode) {
        appContext = ctx.getApplicationContext();
        this.pkgName = pkgName;
        this.mode = mode;
    }

    public int getState() {
        return state;
    }

    public BaseConnector getConnector() {
        return connector;
    }

    public void startConnect() {
        // A second startConnect while the state is 2 only logs and returns, so an attempt already
        // under way is not restarted.
        if (state == 2) {
            LOG.w(StringDecoder.decode(new byte[]{}, 246), StringDecoder2.decode(new byte[]{}, 66));
            return;
        }
        this.state = 2;
        connect(true);
    }

    private void setState(int s) {
        this.state = s;
        SdkController.getInstance().initCommands(this.state);
        // States 3 and 4 show a toast only when the device check in Helpers returns false.
        if ((s == 3 || s == 4) && !Helpers.isVivoMobile()) {
            Toast.makeText(this.appContext, ResourceLookup.getString(StringDecoder2.decode(new byte[]{}, 130)), 0).show();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 10), StringDecoder2.decode(new byte[]{}, 148));
        params.put(StringDecoder2.decode(new byte[]{}, 85), String.valueOf(this.state));
        StatReporter.sendReportWithVersion(params, this.appContext, this.mode, this.appContext.getPackageName(), (String) null);
    }

    public void connect(boolean isConnect) {
        LOG.i(StringDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 147) + isConnect);
        if (!isConnect) {
            setState(5);
            return;
        }
        // The old client gets disconnect before the field is pointed at a new one.
        if (this.connector != null) {
            this.connector.disconnect();
        }
        int versionCode = Helpers.getAppVersionCode(this.appContext, StringDecoder2.decode(new byte[]{}, 80));
        // A negative version code selects the legacy client. Otherwise mode 0 needs at least 9,
        // mode 2 needs at least 600, and any other mode uses the versioned client. For example,
        // mode 2 with version 599 gives the legacy client.
        if (versionCode < 0) {
            this.useVersioned = false;
        } else {
            if (this.mode == 0) {
                if (versionCode < 9) {
                    this.useVersioned = false;
                } else {
                    this.useVersioned = true;
                }
            } else if (this.mode == 2) {
                if (versionCode < 600) {
                    this.useVersioned = false;
                } else {
                    this.useVersioned = true;
                }
            } else {
                this.useVersioned = true;
            }
        }
        // When the host app's package matches this name, the 600 threshold overrides the mode
        // rule, so mode 0 with version 50 ends up with the legacy client.
        if (this.appContext.getPackageName().equals(StringDecoder.decode(new byte[]{}, 144))) {
            if (versionCode < 600) {
                this.useVersioned = false;
            } else {
                this.useVersioned = true;
            }
        }
        if (this.useVersioned) {
            this.connector = new PluginServiceClient(this.appContext, this.pkgName, this.mode, versionCode, this);
            SdkBootstrap.startDynamicCheck(this.appContext);
        } else {
            this.connector = new LegacyConnector(this.appContext, this.pkgName, this.mode, this);
            SdkBootstrap.startDynamicCheck(this.appContext);
        }
        // Both branches end here, and the client's outcome returns through onConnectResult.
        this.connector.start();
    }

    @Override
    public void onConnectResult(int result) {
        // A nonzero result clears the connector, so getConnector then returns null, and falls back
        // to PluginConfig.start. The result code itself becomes the state.
        if (result != 0) {
            this.connector = null;
            PluginConfig.getInstance().start();
        }
        setState(result);
    }
}
