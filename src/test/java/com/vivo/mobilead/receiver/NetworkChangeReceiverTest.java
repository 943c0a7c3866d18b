/*
 * Checks that NetworkChangeReceiver hands on errors that ErrorReporter reported while offline, and
 * only once a connectivity broadcast finds a network. The test sets the shadow
 * ConnectivityManager's active network to disconnected, then connected, then null. After each step
 * it calls onReceive directly. Log lines tagged ErrorReporter show how many reports went out.
 */
package com.vivo.mobilead.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.ErrorReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Job: reacting to connectivity changes. Errors reported while offline wait, and the first
 * broadcast with a network hands them on, once.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    /**
     * Each report handed on writes one log line under this tag, so the line count is the number of
     * reports sent.
     */
    private static int records() {
        return ShadowLog.getLogsForTag("ErrorReporter").size();
    }

    @Test
    public void pendingErrorsGoOutWhenTheNetworkComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is initialised with the application first, so the reporter and receiver have a
        // context to read connectivity from.
        AdManager.getInstance().init(app, "1");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        ErrorReporter.getInstance().report(new RuntimeException("boom"), true, "ad", "pos", "token");
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The active network is disconnected, so the broadcast sends nothing and the report stays
        // pending.
        assertEquals(0, records());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Once the network is connected, the same broadcast hands the one pending report on.
        assertEquals(1, records());

        // Handled once: a later offline report stays pending through another broadcast.
        shadowOf(cm).setActiveNetworkInfo(null);
        ErrorReporter.getInstance().report(new RuntimeException("again"), false, "ad", "pos", "token");
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, records());
    }
}
