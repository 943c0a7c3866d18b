// Stand-in for the vivo game-service app's AIDL interface ISinglePayCallBack (outside code): a local Binder only.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISinglePayCallBack extends IInterface {
    void payResult(String orderNumber, boolean isPaySuccess, String failedDesc, String customLogo, String opData) throws RemoteException;

    abstract class Stub extends Binder implements ISinglePayCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
