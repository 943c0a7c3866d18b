// Stand-in for the vivo game-service app's AIDL service interface ExecuteServiceAIDL (outside code).
// Only a local Binder (same process) is understood: asInterface gives null for any other binder.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ExecuteServiceAIDL extends IInterface {
    String DESCRIPTOR = "com.vivo.plugin.aidl.ExecuteServiceAIDL";

    void registerCallBack(String packageName, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack,
                          int orientation, ISinglePayCallBack singlePayCallBack) throws RemoteException;

    void registerClient(IClient client, String packageName, String servicePackage, int platformType, int sdkVersion)
            throws RemoteException;

    void registerProcessDeath(IBinder token, String packageName) throws RemoteException;

    void doCommand(int commandKey, String jsonArg, String appId, int sdkVersion) throws RemoteException;

    boolean checkApkAbility(String ability, String extra1, String extra2) throws RemoteException;

    /**
     * No onTransact here, so calls from another process reach no method, unlike a generated AIDL
     * Stub.
     */
    abstract class Stub extends Binder implements ExecuteServiceAIDL {
        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null, not a generated Stub's proxy.
         */
        public static ExecuteServiceAIDL asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ExecuteServiceAIDL ? (ExecuteServiceAIDL) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
