package com.vivo.mobilead.unified.base.view.gesture.slide;

import com.vivo.ic.webview.CommonWebView;

/**
 * Whether a page may act on a download request: check type 1 asks for a touch by the user first;
 * type 0 lets the page act alone.
 */
public class WebClickChecker {

    public static boolean isAllowed(int checkType, CommonWebView webView) {
        if (checkType == 0) {
            return true;
        }
        return webView != null && webView.isClick();
    }
}
