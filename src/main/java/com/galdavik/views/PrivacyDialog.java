/*
 * Dialog whose theme and layout are looked up by name through ResourceIds; back presses and
 * outside touches cannot close it, so only its layout's controls can.
 */
package com.galdavik.views;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Dialog;
import android.content.Context;

import com.galdavik.utils.ResourceIds;

public class PrivacyDialog extends Dialog{

    public PrivacyDialog(Context context) {
        super(context);

        int dialog_style = ResourceIds.getStyleId(getContext(), StringDecoder2.decode(new byte[]{}, 195));
        // The theme is set before setContentView, so the layout inflates with it.
        getContext().setTheme(dialog_style);
        int privacy_dialog = ResourceIds.getLayoutId(getContext(), StringDecoder.decode(new byte[]{}, 31));

        setContentView(privacy_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);//触摸window之外是否自动消失

    }
}
