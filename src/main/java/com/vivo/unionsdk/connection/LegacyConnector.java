package com.vivo.unionsdk.connection;

import android.content.Context;
import android.os.Handler;

import com.vivo.unionsdk.utils.LOG;

/**
 * The connection used when the service app is missing or too old for the bound service: there is
 * nothing to bind to, so the attempt fails (3) and the SDK falls back to its own start.
 */
public class LegacyConnector extends BaseConnector {

    public LegacyConnector(Context context, String pkg, int platFormType, Callback2 callback) {
        super(context, pkg, platFormType, callback);
    }

    @Override
    public void start() {
        LOG.i("LegacyConnector", "no service app to bind for " + pkg);
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onConnectResult(3);
                }
            }
        });
    }
}
