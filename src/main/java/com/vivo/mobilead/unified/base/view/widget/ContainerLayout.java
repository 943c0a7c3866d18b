package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The card of a native ad, holding its icon, info, title and button.
 */
public class ContainerLayout extends LinearLayout {

    public ContainerLayout(Context context) {
        super(context);
    }
}
