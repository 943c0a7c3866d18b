/*
 * Shows a web page full-screen in the dialog's activity and gives that page a JavaScript bridge
 * for login, logout, payment results, cookie handling and process control. onCreate builds the
 * layout and configures the WebView, then reads the pending action, start URL and kill-on-back
 * flag from params and calls loadUrl. loadUrl attaches the bridge and loads the page only when the
 * URL passes isHostWhitelisted. Each bridge method except close and getFingerCode checks
 * currentUrl again, and the WebViewClient keeps currentUrl up to date on page starts and
 * redirects. On destroy, dispatchPendingAction reports a failed login or finishes a payment that
 * the page did not complete.
 */
package com.vivo.unionsdk.cookie;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.PluginManager;
import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.login.AccountCookieManager;
import com.vivo.unionsdk.login.LoginManager;
import com.vivo.unionsdk.login.SdkController;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.ui.BaseDialog;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Overrides the BaseDialog lifecycle hooks and uses the inherited activity and params; the whole
 * layout is set as the activity's content view, not the dialog's own.
 */
public class WebPageDialog extends BaseDialog {

    /**
     * Set to null in onDestroy, so bridge calls, posted tasks and handlers that arrive later check
     * it for null before use.
     */
    private WebView webView;
    private ProgressBar progressBar;
    private TextView messageView;
    private String url;
    /**
     * Set from params in onCreate and read only in dispatchPendingAction when the dialog is
     * destroyed.
     */
    private int pendingAction = -1;// 默认-1，0为登录，1为支付
    /**
     * When true, a back press with no web history left kills the process instead of only closing.
     */
    private boolean killOnBack = false;
    /**
     * Written by the WebViewClient on the UI thread and read by bridge methods on the WebView's
     * JavaScript thread, so it is volatile; it is the URL every gated bridge call is checked
     * against.
     */
    private volatile String currentUrl;
    /**
     * Set by clearHistory with a non-zero argument and consumed once in doUpdateVisitedHistory, so
     * history is cleared after the next navigation is recorded rather than at once.
     */
    private boolean clearHistoryRequested;
    /**
     * Once true, dispatchPendingAction does not send the login-failure callback.
     */
    private boolean accountLoggedIn;

    /**
     * Methods here are called by page JavaScript on a WebView background thread, so UI work is
     * posted to the UI thread; each catches every Throwable and reports it, so nothing is thrown
     * back into the page.
     */
    public class JsBridge {

        @JavascriptInterface
        public void close() {
            // Not gated by the whitelist check, so any page loaded while the bridge is attached
            // can close the dialog.
            dismiss();
        }

        /**
         * 账号登录回调
         *
         * @param cookie 网页传来的账号参数
         */
        @JavascriptInterface
        public void onVivoAccountLogin(final String cookie) {
            try {
                if (!isHostWhitelisted(currentUrl)) {
                    return;
                }

                // Set before the cookie is parsed, so even if parsing throws, the destroy path
                // will not report a login failure.
                accountLoggedIn = true;

                // The same cookie string yields both the auth value that is saved later and the
                // account record that is used now.
                String authCookie = WebCookies.getCookie2(cookie);
                final AccountRecord record = WebCookies.parseOrderCookie(cookie);
                LoginManager.getInstance().setAccountInfo(record);
                AccountCache.getInstance().register(appPackage, record, null);
                // The success callback (code 0), storing the cookie for payment, and dismissing
                // all run on the UI thread; the save below runs on a worker thread, so the two
                // tasks have no fixed order.
                ThreadUtils.runOnUiThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        LoginManager.getInstance().onLoginResult(0, record, -1);
                        PayManager.getInstance().setSessionData(cookie);
                        WebPageDialog.this.dismiss();
                    }
                });

                ThreadUtils.runOnWorkerThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        AccountCookieManager cookieManager = AccountCookieManager.getInstance(activity);
                        // Encrypting and saving are kept off the UI thread; the record and
                        // authCookie are captured from this call.
                        cookieManager.encryptAndSave(record, authCookie);
                    }
                });
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        /**
         * 账号注销回调
         *
         * @param vcResult 注销结果
         */
        @JavascriptInterface
        public void onVivoAccountLogout(int vcResult) {
            try {
                if (!isHostWhitelisted(currentUrl)) {
                    return;
                }

                // Only result 1 clears cookies; device cookies are then added again for the URL
                // first loaded, so later requests still carry them.
                if (vcResult == 1) {
                    // clearAllCookie runs its own whitelist check again before clearing.
                    clearAllCookie();
                    if (webView != null) {
                        WebCookies.addDeviceCookies(activity, url);
                    }
                }
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        /**
         * 支付结果回调
         */
        @JavascriptInterface
        public void onPayResult(final int resultCode, final String orderNumber, final String extInfo) {
            try {
                if (!isHostWhitelisted(currentUrl)) {
                    return;
                }

                PayManager.getInstance().setPayResult(resultCode, orderNumber, extInfo);
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        @JavascriptInterface
        public void restartPay(String restartFlag, String cookie) {
            try {
                if (!isHostWhitelisted(currentUrl)) {
                    return;
                }

                // Logs the restart flag and cookie; the payment is finished whatever the flag's
                // value.
                LOG.d(ResourceUtils.decodeAndDecrypt(new byte[]{}, 236),
                        ResourceUtils.decodeAndDecrypt(new byte[]{}, 228) + restartFlag
                                + ResourceStringDecoder.decode(new byte[]{}, 200) + cookie);
                PayManager.getInstance().finishPay(activity);
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        @JavascriptInterface
        public String getFingerCode() {
            try {
                // Not gated by the whitelist; returns the SDK's app id, or an empty string if
                // reading it throws.
                return SdkController.getInstance().getAppId();
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
                return "";
            }
        }

        @JavascriptInterface
        public void clearHistory(int param) {
            try {
                if (!isHostWhitelisted(currentUrl)) {
                    return;
                }
                // Argument 0 clears history now, posted to the WebView's thread because WebView
                // methods must run there; any other value defers the clear to the next history
                // update.
                if (param == 0) {
                    if (webView != null) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.clearHistory();
                            }
                        });
                    }
                } else {
                    clearHistoryRequested = true;
                }
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        @JavascriptInterface
        public void clearAllCookie() {
            try {
                // The log is written before the whitelist check, so it appears even for calls that
                // are then rejected.
                LOG.e(ResourceStringDecoder.decode(new byte[]{}, 125), ResourceUtils.decodeAndDecrypt(new byte[]{}, 151));
                if (!isHostWhitelisted(currentUrl)) {
                    return;
                }

                WebCookies.clearAllCookies();
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        @JavascriptInterface
        public void addAccountSecretParam(final String cookie) {
            try {
                if (!isHostWhitelisted(currentUrl)) {
                    return;
                }
                // Replaces the stored account cookies with the ones the page passes in.
                WebCookies.refreshCookies(activity, cookie);
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        @JavascriptInterface
        public void forceKillGame() {
            try {
                if (!isHostWhitelisted(currentUrl)) {
                    return;
                }
                // Ends the whole host process, not just this dialog.
                Helpers.killCurrentProcess();
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        /**
         * 提供防沉迷能力
         */
        @JavascriptInterface
        public void doAntiAddiction(String orderToken, boolean isDebugMode) {
            // This log call is outside the try block and runs before the whitelist check.
            LOG.i(ResourceStringDecoder.decode(new byte[]{}, 160), ResourceUtils.decodeAndDecrypt(new byte[]{}, 95));
            try {
                if (!isHostWhitelisted(currentUrl)) {
                    return;
                }

                // Passes the application context so the plugin does not hold on to this activity.
                PluginManager.getInstance().init(activity.getApplicationContext(), orderToken, isDebugMode);
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }
    }

    public WebPageDialog(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Window features must be requested before content is set, so this runs before setupLayout
        // calls setContentView.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setupLayout creates webView, so it must run before configureWebView and loadUrl, which
        // both use it.
        setupLayout();
        configureWebView();
        // The pending action is parsed before any page loads, so a dialog destroyed early still
        // dispatches it.
        setPendingAction(params.get(ResourceStringDecoder.decode(new byte[]{}, 15)));
        loadUrl(params.get(ResourceUtils.decodeAndDecrypt(new byte[]{}, 54)));

        // killOnBack stays false unless this parameter is non-empty; Boolean.parseBoolean gives
        // true only for "true" in any letter case.
        if (!TextUtils.isEmpty(params.get(ResourceStringDecoder.decode(new byte[]{}, 42)))) {
            killOnBack = Boolean.parseBoolean(params.get(ResourceUtils.decodeAndDecrypt(new byte[]{}, 80)));
        }
    }

    private void setupLayout() {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so input fields in the page
        // stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        RelativeLayout relativeLayout = new RelativeLayout(activity);
        this.webView = new WebView(activity);
        relativeLayout.addView(webView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // A full-size overlay stacked above the WebView; hidden until a main-frame load error
        // shows it.
        messageView = new TextView(activity);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        messageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(messageView, messageParams);
        messageView.setText(ResourceUtils.decodeAndDecrypt(new byte[]{}, 6));
        messageView.setBackgroundColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        // While the overlay is visible every touch is consumed, and lifting the finger hides it
        // and reloads; when hidden, returning false lets the WebView handle the touch.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (messageView.getVisibility() != View.VISIBLE) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    messageView.setVisibility(View.GONE);
                    if (webView != null) {
                        webView.reload();
                    }
                }
                return true;
            }
        });
        // A horizontal bar 2dp tall at the top of the layout; onProgressChanged fills it and
        // onPageFinished hides it.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 2.0f));
        relativeLayout.addView(progressBar, loadingParams);
        activity.setContentView(relativeLayout);
    }

    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to reach the bridge added in loadUrl.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName(ResourceUtils.decodeAndDecrypt(new byte[]{}, 216));
        webSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Three interface names are removed before any page loads, so only the bridge added in
        // loadUrl stays exposed.
        webView.removeJavascriptInterface(ResourceStringDecoder.decode(new byte[]{}, 221));
        webView.removeJavascriptInterface(ResourceUtils.decodeAndDecrypt(new byte[]{}, 74));
        webView.removeJavascriptInterface(ResourceUtils.decodeAndDecrypt(new byte[]{}, 244));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures swap in the error URL and show the overlay; failed
                // images or scripts leave the page as it is.
                if (request.isForMainFrame()) {
                    view.loadUrl(ResourceUtils.decodeAndDecrypt(new byte[]{}, 242));
                    messageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Tracks each page as it starts loading, so the bridge gate checks the page that
                // is actually loading.
                currentUrl = url;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LOG.d(ResourceUtils.decodeAndDecrypt(new byte[]{}, 28), ResourceStringDecoder.decode(new byte[]{}, 21) + url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clears the deferred request before acting on it, so one request clears history
                // exactly once.
                if (clearHistoryRequested && webView != null) {
                    clearHistoryRequested = false;
                    webView.clearHistory();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle the load itself.
                if (url == null) {
                    return false;
                }

                LOG.d(ResourceStringDecoder.decode(new byte[]{}, 41), ResourceUtils.decodeAndDecrypt(new byte[]{}, 37) + url);
                // 如果是http/https请求
                if (URLUtil.isNetworkUrl(url)) {
                    // A network URL that UrlChecker rejects is loaded by the WebView itself;
                    // currentUrl is set to it at once, so bridge calls are checked against this
                    // URL right away.
                    if (!UrlChecker.isWhitelistedUrl(url)) {
                        LOG.e(ResourceStringDecoder.decode(new byte[]{}, 184), ResourceUtils.decodeAndDecrypt(new byte[]{}, 140));
                        currentUrl = url;
                        return false;
                    }

                    String pageUrl = view.getUrl();
                    LOG.d(ResourceUtils.decodeAndDecrypt(new byte[]{}, 84), ResourceStringDecoder.decode(new byte[]{}, 35) + pageUrl);
                    // With no current page URL the target loads plainly; otherwise the current
                    // page URL, trimmed by getPureUrl, goes into an extra header, and the code
                    // falls back to a plain load if that step throws.
                    if (TextUtils.isEmpty(pageUrl)) {
                        view.loadUrl(url);
                    } else {
                        HashMap<String, String> eHeaders = new HashMap<String, String>();
                        try {
                            pageUrl = UrlHelpers.getPureUrl(view.getUrl());
                            eHeaders.put(ResourceStringDecoder.decode(new byte[]{}, 35), pageUrl);
                            view.loadUrl(url, eHeaders);
                        } catch (Exception exception) {
                            LOG.d(ResourceStringDecoder.decode(new byte[]{}, 223), ResourceUtils.decodeAndDecrypt(new byte[]{}, 38), exception);
                            view.loadUrl(url);
                        }
                    }
                } else {
                    // Non-network schemes are passed out as a browsable Intent with component and
                    // selector cleared, so only normal intent resolution picks the handler; if no
                    // activity can take it, startActivity throws and the error is only logged.
                    String action = ResourceStringDecoder.decode(new byte[]{}, 246);
                    Intent intent;
                    try {
                        intent = new Intent(action, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                    } catch (Exception exception) {
                        String message = exception.getMessage();
                        LOG.d(ResourceUtils.decodeAndDecrypt(new byte[]{}, 242), message);
                    }
                }
                // True for every non-null URL, since both branches either loaded the URL
                // themselves or handed it to another app.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, which matches the ProgressBar's default maximum.
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads open in an external browser; if the download URL is the page now
                // shown, the WebView steps back so it does not stay on it.
                Helpers.openByBrowser(activity, url);
                if (TextUtils.equals(url, webView.getUrl())) {
                    webView.goBack();
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Back goes through web history first; only when none is left does it optionally kill the
        // process and then defer to the base dialog.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            if (killOnBack) {
                Helpers.killCurrentProcess();
            }
            return super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Pending callbacks are sent before the WebView is torn down.
        dispatchPendingAction();
        if (webView != null) {
            // The WebView is detached from its parent before destroy() and then set to null, so
            // later bridge calls and posted tasks skip it.
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9527 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    /**
     * Empty input leaves pendingAction at -1; "1" gives 1; a non-numeric value such as "abc" is
     * logged and leaves the previous value.
     */
    private void setPendingAction(String extra) {
        try {
            if (!TextUtils.isEmpty(extra)) {
                pendingAction = Integer.valueOf(extra);
            }
        } catch (NumberFormatException exception) {
            final String message = exception.toString();
            LOG.i(ResourceUtils.decodeAndDecrypt(new byte[]{}, 154), message);
        }
    }

    /**
     * 关闭时按 pendingAction 补发登录或支付的回调
     */
    private void dispatchPendingAction() {
        // Case 0 reports login failure (code 1, null record) only if the page never logged in;
        // case 1 finishes the payment only if it is still in progress, for example when the user
        // leaves mid-payment.
        switch (pendingAction) {
            case 0:
                if (!accountLoggedIn) {
                    LoginManager.getInstance().onLoginResult(1, null, -1);
                }
                break;
            case 1:
                if (PayManager.getInstance().isPaying()) {
                    PayManager.getInstance().finishPay((Context) activity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rejects empty, non-http(s) and user-info URLs; otherwise accepts only when the host avoids
     * one set string and ends with a whiteHosts entry.
     */
    private boolean isHostWhitelisted(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }

        String[] whiteHosts = {};
        Uri urlUri = Uri.parse(url);
        //  在域名中防止加入用户名输入框
        if (urlUri.getUserInfo() != null) {
            return false;
        } else {
            String host = urlUri.getHost();
            LOG.d(ResourceUtils.decodeAndDecrypt(new byte[]{}, 121), ResourceUtils.decodeAndDecrypt(new byte[]{}, 75) + host);
            if (!host.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 38))) {
                for (int i = 0; i < 2; i++) {
                    if (host.endsWith(whiteHosts[i])) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void forcePortrait() {
        try {
            int orientation = activity.getRequestedOrientation();
            // The orientation is requested only when it is not already portrait; any exception is
            // logged, not thrown.
            if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT != orientation) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception exception) {
            LOG.e(ResourceStringDecoder.decode(new byte[]{}, 88), ResourceStringDecoder.decode(new byte[]{}, 99) + exception.getMessage());
        }
    }

    /**
     * 加载Url
     */
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;//防止Url为空时的异常
        }

        // A non-whitelisted URL is not loaded at all, and the bridge name is removed so no earlier
        // bridge stays exposed.
        if (!isHostWhitelisted(url)) {
            if (webView != null) {
                webView.removeJavascriptInterface(ResourceStringDecoder.decode(new byte[]{}, 146));
            }
            return;
        }

        if (webView != null) {
            // The bridge is added before loading, so the page's scripts can see it from the start.
            webView.addJavascriptInterface(new JsBridge(), ResourceUtils.decodeAndDecrypt(new byte[]{}, 101));
            // 加载Url
            HashMap<String, String> xParam = new HashMap<>();
            xParam.put(ResourceUtils.decodeAndDecrypt(new byte[]{}, 231), ResourceUtils.decodeAndDecrypt(new byte[]{}, 11));
            // The final URL, with the extra parameter added, becomes the stored url that the
            // logout callback later uses for device cookies.
            url = UrlHelpers.appendParams(url, xParam);
            this.url = url;
            // Cookies are set before loadUrl, so the first request carries them; currentUrl is set
            // now so bridge calls pass the gate before onPageStarted runs.
            WebCookies.addDeviceCookies(activity, url);
            this.currentUrl = url;

            webView.loadUrl(url);
        }
    }
}
