/*
 * Binder client for a remote image service: asInterface uses an in-process implementation when the
 * binder offers one, and otherwise wraps the binder in a proxy. The proxy's query call sends three
 * strings to the other process and reads one string back.
 */
package app.aidl;

import app.crypto.StringDecoder2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteImageService extends IInterface {

	abstract class RemoteImageServiceStub extends Binder implements RemoteImageService {
		public static RemoteImageService asInterface(IBinder binder) {
			if (binder == null) {
                return null;
            }
			// queryLocalInterface returns an object only when the binder lives in this process, so
			// local callers skip parceling.
			IInterface inner = binder.queryLocalInterface(
					StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x7));
			if (inner != null && inner instanceof RemoteImageService) {
                return (RemoteImageService) inner;
            }
			return new RemoteImageServiceProxy(binder);
		}

		public static class RemoteImageServiceProxy implements RemoteImageService {
			public IBinder remote;

			public RemoteImageServiceProxy(IBinder binder) {
				this.remote = binder;
			}

			public String query(String key, String value, String flag) throws RemoteException {
				Parcel dataIn = Parcel.obtain();
				Parcel dataOut = Parcel.obtain();
				String token = StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x2c);
				try {
					dataIn.writeInterfaceToken(token);
					dataIn.writeString(key);
					dataIn.writeString(value);
					dataIn.writeString(flag);
					// Transaction code 1 carries the call, and readException rethrows any remote
					// failure before the result string is read.
					remote.transact(0x1, dataIn, dataOut, 0);
					dataOut.readException();
					return dataOut.readString();
				} finally {
					dataOut.recycle();
					dataIn.recycle();
				}
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}
		}
	}
}
