/*
 * Carries a status code, body bytes, content type, error message and duration. Until something
 * sets them, the status is 500 (an HTTP server error), the strings are empty, the duration is 0
 * and the body is null.
 */
package app.http;

import android.support.util.wnVv;

public class HttpResponse {
    public int statusCode = 500;
    public byte[] body;
    public String contentType = "";
    public String errorMessage = "";
    public long duration = 0;

    static {
        wnVv.classes2Init0(311);
    }

    public native String O0O0Ooo();

    public native String OOO0();

    public native void OOOOooO(String value);

    public native void OOo0O0oo(int statusCode);

    public native void OOoO(String value);

    public native void OOoOo(byte[] body);

    public native byte[] OooooOO();

    public native int ooO0O0OO();

    @Override
    public native String toString();
}
