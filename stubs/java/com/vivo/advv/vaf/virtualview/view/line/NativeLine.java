// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) line node.
package com.vivo.advv.vaf.virtualview.view.line;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class NativeLine extends ViewBase {

    public NativeLine(VafContext context, ViewCache cache) {
        super(context, cache);
        __mNative = new View(context.forViewConstruction());
    }
}
