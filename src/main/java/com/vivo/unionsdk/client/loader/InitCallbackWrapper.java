/*
 * Forwards completion to the callback registered on SdkClientManager, if there is one, then stores
 * the time since startTime as initDuration on the shared record and logs the record.
 */
package com.vivo.unionsdk.client.loader;

import crypto.ResourceStringDecoder;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

class InitCallbackWrapper implements SdkInitCallback {
    final ClientLoadCallback clientLoadCallback;
    /**
     * Timestamp from onClientLoaded, taken just before the stability report.
     */
    final long startTime;

    public InitCallbackWrapper(ClientLoadCallback clientLoadCallback, long startTime) {
        this.clientLoadCallback = clientLoadCallback;
        this.startTime = startTime;
    }

    @Override
    public void onInitFinished() {
        if (SdkClientManager.getInitCallback(clientLoadCallback.manager) != null) {
            SdkClientManager.getInitCallback(clientLoadCallback.manager).onInitFinished();
        }
        // Set after the registered callback returns, so initDuration includes that callback's own
        // running time.
        clientLoadCallback.record.initDuration = System.currentTimeMillis() - startTime;
        LOG.d(ResourceStringDecoder.decode(new byte[]{}, 47), ResourceStringDecoder.decode(new byte[]{}, 22) + String.valueOf(clientLoadCallback.record));
    }
}
