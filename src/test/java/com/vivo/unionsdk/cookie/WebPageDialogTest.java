/*
 * Drives WebPageDialog directly. One test calls its JsBridge by hand with a sign-in cookie string
 * and compares the package's cached account before and after. The other reads the dialog's WebView
 * and message view by reflection, then feeds the installed WebViewClient the same load error for a
 * sub-resource and for the main frame.
 */
package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.os.Looper;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * H5 sign-in: the page's JavaScript bridge signs nobody in from a page that is not whitelisted,
 * and only a page that fails to load is replaced by the error message.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageDialogTest {

    @Test
    public void bridgeRefusesASignInFromAnUnknownPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AccountCache must be initialised so the package's account can be read before and after
        // the bridge call.
        AccountCache.getInstance().init(activity.getApplication());
        // The dialog is built with an empty parameter map, and its onCreate never runs, so no page
        // has been loaded when the bridge is called.
        WebPageDialog page = new WebPageDialog(activity, new HashMap<String, String>());
        AccountRecord before = AccountCache.getInstance().getAccountForPackage(activity.getPackageName());

        // Calls the bridge the way page JavaScript would, with an openid and a token in cookie
        // form.
        page.new JsBridge().onVivoAccountLogin("openid=o1; token=t1");
        // Runs anything the bridge posted to the main looper, so a delayed sign-in would still be
        // caught.
        shadowOf(Looper.getMainLooper()).idle();

        // assertSame requires the very same record object, so even storing an equal new record
        // would fail.
        assertSame(before, AccountCache.getInstance().getAccountForPackage(activity.getPackageName()));
    }

    @Test
    public void onlyAFailedPageShowsTheErrorMessage() throws Exception {
        // Only create() is run on the activity. The dialog's own onCreate is called next by hand
        // to build its views.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        WebPageDialog page = new WebPageDialog(activity, new HashMap<String, String>());
        page.onCreate();
        // These names must match the dialog's private fields exactly; getDeclaredField throws
        // NoSuchFieldException otherwise.
        WebView webView = (WebView) field(page, "webView");
        View message = (View) field(page, "messageView");
        // The WebView shadow returns the client the dialog installed during onCreate.
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A failure on a sub-resource (isForMainFrame false) must leave the message hidden.
        client.onReceivedError(webView, request(false), ERROR);
        assertEquals(View.GONE, message.getVisibility());
        client.onReceivedError(webView, request(true), ERROR);
        assertEquals(View.VISIBLE, message.getVisibility());
    }

    /**
     * One error, a host lookup failure described as "no host", is shared by both calls, so only
     * the frame flag differs between them.
     */
    private static final WebResourceError ERROR = new WebResourceError() {
        public int getErrorCode() {
            return WebViewClient.ERROR_HOST_LOOKUP;
        }

        public CharSequence getDescription() {
            return "no host";
        }
    };

    /**
     * Reads a private field by name, forcing access. Only fields declared on the object's own
     * class are found, not inherited ones.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * A minimal GET request for a fixed URL, with no redirect, no gesture and no headers; only
     * isForMainFrame varies.
     */
    private static WebResourceRequest request(final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("http://page/");
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<String, String>();
            }
        };
    }
}
