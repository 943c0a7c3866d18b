/*
 * Covers DefaultSdkClient's sign-in and init checks with no service app bound. The first test
 * initialises the client, registers an account callback and calls login twice. It then checks
 * through ShadowDialog that exactly one ProgressDialog is showing and that no login was reported.
 * The second test runs initSdk on a plain thread and rethrows whatever it threw on the test
 * thread.
 */
package com.vivo.unionsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Sign-in through the service app: while it is not connected the SDK waits with a progress dialog. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void loginWaitsForTheServiceAppAndSignsNobodyIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<String>();
        DefaultSdkClient client = new DefaultSdkClient();
        HashMap<String, String> params = new HashMap<String, String>();
        // passPrivacy is set to "true" for this init, while the off-thread test passes an empty
        // map.
        params.put("passPrivacy", "true");
        client.initSdk(activity.getApplication(), "app-1", params, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                events.add("init");
            }
        }, null);
        // Delivers the init callback, if one was posted, before login is called.
        shadowOf(Looper.getMainLooper()).idle();
        client.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                events.add("login");
            }

            @Override
            public void onVivoAccountLogout(int status) {
                events.add("logout");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                events.add("cancel");
            }
        });

        client.login(activity);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The newest dialog must be a ProgressDialog still on screen, because no service app
        // connects in this test.
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        // init was reported and login was not; the event list serves as the failure message.
        assertTrue(events.toString(), events.contains("init") && !events.contains("login"));

        // A second request while still connecting replaces the dialog instead of stacking another.
        client.login(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Counts every dialog ever shown that is still on screen, so a dismissed first dialog is
        // not counted.
        int showing = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            showing += shown.isShowing() ? 1 : 0;
        }
        assertEquals(1, showing);
    }

    /**
     * Passes only if initSdk threw an IllegalArgumentException on the worker thread.
     */
    @Test(expected = IllegalArgumentException.class)
    public void initOffTheMainThreadIsRefused() throws Throwable {
        // A one-element array lets the anonymous Runnable hand its exception back to the test
        // thread.
        final Throwable[] thrown = new Throwable[1];
        final android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new DefaultSdkClient().initSdk(app, "app-1",
                            new HashMap<String, String>(), null, null);
                } catch (Throwable t) {
                    thrown[0] = t;
                }
            }
        });
        thread.start();
        // join waits for the worker, so thrown[0] is set before it is read.
        thread.join();
        // Rethrows the worker's exception. If nothing was thrown, thrown[0] is null, and throw
        // raises a NullPointerException, which fails the expected-exception check.
        throw thrown[0];
    }
}
