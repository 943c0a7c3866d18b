// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) context.
package com.vivo.advv.vaf.framework;

import android.content.Context;

public class VafContext {
    private final Context context;
    private final ViewManager viewManager;

    public VafContext(Context context) {
        this.context = context;
        this.viewManager = new ViewManager(context);
    }

    public Context forViewConstruction() {
        return context;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }
}
