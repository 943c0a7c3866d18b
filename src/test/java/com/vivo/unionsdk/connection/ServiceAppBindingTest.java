/*
 * Runs PluginServiceClient against an in-process ServiceAppStandIn registered with Robolectric's
 * bind-service shadow, so bindService connects inside the test. The first test binds and then
 * sends a RealNameVerifier request through CommandClient with this client as its invoker. The
 * second records every doCommand call to see what is sent on each reconnect. Connect results and
 * verdicts are read only after the main looper has been run by hand.
 */
package com.vivo.unionsdk.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Looper;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ServiceAppStandIn;
import com.vivo.sdkplugin.PayContext;
import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.sdkplugin.verify.RealNameVerifier;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.open.AuthenticCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Binding the service app (its stand-in, in-process): the connection reports success, the
 * purchase check sent over it is refused, and a reconnect restores the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAppBindingTest {

    @Test
    public void boundServiceAppRefusesTheVerification() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The service's package and class names are hidden, so the SDK binds to ("", "").
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("", ""), new ServiceAppStandIn());
        final List<Integer> results = new ArrayList<Integer>();
        // Callback2 records every connect result, so the "[0]" check below also proves that
        // exactly one result came.
        PluginServiceClient client = new PluginServiceClient(activity, "pkg", 1, 700, new BaseConnector.Callback2() {
            @Override
            public void onConnectResult(int result) {
                results.add(result);
            }
        });
        client.start();
        // Runs the main looper one second ahead, so the bind and its connect result are delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second report, or any code other than 0, would change this string.
        assertEquals("[0]", results.toString());

        // Makes this connected client the invoker CommandClient sends through, so the verifier's
        // command reaches the bound service.
        CommandClient.getInstance().init(activity);
        CommandClient.getInstance().onInvokerChanged(client);
        final List<String> verdicts = new ArrayList<String>();
        // The request carries the callback, the activity and the app id, sign, order and token
        // strings. verdicts records "ok" or the failure code as text.
        PayContext request = PayContext.create(new AuthenticCallback() {
            @Override
            public void verifyOk() {
                verdicts.add("ok");
            }

            @Override
            public void verifyFailed(int code) {
                verdicts.add(String.valueOf(code));
            }
        }, activity, "app-1", "sign", "order", "token");
        new RealNameVerifier().handle(request);
        // The verdict can only be read after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one verdict, failure code 104, and no "ok" before or after it.
        assertEquals("[104]", verdicts.toString());
    }

    /** Job: on reconnecting, the signed-in sub-account is restored together with its parent. */
    @Test
    public void reconnectRestoresTheAccountWithItsParent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> commands = new ArrayList<String>();
        // Records each command as its key and JSON argument before passing it on to the normal
        // behaviour, so the test can read what was sent and in which order.
        ServiceAppStandIn service = new ServiceAppStandIn() {
            @Override
            public void doCommand(int commandKey, String jsonArg, String appId, int sdkVersion) throws RemoteException {
                commands.add(commandKey + " " + jsonArg);
                super.doCommand(commandKey, jsonArg, appId, sdkVersion);
            }
        };
        // The same ComponentName is used later to call onServiceDisconnected and
        // onServiceConnected by hand.
        ComponentName name = new ComponentName("", "");
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(name, service);
        AccountRecord parent = new AccountRecord();
        parent.setOpenId("parent-1");
        parent.setAccountName("Parent");
        AccountRecord child = new AccountRecord();
        child.setOpenId("child-1");
        // The child's userId holds the parent's openId, "parent-1". The restore command is
        // expected to carry this value as parentOpenId.
        child.setUserId("parent-1");
        AccountCache.getInstance().init(activity);
        // The child is registered as this package's account, with parent as its parent, before the
        // client starts, so it is in the cache by the first reconnect.
        AccountCache.getInstance().register(activity.getPackageName(), child, parent);
        PluginServiceClient client = new PluginServiceClient(activity, "pkg", 1, 700, new BaseConnector.Callback2() {
            @Override
            public void onConnectResult(int result) {
            }
        });
        // The invoker is set before start here, unlike in the first test, so CommandClient already
        // sends through this client when it connects.
        CommandClient.getInstance().onInvokerChanged(client);
        client.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Takes the ServiceConnection the client gave to bindService, so the test can drive
        // disconnects and reconnects directly.
        ServiceConnection connection = shadowOf(activity.getApplication()).getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(name);
        connection.onServiceConnected(name, service);

        // The last recorded command is the one sent on the reconnect. It must use key 5 and carry
        // the parent's openId and name in its JSON.
        String restore = commands.get(commands.size() - 1);
        assertTrue(restore, restore.startsWith("5 ") && restore.contains("\"parentOpenId\":\"parent-1\"")
                && restore.contains("\"parentName\":\"Parent\""));

        // A command sent while disconnected goes out on the next reconnect only.
        connection.onServiceDisconnected(name);
        GameVibrateCommand vibrate = new GameVibrateCommand();
        // Sent while disconnected, so it must be held and not go out now.
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), vibrate);
        connection.onServiceConnected(name, service);
        // A second disconnect and reconnect must not send the held vibrate command again.
        connection.onServiceDisconnected(name);
        connection.onServiceConnected(name, service);
        // Counts the recorded commands whose key matches the vibrate command's key, across every
        // connect so far.
        int sent = 0;
        for (String command : commands) {
            sent += command.startsWith(vibrate.getCommandKey() + " ") ? 1 : 0;
        }
        // A count of one means the command went out on the first reconnect and was not repeated on
        // the second.
        assertEquals(1, sent);
    }
}
