package com.vivo.unionsdk.client.loader;

import com.vivo.unionsdk.utils.SafetyTask;

/**
 * Runs on the main thread once the client has loaded: initialises it through the dispatcher,
 * which then replays the calls queued while it loaded.
 */
class UiInitTask extends SafetyTask {
    private final ClientLoadCallback callback;
    private final InitCallbackWrapper initCallback;

    UiInitTask(ClientLoadCallback callback, InitCallbackWrapper initCallback) {
        this.callback = callback;
        this.initCallback = initCallback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void doTask() {
        SdkClientManager manager = callback.manager;
        SdkClientManager.getDynamicLoader(manager).init(SdkClientManager.getSdkClient(manager), callback.context,
                callback.appId, SdkClientManager.getConfigMap(manager), initCallback, callback.configInfo.getInitCallback());
    }
}
