// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) node backed by an Android view.
package com.vivo.advv.vaf.virtualview.core;

import com.vivo.advv.vaf.framework.VafContext;

public class NativeViewBase extends ViewBase {

    public NativeViewBase(VafContext context, ViewCache cache) {
        super(context, cache);
    }
}
