/*
 * Reacts to network change broadcasts by restarting error report uploads once. The first broadcast
 * that sees a non-zero network type sets receiverHandled, resumes ErrorReporter uploads and then
 * flushes pending reports. Every later broadcast to the same instance only logs and returns.
 */
package com.vivo.mobilead.receiver;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.ErrorReporter;
import com.vivo.mobilead.util.CacheCleaner;
import com.vivo.mobilead.util.LogUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private boolean receiverHandled;

    public NetworkChangeReceiver() {
        this.receiverHandled = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(StringDecoder2.decode(new byte[]{}, 133), ResourceStringDecoder.decode(new byte[]{}, 22));

        if (this.receiverHandled) {
            LogUtil.e(ResourceStringDecoder.decode(new byte[]{}, 50), ResourceStringDecoder.decode(new byte[]{}, 231));
            return;
        }
        // The type is read through AdManager's context, not the broadcast's; a type of 0 leaves
        // the flag clear so a later broadcast can try again.
        int netWorkType = CacheCleaner.getNetworkType(AdManager.getInstance().getContext());
        if (netWorkType != 0) {
            LogUtil.i(ResourceStringDecoder.decode(new byte[]{}, 163), StringDecoder2.decode(new byte[]{}, 249));
            this.receiverHandled = true;
            ErrorReporter.getInstance().resumeUploads();
            ErrorReporter.getInstance().flushPending();
        }
    }
}
