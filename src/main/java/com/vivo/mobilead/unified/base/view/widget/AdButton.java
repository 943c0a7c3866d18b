package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;

import com.vivo.mobilead.unified.base.view.InstallView;

/**
 * A native card's action button, as {@link InstallView}.
 */
public class AdButton extends InstallView {

    public AdButton(Context context) {
        super(context);
    }

    /** Shows the ad's current text again. */
    public void refreshState() {
        updateState();
    }
}
