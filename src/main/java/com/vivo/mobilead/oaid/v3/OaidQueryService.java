/*
 * Client side of a binder interface with a single remote call that returns an OAID string.
 * asInterface gives the in-process implementation when the binder carries one and a marshalling
 * proxy otherwise. The proxy sends transaction code 1 and, if transact returns false, defers to
 * the static default implementation when one is set.
 */
package com.vivo.mobilead.oaid.v3;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a remote OAID query service.
 */
public interface OaidQueryService extends IInterface {
    /**
     * get oaid
     */
    String getOAID() throws RemoteException;

    abstract class OaidQueryServiceStub extends Binder implements OaidQueryService {

        public static OaidQueryService asInterface(IBinder obj){
            if (obj == null) {
                return null;
            }
            // A same-process implementation of the right type is returned directly, which skips
            // parcel marshalling.
            IInterface iin = obj.queryLocalInterface(ResourceStringDecoder.decode(new byte[]{}, 94));
            if (iin != null && iin instanceof OaidQueryService) {
                return (OaidQueryService)iin;
            }
            return new OaidQueryServiceStub.OaidQueryServiceProxy(obj);
        }

        public static OaidQueryService getDefaultImpl() {
            return OaidQueryServiceProxy.sDefaultImpl;
        }

        public static class OaidQueryServiceProxy implements OaidQueryService {
            private IBinder remote;
            /**
             * Static and shared by all proxies; null unless assigned from outside.
             */
            public static OaidQueryService sDefaultImpl;

            public OaidQueryServiceProxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(StringDecoder2.decodeAndDecrypt(new byte[]{}, 38));
                    // Flags 0 make the call block until the service replies.
                    boolean _status = this.remote.transact(1, data, reply, 0);
                    if (!_status && OaidQueryService.OaidQueryServiceStub.getDefaultImpl() != null) {
                        return OaidQueryService.OaidQueryServiceStub.getDefaultImpl().getOAID();
                    }
                    reply.readException();
                    // Exceptions written by the service are rethrown first. The OAID string is
                    // then read from the reply and returned after both parcels are recycled.
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

        }

    }

}
