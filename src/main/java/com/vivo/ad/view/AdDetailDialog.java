/*
 * Dialog with a white vertical list of the ad's app name, developer and version. Each call to
 * show(tab) rebuilds the list, puts the requested entry first, keeps the rest in their usual order
 * and skips empty entries.
 */
package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;

/**
 * A dialog with the details of the app an ad promotes: its name, developer and version. The
 * tab given to {@link #show(int)} is the detail the user asked for, shown first.
 */
public class AdDetailDialog extends Dialog {
    protected final AdItem2 adModel;
    protected final String source;
    private final LinearLayout content;

    public AdDetailDialog(Context context, AdItem2 adModel, String source) {
        super(context);
        this.adModel = adModel;
        this.source = source;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The 16 dp padding is converted to pixels with the display density.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        setContentView(content);
    }

    public void show(int tab) {
        // Old rows are cleared so that repeated calls to show do not stack entries.
        content.removeAllViews();
        // With no model or no AdInfo, the dialog still opens, just empty.
        AdInfo info = adModel == null ? null : adModel.getAdInfo();
        if (info != null) {
            String[] details = {info.getAppName(), info.getDeveloper(), info.getVersionName()};
            // A tab out of range falls back to 0. For example, tab 2 gives version, name,
            // developer, while tab 5 gives name, developer, version.
            int first = tab >= 0 && tab < details.length ? tab : 0;
            addDetail(details[first]);
            for (int i = 0; i < details.length; i++) {
                if (i != first) {
                    addDetail(details[i]);
                }
            }
        }
        show();
    }

    /**
     * Null or empty text adds no row.
     */
    private void addDetail(String text) {
        if (!TextUtils.isEmpty(text)) {
            TextView view = new TextView(getContext());
            view.setTextColor(Color.BLACK);
            view.setText(text);
            content.addView(view);
        }
    }
}
