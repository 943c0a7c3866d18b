package com.galdavik.views;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a tip (a title and a message) in a TipDialog over the given activity.
 */
public class TipHelper {

    private final Activity activity;

    public TipHelper(Activity activity) {
        this.activity = activity;
    }

    public void showTip2(String title, String message) {
        TipDialog dialog = new TipDialog(activity);
        dialog.setTitle(title);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        dialog.addContentView(messageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
}
