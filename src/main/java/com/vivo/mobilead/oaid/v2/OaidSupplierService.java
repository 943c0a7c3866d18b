/*
 * Client side of a binder interface that reports whether an OAID is supported and returns it.
 * asInterface hands back the in-process implementation when the binder has one, and otherwise
 * wraps the binder in a proxy. Each proxy method writes an interface token, sends its own
 * transaction code, rethrows a remote exception and reads the result. A shared static default
 * implementation answers when the transaction returns false.
 */
package com.vivo.mobilead.oaid.v2;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a remote OAID supplier service.
 */
public interface OaidSupplierService extends IInterface {

    /**
     * is support oaid
     */
    boolean isSupported() throws RemoteException;

    /**
     * get the OAID
     */
    String getOaid() throws RemoteException;

    abstract class OaidSupplierServiceStub extends Binder implements OaidSupplierService {

        public static OaidSupplierService asInterface(IBinder obj){
            // Returns null for a null binder rather than a proxy around nothing.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(StringDecoder2.decodeAndDecrypt(new byte[]{}, 7));
            if (iin != null && iin instanceof OaidSupplierService) {
                return (OaidSupplierService)iin;
            }
            return new OaidSupplierServiceStub.OaidSupplierServiceProxy(obj);
        }

        public static OaidSupplierService getDefaultImpl() {
            return OaidSupplierServiceProxy.sDefaultImpl;
        }

        public static class OaidSupplierServiceProxy implements OaidSupplierService {
            private IBinder remote;
            /**
             * One static slot shared by all proxies of this interface; null until some caller
             * assigns it.
             */
            public static OaidSupplierService sDefaultImpl;

            public OaidSupplierServiceProxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(StringDecoder2.decodeAndDecrypt(new byte[]{(byte) 0x44, (byte) 0x47, (byte) 0x4d, (byte) 0x4f, (byte) 0x49, (byte) 0x46, (byte) 0x55, (byte) 0x36, (byte) 0x58, (byte) 0x6a, (byte) 0x64, (byte) 0x45, (byte) 0x61, (byte) 0x67, (byte) 0x56, (byte) 0x31, (byte) 0x45, (byte) 0x48, (byte) 0x34, (byte) 0x61, (byte) 0x66, (byte) 0x77, (byte) 0x6c, (byte) 0x67, (byte) 0x41, (byte) 0x32, (byte) 0x5a, (byte) 0x49, (byte) 0x4b, (byte) 0x55, (byte) 0x41, (byte) 0x6b, (byte) 0x53, (byte) 0x47, (byte) 0x59, (byte) 0x70, (byte) 0x57, (byte) 0x54, (byte) 0x78, (byte) 0x53, (byte) 0x46, (byte) 0x6e, (byte) 0x4d, (byte) 0x46, (byte) 0x62, (byte) 0x41, (byte) 0x39, (byte) 0x71, (byte) 0x49, (byte) 0x30, (byte) 0x63, (byte) 0x69, (byte) 0x54, (byte) 0x44, (byte) 0x68, (byte) 0x52, (byte) 0x4e, (byte) 0x31, (byte) 0x34, (byte) 0x37, (byte) 0x53, (byte) 0x52, (byte) 0x70, (byte) 0x2f, (byte) 0x44, (byte) 0x58, (byte) 0x73, (byte) 0x53, (byte) 0x63, (byte) 0x52, (byte) 0x51, (byte) 0x3d, (byte) 0x0a}, 111));
                    // Code 2 picks the remote support query. Here the support call uses 2 and the
                    // OAID call uses 1, the reverse of their order in the interface, so each code
                    // must track the service's numbering, not declaration order.
                    boolean _status = this.remote.transact(2, data, reply, 0);
                    // The fallback applies only when transact returns false and a default is set;
                    // otherwise the reply is read as usual.
                    if (!_status && OaidSupplierService.OaidSupplierServiceStub.getDefaultImpl() != null) {
                        return OaidSupplierService.OaidSupplierServiceStub.getDefaultImpl().isSupported();
                    }
                    // Throws any exception the service wrote into the reply, so the result is read
                    // only after a successful remote call.
                    reply.readException();
                    // Any nonzero int becomes true; 0 becomes false.
                    _result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(ResourceStringDecoder.decode(new byte[]{}, 22));
                    boolean _status = this.remote.transact(1, data, reply, 0);
                    if (!_status && OaidSupplierService.OaidSupplierServiceStub.getDefaultImpl() != null) {
                        return OaidSupplierService.OaidSupplierServiceStub.getDefaultImpl().getOaid();
                    }
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    // Recycled in finally on every exit path, including the early fallback return.
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

        }

    }

}
