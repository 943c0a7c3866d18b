// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) context.
package com.vivo.advv.vaf.framework;

import android.content.Context;

import com.vivo.advv.vaf.virtualview.loader.StringLoader;

public class VafContext {
    private final Context context;
    private final ViewManager viewManager;
    private final StringLoader stringLoader = new StringLoader();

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

    public StringLoader getStringLoader() {
        return stringLoader;
    }

    /** Templates are laid out from data bound at run time. */
    public boolean getDynamicCondition() {
        return true;
    }
}
