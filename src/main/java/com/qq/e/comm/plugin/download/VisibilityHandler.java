/*
 * Translates an incoming view-change code through a fixed table and passes the result to
 * ViewUtils.setVisibility for that view.
 */
package com.qq.e.comm.plugin.download;

import app.api.ViewListener;
import util.ViewUtils;

import android.view.View;

public class VisibilityHandler implements ViewListener {

    @Override
    public void onViewChanged(View view, int i) {
        // A null view or a zero code returns before any mapping.
        if (view == null || i == 0) {
            return;
        }
        //将传入的取值映射为目标取值，未知取值不处理
        int actual;
        // The table swaps 1 with 2 and 4 with 8, and turns 10 into 0.
        switch (i) {
            case 1:
                actual = 2;
                break;
            case 2:
                actual = 1;
                break;
            case 4:
                actual = 8;
                break;
            case 8:
                actual = 4;
                break;
            case 10:
                actual = 0;
                break;
            default:
                return;
        }
        ViewUtils.setVisibility(view, actual);
    }
}
