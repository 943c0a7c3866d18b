package com.vivo.sdkplugin.verify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.sdkplugin.dialog.PayDialogPanel;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.login.ServiceAuthenticator;
import com.vivo.unionsdk.open.AuthenticCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Purchase verification: without the service app's ability the check goes no further than the
 * jump to the client page and nothing is verified; a cancelled pay panel fails with 106, and a
 * pay request the service app sends no pay information for fails with 105.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseVerificationTest {
    private final List<String> results = new ArrayList<String>();
    private Activity activity;

    private final AuthenticCallback callback = new AuthenticCallback() {
        @Override
        public void verifyOk() {
            results.add("ok");
        }

        @Override
        public void verifyFailed(int code) {
            results.add(String.valueOf(code));
        }
    };

    private void signIn() {
        AccountRecord record = new AccountRecord();
        record.setOpenId("open-1");
        record.setAuthToken("token-1");
        AccountCache.getInstance().register(activity.getPackageName(), record, null);
        ServiceAuthenticator.getInstance().setSign("sign-1");
    }

    // One method: the authenticator ignores a request within a second of the last, and the
    // timer that lifts this does not survive from one test to the next.
    @Test
    public void nothingIsVerifiedWithoutTheServiceAppAndCancelGives106() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountCache.getInstance().init(activity.getApplication());

        // Without a sign and an account the parameter check cannot name the missing field (its
        // texts are hidden), so the request goes on to the service-app gate, which jumps away.
        ServiceAuthenticator.getInstance().setSign(null);
        ServiceAuthenticator.getInstance().authenticate(callback, activity, "app-1");
        assertEquals("[]", results.toString());
        // The jump targets the game's package, with the gate's parameters as extras (their names
        // are hidden, so they fold into one "" entry).
        Intent jump = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName(), jump.getPackage());
        assertEquals(1, jump.getExtras().size());
        assertEquals("", jump.getStringExtra(""));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        signIn();
        ServiceAuthenticator.getInstance().authenticate(callback, activity, "app-1");
        assertEquals("[]", results.toString());

        PayDialogPanel.PayConfirmDialog dialog = new PayDialogPanel.PayConfirmDialog(activity);
        dialog.show();
        dialog.layout.getLeftButton().performClick();

        assertEquals("[106]", results.toString());

        // Paying from the panel asks the service app for the pay information; without it: 105.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ServiceAuthenticator.getInstance().authenticate(callback, activity, "app-1");
        CommandClient.getInstance().init(activity);
        dialog = new PayDialogPanel.PayConfirmDialog(activity);
        dialog.show();
        dialog.layout.getRightButton().performClick();
        CommandClient.getInstance().onReceiveServerCommand(50203, "{}", true);

        assertEquals("[106, 105]", results.toString());
    }
}
