/*
 * Builds a tip dialog on a transparent window with a title, HTML content and two text buttons,
 * which subclasses fill in. The constructor runs a fixed order: initLayout creates the
 * DialogLayout and stores it in layout, bindViews copies its four text views into fields, and
 * clearBackground blanks one view found by resource name. Subclasses may override initLayout to
 * choose another layout mode.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.StringDecoder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class BaseTipDialog extends Dialog {
    /**
     * 判断点击事件是否已经触发
     */
    public boolean linkClicked = false;
    private TextView titleView;
    private TextView contentTextView;
    private TextView leftButton;
    private TextView rightButton;

    public Context hostContext;
    public DialogLayout layout;

    public BaseTipDialog(Context context) {
        super(context);
        hostContext = context;
        setCanceledOnTouchOutside(false);
        // initLayout runs before any subclass field is assigned, so an override can rely only on
        // hostContext, which is set just above.
        initLayout();
        bindViews();
        clearBackground();
    }

    private void bindViews() {
        // If an initLayout override leaves layout null, every view field stays null.
        if (layout != null) {
            this.titleView = layout.getTitleTextView();
            this.contentTextView = layout.getContentView();
            this.leftButton = layout.getLeftButton();
            this.rightButton = layout.getRightButton();
        }
    }

    private void clearBackground() {
        try {
            // getIdentifier with a null type and package needs a fully qualified name; if no view
            // is found, the exception is swallowed so construction still completes.
            int id = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[] {}, 136), null, null);
            findViewById(id).setBackgroundColor(0x0);
        } catch (Exception e) {
        }
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(Html.fromHtml(text));
        }
    }

    public void setContentText(String text) {
        if (contentTextView != null) {
            contentTextView.setText(Html.fromHtml(text));
        }
    }

    public void initLayout() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogLayout contentLayout = new DialogLayout(hostContext);
        setContentView(contentLayout, contentLayout.getDefaultLayoutParams());
        layout = contentLayout;
    }

    /**
     * There is no null check here, unlike the title and content setters; the button is returned so
     * callers can chain setOnClickListener.
     */
    public TextView setLeftButtonText(String text) {
        leftButton.setText(text);
        return leftButton;
    }

    public TextView setRightButtonText(String text) {
        rightButton.setText(text);
        return rightButton;
    }

    public View getContentView() {
        return contentTextView;
    }

    public Context getHostContext() {
        return hostContext;
    }

    /**
     * Lets a reused dialog accept its one-shot link tap again.
     */
    public void resetClicked() {
        linkClicked = false;
    }
}
