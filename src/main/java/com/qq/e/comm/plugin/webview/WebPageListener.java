/*
 * Callback interface for page events. BridgeWebViewClient calls onPageStart, onPageFinish,
 * onReceivedError, onUrlIntercepted and onUrlLoading on it.
 */
package com.qq.e.comm.plugin.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebPageListener {

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onPageFinish(String url);

    void onUrlIntercepted();

    void onUrlLoading(String url);

    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallbacks, Intent fileChooserParams);

    void onProgress(int progress);

    void onPageDone(String url);

    void onPageStart(String url, Bitmap favicon);

    /**
     * HTTP error responses reach a listener only when it implements this sub-interface, since the
     * client checks its type before calling.
     */
    interface HttpErrorListener extends WebPageListener {

        void onReceivedHttpError(
                WebView view, WebResourceRequest request, WebResourceResponse errorResponse);
    }

}
