/*
 * Answers whether a URL returns a success or redirect status. It opens an HttpURLConnection with
 * 10-second connect and read timeouts and reads only the status code. If an app context exists and
 * CacheCleaner reports it restricted, it returns false without touching the network. Every exit
 * path disconnects a connection that was opened. Exceptions are logged and turned into false;
 * Throwables that are not Exceptions are rethrown after cleanup.
 */
package com.vivo.mobilead.net;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;

import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.util.AppSettings;
import com.vivo.mobilead.util.CacheCleaner;
import com.vivo.mobilead.util.IoUtil;
import com.vivo.mobilead.util.LogUtil;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Helper class used to check whether a URL can be successfully
 * reached from the current device.
 */
public class ReachabilityChecker extends BaseClient {

    /**
     * Determine whether a URL is reachable.
     * 
     * @return true if the response code is in the range 200-399 inclusive,
     *         otherwise false.
     */
    public boolean isReachable(String url) {
        // If AdManager has no context, the restriction check is skipped and the URL is still
        // probed.
        Context context = AdManager.getInstance().getContext();
        if (context != null &&
                CacheCleaner.isRestricted(AdManager.getInstance().getContext())) {
            return false;
        }
        HttpURLConnection uc = null;
        boolean ok = false;
        try {
            try {
                // Opening does not connect yet; getResponseCode() makes the connection after the
                // settings below are applied.
                uc = openConnection(new URL(url));
                // 10 * 1000 ms gives 10 seconds each for connecting and for reading.
                uc.setConnectTimeout(10 * 1000);
                uc.setReadTimeout(10 * 1000);
                // No request body is sent, and caches are bypassed so the status comes from the
                // server.
                uc.setDoOutput(false);
                uc.setUseCaches(false);
                uc.setRequestMethod(StringDecoder2.decodeAndDecrypt(new byte[]{}, 42));
                // The header value is the same client info string that AdListTask sends as a
                // request parameter.
                uc.setRequestProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 104), AppSettings.getInstance().getClientInfo());

                int rc = uc.getResponseCode();
                LogUtil.debug(StringDecoder2.decodeAndDecrypt(new byte[]{}, 243), StringDecoder2.decodeAndDecrypt(new byte[]{}, 131) + rc);

                // Example: 200 or 302 gives true; 404 or 500 gives false.
                ok = (rc >= 200 && rc <= 399);
            } catch (EOFException e) {
                LogUtil.errorWithCause(StringDecoder.decodeAndDecrypt(new byte[]{}, 233), StringDecoder.decodeAndDecrypt(new byte[]{}, 241), e);
                try {
                    IoUtil.closeQuietly(new Closeable[]{null});
                    IoUtil.closeQuietly(new Closeable[]{null});
                    if (uc != null) {
                        uc.disconnect();
                    }
                } catch (Exception e1) {
                    LogUtil.error(StringDecoder2.decodeAndDecrypt(new byte[]{}, 163), StringDecoder.decodeAndDecrypt(new byte[]{}, 108) + e1);
                }
                return ok;
            } catch (IOException e) {
                LogUtil.errorWithCause(StringDecoder2.decodeAndDecrypt(new byte[]{}, 239), StringDecoder2.decodeAndDecrypt(new byte[]{}, 61), e);
                try {
                    IoUtil.closeQuietly(new Closeable[]{null});
                    IoUtil.closeQuietly(new Closeable[]{null});
                    if (uc != null) {
                        uc.disconnect();
                    }
                } catch (Exception e1) {
                    LogUtil.error(StringDecoder2.decodeAndDecrypt(new byte[]{}, 101), StringDecoder.decodeAndDecrypt(new byte[]{}, 141) + e1);
                }
                return ok;
            } catch (Exception e) {
                LogUtil.errorWithCause(StringDecoder2.decodeAndDecrypt(new byte[]{}, 132), StringDecoder2.decodeAndDecrypt(new byte[]{}, 3), e);
                try {
                    IoUtil.closeQuietly(new Closeable[]{null});
                    IoUtil.closeQuietly(new Closeable[]{null});
                    if (uc != null) {
                        uc.disconnect();
                    }
                } catch (Exception e1) {
                    LogUtil.error(StringDecoder2.decodeAndDecrypt(new byte[]{}, 76), StringDecoder.decodeAndDecrypt(new byte[]{}, 94) + e1);
                }
                return ok;
            }
        } catch (Throwable t) {
            // Release the connection before passing on anything that was not handled above
            try {
                IoUtil.closeQuietly(new Closeable[]{null});
                IoUtil.closeQuietly(new Closeable[]{null});
                if (uc != null) {
                    uc.disconnect();
                }
            } catch (Exception e) {
                LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 228), StringDecoder.decodeAndDecrypt(new byte[]{}, 196) + e);
            }
            // Only Errors and other non-Exception Throwables get this far, because the inner
            // catches handle every Exception.
            throw t;
        }
        // This is reached only after a response code was read, so uc is non-null here.
        try {
            IoUtil.closeQuietly(new Closeable[]{null});
            IoUtil.closeQuietly(new Closeable[]{null});
            uc.disconnect();
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 130), StringDecoder2.decodeAndDecrypt(new byte[]{}, 10) + e);
        }
        return ok;
    }

    /**
     * The cast means a non-HTTP URL, such as a file: URL, fails here with ClassCastException,
     * which isReachable turns into false.
     */
    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
        return httpConnection;
    }
}
