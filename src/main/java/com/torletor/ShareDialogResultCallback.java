/*
 * A ResultCallback with a native onResult; its constructor receives a ShareDialogTask but keeps
 * nothing from it.
 */
package com.torletor;

import android.support.util.wnVv;

import socialapi.ResultCallback;
import socialapi.SocialResult;

public class ShareDialogResultCallback implements ResultCallback {
    static {
        wnVv.classes2Init0(147);
    }

    public ShareDialogResultCallback(ShareDialogTask shareDialogTask) {
    }

    @Override
    public native void onResult(SocialResult socialResult);
}
