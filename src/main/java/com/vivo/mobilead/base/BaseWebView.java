package com.vivo.mobilead.base;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.ic.webview.CommonWebView;

/**
 * The SDK's web view for ad pages: the library's {@link CommonWebView} with JavaScript on.
 */
public class BaseWebView extends CommonWebView {
    /** Whether the page may keep cookies of other sites. */
    protected boolean isCookieAccess;

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
    }

    /** A page view; below Android 5 (21) the page gets no hardware layer. */
    public BaseWebView(Context context, boolean isAboveVersion21) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        if (!isAboveVersion21) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }
}
