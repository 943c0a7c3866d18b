/*
 * Reads an answered connection into a Response2 holding the status, the header fields and the
 * whole body decoded as UTF-8. Status 400 and above is read from the error stream, anything else
 * from the input stream, and a null stream leaves the text null. It disconnects the connection
 * itself once read, which RequestQueue.send leaves to it after a successful parse.
 */
package app.net.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import constants.Charsets;

/** A request whose answer is read as UTF-8 text. */
public class HttpRequest extends LogTag {

    public HttpRequest(String url, Method method, byte[] body) {
        super(url, method, body);
    }

    @Override
    public Response2 parseResponse(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        String text = null;
        if (in != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                text = new String(out.toByteArray(), Charsets.UTF_8);
            } finally {
                in.close();
            }
        }
        Response2 response = new Response2(code, connection.getHeaderFields(), text);
        connection.disconnect();
        return response;
    }
}
