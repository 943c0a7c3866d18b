/*
 * Builds SDK clients. The degrade path returns a VivoSdkImpl. createClient first stores the
 * context and seeds StateManager with the game's activities. It then picks VivoSdkImpl for load
 * type 2 and DefaultSdkClient for any other type, and marks DynamicClientProvider ready under the
 * given name.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.login.state.StateManager;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.sdk.DefaultSdkClient;
import com.vivo.unionsdk.sdk.VivoSdkImpl;

/**
 * The built-in client policy: the service-app client for games, the H5 client for app type 2
 * and as the degrade client.
 */
public class ClientPolicyImpl implements IClientPolicy {

    @Override
    public ISdkClient createDegradeClient(Context context) {
        return new VivoSdkImpl();
    }

    @Override
    public ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int loadType) {
        ClientContext.set(context);
        StateManager.getInstance().init(context.getApplicationContext(), activities);
        ISdkClient client = loadType == 2 ? new VivoSdkImpl() : new DefaultSdkClient();
        // Runs only after the client object exists, so isReady turns true once a client has been
        // built.
        DynamicClientProvider.getInstance().onClientCreated(name);
        return client;
    }
}
