/*
 * Dialog built like PrivacyDialog, using a named theme and layout from ResourceIds, and
 * dismissible only through its layout's own controls, not by back presses or outside touches.
 */
package com.galdavik.views;

import app.crypto.StringDecoder2;

import android.app.Dialog;
import android.content.Context;

import com.galdavik.utils.ResourceIds;

public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        super(context);

        int dialog_style = ResourceIds.getStyleId(getContext(), StringDecoder2.decode(new byte[]{}, 35));
        // Set before setContentView so the inflated layout takes this theme.
        getContext().setTheme(dialog_style);
        int tip_dialog = ResourceIds.getLayoutId(getContext(), StringDecoder2.decode(new byte[]{}, 246));

        setContentView(tip_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);//触摸window之外是否自动消失
    }
}
