/*
 * Client side of a binder interface with two remote calls: one returns an OAID string, the other a
 * support flag. asInterface turns a service binder into either the in-process implementation or a
 * proxy that marshals each call. Every proxy call writes an interface token, sends a fixed
 * transaction code and unpacks the reply. When the transaction is not delivered, the call falls
 * back to a shared static default implementation.
 */
package com.vivo.mobilead.oaid.v1;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a remote OAID service.
 */
public interface OaidService extends IInterface {

    /**
     * get the OAID
     */
    String getOAID() throws RemoteException;

    /**
     * is support oaid
     */
    boolean isSupport() throws RemoteException;


    abstract class OaidServiceStub extends Binder implements OaidService {

        /**
         * A null binder yields null, so callers must check the result before calling through it.
         */
        public static OaidService asInterface(IBinder obj){
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(StringDecoder2.decodeAndDecrypt(new byte[]{}, 158));
            // A local interface of the right type means the service lives in this process, so it
            // is returned as is and its calls skip marshalling.
            if (iin != null && iin instanceof OaidService) {
                return (OaidService)iin;
            }
            return new OaidServiceStub.OaidServiceProxy(obj);
        }

        public static OaidService getDefaultImpl() {
            return OaidServiceStub.OaidServiceProxy.sDefaultImpl;
        }

        public static class OaidServiceProxy implements OaidService {
            private IBinder remote;
            /**
             * Static, so one value serves every proxy of this interface; it is null unless
             * assigned from outside.
             */
            public static OaidService sDefaultImpl;

            public OaidServiceProxy(IBinder remote) {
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
                    data.writeInterfaceToken(StringDecoder2.decodeAndDecrypt(new byte[]{}, 171));
                    // Code 3 selects the remote OAID method and must match the service's
                    // numbering, or a different method runs; flags 0 make the call wait for the
                    // reply.
                    boolean _status = this.remote.transact(3, data, reply, 0);
                    if (!_status && OaidService.OaidServiceStub.getDefaultImpl() != null) {
                        return OaidService.OaidServiceStub.getDefaultImpl().getOAID();
                    }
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
                    data.writeInterfaceToken(ResourceStringDecoder.decode(new byte[]{(byte) 0xfe, (byte) 0x91, (byte) 0xfc, (byte) 0xd2, (byte) 0xb3, (byte) 0xc0, (byte) 0xb5, (byte) 0xc6, (byte) 0xe8, (byte) 0x85, (byte) 0xf6, (byte) 0x97, (byte) 0xb9, (byte) 0xea, (byte) 0x9f, (byte) 0xef, (byte) 0x9f, (byte) 0xf3, (byte) 0x96, (byte) 0xfb, (byte) 0x9e, (byte) 0xf0, (byte) 0x84, (byte) 0xe5, (byte) 0x97, (byte) 0xee, (byte) 0xaa, (byte) 0xe3, (byte) 0xa7, (byte) 0x89, (byte) 0xc0, (byte) 0x84, (byte) 0xed, (byte) 0x89, (byte) 0xc8, (byte) 0xa1, (byte) 0xc5, (byte) 0xa9, (byte) 0xe0, (byte) 0x8e, (byte) 0xfa, (byte) 0x9f, (byte) 0xed, (byte) 0x8b, (byte) 0xea, (byte) 0x89, (byte) 0xec}, 157));
                    boolean _status = this.remote.transact(1, data, reply, 0);
                    if (!_status && OaidService.OaidServiceStub.getDefaultImpl() != null) {
                        return OaidService.OaidServiceStub.getDefaultImpl().isSupport();
                    }
                    reply.readException();
                    // The flag travels as an int: 0 reads as false, any other value as true.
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
