package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** H5 sign-in: the page's JavaScript bridge signs nobody in from a page that is not whitelisted. */
@RunWith(RobolectricTestRunner.class)
public class WebPageDialogTest {

    @Test
    public void bridgeRefusesASignInFromAnUnknownPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountCache.getInstance().init(activity.getApplication());
        WebPageDialog page = new WebPageDialog(activity, new HashMap<String, String>());
        AccountRecord before = AccountCache.getInstance().getAccountForPackage(activity.getPackageName());

        page.new JsBridge().onVivoAccountLogin("openid=o1; token=t1");
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(before, AccountCache.getInstance().getAccountForPackage(activity.getPackageName()));
    }
}
