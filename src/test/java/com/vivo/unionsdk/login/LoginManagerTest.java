/*
 * Feeds LoginManager.onLoginResult three outcomes in a row and checks that each one reaches the
 * registered VivoAccountCallback in the same order. The callback turns each call into a string, so
 * the list shows both which method ran and with which arguments.
 */
package com.vivo.unionsdk.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Sign-in (H5): the login result reaches the game's account callback. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Test
    public void loginResultReachesTheAccountCallback() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> seen = new ArrayList<String>();
        LoginManager manager = LoginManager.getInstance();
        // init runs before registerCallback and onLoginResult, with a default VivoConfigInfo.
        manager.init(app, new VivoConfigInfo());
        manager.registerCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                seen.add("login " + name + " " + openId + " " + authToken);
            }

            @Override
            public void onVivoAccountLogout(int status) {
                seen.add("logout " + status);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                seen.add("cancel");
            }
        });
        // Each field gets a distinct value, so the expected string shows which record field ends
        // up in which callback parameter.
        AccountRecord record = new AccountRecord();
        record.setOpenId("o1");
        record.setNickname("nick");
        record.setSessionId("s1");

        // Result 0 with a record reaches onVivoAccountLogin. The string checked below fixes how
        // openId, nickname and sessionId are passed on.
        manager.onLoginResult(0, record, -1);
        // Result 2 with no record reaches onVivoAccountLogout, and the third argument, 7, becomes
        // its status.
        manager.onLoginResult(2, null, 7);
        // Result 1 with no record reaches onVivoAccountLoginCancel; the -1 in third place is not
        // reported anywhere.
        manager.onLoginResult(1, null, -1);

        assertEquals("login o1 nick s1", seen.get(0));
        assertEquals("logout 7", seen.get(1));
        assertEquals("cancel", seen.get(2));
    }
}
