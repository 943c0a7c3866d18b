/*
 * Client side of a binder interface with two remote calls, an OAID getter and a support check.
 * asInterface passes through an in-process implementation or wraps the binder in a proxy. Each
 * proxy call obtains request and reply parcels, writes an interface token, sends its transaction
 * code, rethrows remote exceptions and reads the value. The parcels are recycled in finally on
 * every exit. When transact returns false, a static default implementation answers if one has been
 * set.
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
 * Binder interface of a remote OAID service that also reports support.
 */
public interface OaidStatusService extends IInterface {

    /**
     * get the OAID
     */
    String getOAID() throws RemoteException;

    /**
     * Reports the support flag; the proxy carries it over transaction code 3 and decodes a nonzero
     * int as true.
     */
    boolean isSupport() throws RemoteException;

    abstract class OaidStatusServiceStub extends Binder implements OaidStatusService {

        public static OaidStatusService asInterface(IBinder obj){
            // A null binder yields null, not a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(ResourceStringDecoder.decode(new byte[]{}, 202));
            if (iin != null && iin instanceof OaidStatusService) {
                return (OaidStatusService)iin;
            }
            return new OaidStatusServiceStub.OaidStatusServiceProxy(obj);
        }

        public static OaidStatusService getDefaultImpl() {
            return OaidStatusServiceProxy.sDefaultImpl;
        }

        public static class OaidStatusServiceProxy implements OaidStatusService {
            private IBinder remote;
            /**
             * One static slot for all proxies of this interface; null unless assigned from
             * outside, and consulted only after transact returns false.
             */
            public static OaidStatusService sDefaultImpl;

            public OaidStatusServiceProxy(IBinder remote) {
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
                    data.writeInterfaceToken(StringDecoder2.decodeAndDecrypt(new byte[]{}, 84));
                    // Code 1 selects the OAID method on the service; the codes here (1 and 3) must
                    // match the service's numbering, or the wrong method answers.
                    boolean _status = this.remote.transact(1, data, reply, 0);
                    if (!_status && OaidStatusService.OaidStatusServiceStub.getDefaultImpl() != null) {
                        return OaidStatusService.OaidStatusServiceStub.getDefaultImpl().getOAID();
                    }
                    // Rethrows a remote exception before the string is read.
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(StringDecoder2.decodeAndDecrypt(new byte[]{(byte) 0x38, (byte) 0x70, (byte) 0x33, (byte) 0x77, (byte) 0x33, (byte) 0x71, (byte) 0x54, (byte) 0x52, (byte) 0x75, (byte) 0x4a, (byte) 0x62, (byte) 0x79, (byte) 0x6c, (byte) 0x2b, (byte) 0x47, (byte) 0x49, (byte) 0x36, (byte) 0x34, (byte) 0x37, (byte) 0x6e, (byte) 0x67, (byte) 0x2f, (byte) 0x43, (byte) 0x56, (byte) 0x35, (byte) 0x35, (byte) 0x48, (byte) 0x34, (byte) 0x6d, (byte) 0x2f, (byte) 0x37, (byte) 0x51, (byte) 0x6d, (byte) 0x64, (byte) 0x32, (byte) 0x34, (byte) 0x7a, (byte) 0x71, (byte) 0x66, (byte) 0x45, (byte) 0x6f, (byte) 0x63, (byte) 0x69, (byte) 0x73, (byte) 0x35, (byte) 0x59, (byte) 0x76, (byte) 0x2f, (byte) 0x6d, (byte) 0x75, (byte) 0x69, (byte) 0x4f, (byte) 0x37, (byte) 0x34, (byte) 0x7a, (byte) 0x70, (byte) 0x0a}, 145));
                    boolean _status = this.remote.transact(3, data, reply, 0);
                    // When transact returns false and a default is set, that default answers and
                    // the reply parcel is never read.
                    if (!_status && OaidStatusService.OaidStatusServiceStub.getDefaultImpl() != null) {
                        return OaidStatusService.OaidStatusServiceStub.getDefaultImpl().isSupport();
                    }
                    reply.readException();
                    // 0 reads as false, any other int as true.
                    _result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

        }

    }

}
