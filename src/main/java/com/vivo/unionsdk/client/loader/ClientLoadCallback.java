/*
 * Takes the client produced by SdkClientLoader and stores it in the SdkClientManager that started
 * the load. It then writes the load time into the shared StabilityRecord, reports that record, and
 * schedules the rest of initialization on the UI thread through InitCallbackWrapper. All captured
 * fields come from SdkClientManager.init, which also creates the record and the start time this
 * callback measures from.
 */
package com.vivo.unionsdk.client.loader;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

class ClientLoadCallback implements SdkClientLoader.LoadCallback {
    final SdkClientManager manager;
    final SdkClientLoader loader;
    final StabilityReporter.StabilityRecord record;
    /**
     * Wall-clock time taken when SdkClientManager.init began; loadDuration is measured from it.
     */
    final long startTime;
    final Context context;
    final String appId;
    final VivoConfigInfo configInfo;

    public ClientLoadCallback(SdkClientManager sdkClientManager, SdkClientLoader sdkClientLoader, StabilityReporter.StabilityRecord stabilityRecord, long startTime, Context context, String appId, VivoConfigInfo vivoConfigInfo) {
        this.manager = sdkClientManager;
        this.loader = sdkClientLoader;
        this.record = stabilityRecord;
        this.startTime = startTime;
        this.context = context;
        this.appId = appId;
        this.configInfo = vivoConfigInfo;
    }

    @Override
    public void onClientLoaded(ISdkClient iSdkClient, int appType) {
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 197), ResourceStringDecoder.decode(new byte[]{}, 51) + iSdkClient.getClass().getClassLoader());
        // sdkClient gets the loaded implementation, while client gets the loader's own client,
        // which is what startInit later passes to the dispatcher.
        SdkClientManager.setSdkClient(this.manager, iSdkClient);
        SdkClientManager.setClient(this.manager, this.loader.getClient());
        // loadDuration covers init start to this callback: a start at 1000 ms and a callback at
        // 1450 ms gives 450.
        this.record.loadDuration = System.currentTimeMillis() - this.startTime;
        // Taken before the report, so the initDuration that InitCallbackWrapper computes from it
        // also includes the reporting time.
        long currentTimeMillis = System.currentTimeMillis();
        StabilityReporter.report(this.context, appType, this.record);
        InitCallbackWrapper initCallbackWrapper = new InitCallbackWrapper(this, currentTimeMillis);
        // Initialization continues on the UI thread, and the wrapper fills initDuration when it
        // finishes.
        ThreadUtils.runOnUiThread(new UiInitTask(this, initCallbackWrapper));
    }
}
