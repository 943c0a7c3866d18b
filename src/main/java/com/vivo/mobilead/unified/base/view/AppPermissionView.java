package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.view.PermissionDialog;
import com.vivo.ad.view.dialog.PermissionDialogListener;

/**
 * The app-details line of a native card; a tap opens the app's details.
 */
public class AppPermissionView extends TextView implements View.OnClickListener {
    private AdData adData;
    private String source;
    private PermissionDialogListener listener;

    public AppPermissionView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    /** The ad whose app is described; only app ads have details to open. */
    public void setData(AdData adData, boolean portrait, String source) {
        this.adData = adData;
        this.source = source;
        setVisibility(adData != null && adData.isAppAd() ? VISIBLE : GONE);
    }

    public void setPermissionDialogListener(PermissionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (adData == null) {
            return;
        }
        PermissionDialog dialog = new PermissionDialog(getContext(), adData, source);
        dialog.setDialogListener(listener);
        dialog.show(0);
    }
}
