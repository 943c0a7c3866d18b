/*
 * Click listener that fixes a CoreClient, a PlayerConfig order, a response callback and a
 * CustomDialog at construction, all final, for its native onClick.
 */
package com.pay.engine;

import android.support.util.wnVv;
import android.view.View;

public class OrderClickListener implements View.OnClickListener {
    public final CoreClient owner;
    public final PlayerConfig order;
    /**
     * Final, so one listener always answers through the same callback.
     */
    public final CoreClient.ResponseCallback callback;
    public final CustomDialog option;

    static {
        wnVv.classes2Init0(458);
    }

    public OrderClickListener(CoreClient owner, PlayerConfig order, CoreClient.ResponseCallback callback, CustomDialog option) {
        this.owner = owner;
        this.order = order;
        this.callback = callback;
        this.option = option;
    }

    @Override
    public native void onClick(View view);
}
