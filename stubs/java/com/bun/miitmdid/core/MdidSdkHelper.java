// Stand-in for the MSA OAID SDK's entry class (the SDK is not part of this build). With no SDK there
// are no identifiers: the listener hears that the device is not supported.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static void InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
    }
}
