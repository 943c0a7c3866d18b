package com.vivo.ic.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The library's web view for ad pages. It remembers whether the user has touched the page, so
 * that a page cannot start a download or jump on its own.
 */
public class CommonWebView extends WebView {
    private boolean clicked;

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clicked = true;
        }
        return super.onTouchEvent(event);
    }

    /** Whether the user has touched the page since it was made. */
    public boolean isClick() {
        return clicked;
    }
}
