// Stand-in for the vivo game-service app's AIDL interface IAccountCallBack (outside code): a local Binder only.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAccountCallBack extends IInterface {
    void loginResult(String openId, String openName, String authToken) throws RemoteException;

    void loginCancel() throws RemoteException;

    void updateCancel() throws RemoteException;

    abstract class Stub extends Binder implements IAccountCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
