// Stand-in for the vivo game-service app's AIDL interface IClient (outside code): a local Binder only.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IClient extends IInterface {
    void doCommandCallback(int code, String params) throws RemoteException;

    abstract class Stub extends Binder implements IClient {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
