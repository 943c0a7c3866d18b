/*
 * Fetches the identifier from a bound service in one round trip: getIdentifier binds to an
 * explicit decoded component and action, waits on a one-slot queue until the connection callback
 * hands over the binder, sends one transaction and unbinds. binderQueue is the only state shared
 * between the callback, which fills it, and getIdentifier, which empties it.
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

public final class ServiceBindIdProvider extends IdProvider {
    private final Context context;
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection =
            new ServiceConnection() {
                @Override
                public final void onServiceConnected(ComponentName className, IBinder service) {
                    try {
                        binderQueue.put(service);
                    } catch (InterruptedException ignored) {
                    }
                }

                @Override
                public final void onServiceDisconnected(ComponentName name) {
                }
            };

    public ServiceBindIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getIdentifier() {
        String id = "";
        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decodeAndDecrypt(new byte[]{}, 90), StringDecoder2.decodeAndDecrypt(new byte[]{}, 111));
        intent.setAction(StringDecoder2.decodeAndDecrypt(new byte[]{}, 180));
        final String packageName = this.context.getPackageName();
        intent.putExtra(StringDecoder2.decodeAndDecrypt(new byte[]{}, 255), packageName);
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if needed; a false return
        // means no binding and an empty result.
        if (this.context.bindService(intent, this.connection, 1)) {
            try {
                // take blocks with no time limit until onServiceConnected puts the binder.
                final IBinder service = this.binderQueue.take();
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    // The interface token goes first so the remote side's interface check passes
                    // before it reads arguments.
                    data.writeInterfaceToken(StringDecoder2.decodeAndDecrypt(new byte[]{}, 161));
                    service.transact(3, data, reply, 0);
                    // readException rethrows an error reported by the service, which the catch
                    // turns into an empty result.
                    reply.readException();
                    id = reply.readString();
                } catch (Throwable ignored) {
                } finally {
                    // Recycled in finally so both parcels return to the pool whether or not the
                    // transaction threw.
                    data.recycle();
                    reply.recycle();
                }

                this.context.unbindService(this.connection);
            } catch (Exception ignored) {
            }
        }
        return id;
    }
}
