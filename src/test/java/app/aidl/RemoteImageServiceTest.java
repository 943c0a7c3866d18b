/*
 * Checks the proxy that RemoteImageServiceStub.asInterface builds around a local Binder. The fake
 * onTransact echoes the transaction code and the three strings it reads, so the reply shows both
 * the code and the argument order. A second fake writes an exception into the reply instead of a
 * result.
 */
package app.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remote image service client: query() goes out as transaction 1 and reads the service's answer. */
@RunWith(RobolectricTestRunner.class)
public class RemoteImageServiceTest {

    @Test
    public void queryMarshalsItsArgumentsAndReturnsTheReply() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The interface token is read before the three strings, in the same order the
                // proxy writes them.
                data.enforceInterface("");
                String answer = code + ":" + data.readString() + "=" + data.readString() + "/" + data.readString();
                // The no-exception header goes before the string because the proxy reads the
                // header first and only then the result.
                reply.writeNoException();
                reply.writeString(answer);
                return true;
            }
        };
        RemoteImageService client = RemoteImageService.RemoteImageServiceStub.asInterface(service);
        // "1:img=url/f" shows transaction code 1 and that the arguments arrive in parameter order.
        assertEquals("1:img=url/f", ((RemoteImageService.RemoteImageServiceStub.RemoteImageServiceProxy) client)
                .query("img", "url", "f"));
        assertSame(service, client.asBinder());
        // A null binder gives a null interface rather than a proxy.
        assertNull(RemoteImageService.RemoteImageServiceStub.asInterface(null));
    }

    @Test
    public void anExceptionWrittenByTheServiceIsRethrown() {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeException(new IllegalStateException("busy"));
                return true;
            }
        };
        RemoteImageService.RemoteImageServiceStub.RemoteImageServiceProxy client =
                (RemoteImageService.RemoteImageServiceStub.RemoteImageServiceProxy)
                        RemoteImageService.RemoteImageServiceStub.asInterface(service);
        // The proxy's read of the reply header turns the written IllegalStateException back into a
        // thrown one on the calling side.
        assertThrows(IllegalStateException.class, () -> client.query("a", "b", "c"));
    }
}
