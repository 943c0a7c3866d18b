/*
 * Reads an identifier string from a bound service. The constructor sets up a one-slot queue and a
 * connection callback. loadIdentifier binds the service and blocks until the callback hands over
 * the binder. It then sends a raw Binder transaction and reads a string from the reply. The
 * callback thread and the caller share only the queue, so no other locking is needed for the
 * binder handoff.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public final class BoundServiceIdentifier extends BleAdvertiseCallback {
    /**
     * Capacity 1 holds a single binder, and put blocks if a second connection arrives before take
     * has drained the first.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue;
    private ServiceConnection connection;
    private Context context;

    public BoundServiceIdentifier(Context context) {
        // Captured so the anonymous callback can reach this instance's queue through
        // getBinderQueue.
        BoundServiceIdentifier identifier = this;
        this.binderQueue = new LinkedBlockingQueue<>(1);
        this.connection = new ServiceConnection() {
            @Override // android.content.ServiceConnection
            public final void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // Any exception from put, such as an interruption, is dropped, so no binder is
                    // delivered and loadIdentifier keeps waiting.
                    BoundServiceIdentifier.getBinderQueue(identifier).put(service);
                } catch (Exception ignored) {
                }
            }

            @Override // android.content.ServiceConnection
            public final void onServiceDisconnected(ComponentName name) {
            }
        };
        this.context = context;
    }

    public static LinkedBlockingQueue getBinderQueue(BoundServiceIdentifier identifier) {
        return identifier.binderQueue;
    }

    // Binds the service, waits for its binder and reads the identifier through a raw transaction.
    @Override // com.vivo.mobilead.antifraud.cellinfo.deviceid2.BleAdvertiseCallback
    public final String loadIdentifier() {
        String str = "";
        Intent intent = new Intent();
        intent.setAction(StringDecoder2.decode(new byte[]{}, 147));
        intent.setComponent(new ComponentName(StringDecoder2.decode(new byte[]{}, 236), StringDecoder2.decode(new byte[]{}, 223)));
        // Flag 1 is Context.BIND_AUTO_CREATE. A refused bind returns the empty default at once,
        // without waiting on the queue.
        if (!this.context.bindService(intent, this.connection, 1)) {
            return str;
        }
        try {
            // Blocks with no timeout until onServiceConnected puts the binder.
            IBinder binder = this.binderQueue.take();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 235));
                // Code 3 selects the remote method and flag 0 makes the call synchronous.
                // readException rethrows any error the service wrote, which skips readString.
                binder.transact(3, data, reply, 0);
                reply.readException();
                str = reply.readString();
                this.context.unbindService(this.connection);
            } catch (Throwable ignored) {
            }
            // Both parcels are recycled whether or not the transaction threw, because the inner
            // catch absorbs any Throwable.
            data.recycle();
            reply.recycle();
            return str;
        } catch (Exception ignored) {
            return str;
        }
    }
}
