// Stand-in for the vivo game-service app's AIDL interface IPayAndRechargeCallBack (outside code): a local Binder only.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPayAndRechargeCallBack extends IInterface {
    void payResult(String orderNumber, boolean isPaySuccess, String failedDesc, String customLogo, String opData) throws RemoteException;

    void rechargeResult(String orderNumber, boolean isRechargeSuccess, String failedDesc, String customLogo, String opData) throws RemoteException;

    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
