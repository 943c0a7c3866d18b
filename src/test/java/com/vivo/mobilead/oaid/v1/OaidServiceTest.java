/*
 * Checks the OAID Binder proxy against a local Binder that records the transaction code and writes
 * the answer. The reply holds a no-exception header followed by a string for code 3 or the int 1
 * otherwise. getOAID must send code 3 and return the string. isSupport must turn the int 1 into
 * true.
 */
package com.vivo.mobilead.oaid.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the OAID Binder client: the proxy sends its call code and reads the service's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class OaidServiceTest {

    @Test
    public void proxyReadsTheAnswerOfTheRemoteService() throws Exception {
        final int[] code = new int[1];
        // The reply order (exception header first, then the value) must match what the proxy reads
        // back, or the proxy would misread the answer.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int c, Parcel data, Parcel reply, int flags) {
                code[0] = c;
                reply.writeNoException();
                if (c == 3) {
                    reply.writeString("oaid-x");
                } else {
                    reply.writeInt(1);
                }
                return true;
            }
        };
        // The plain Binder has no local interface attached, so calls go through transact and
        // onTransact above.
        OaidService proxy = OaidService.OaidServiceStub.asInterface(service);
        assertEquals("oaid-x", proxy.getOAID());
        assertEquals(3, code[0]);
        // isSupport sends a code other than 3, so the reply holds 1, which reads as true.
        assertTrue(proxy.isSupport());
    }
}
