// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) view manager.
package com.vivo.advv.vaf.framework;

import android.content.Context;

import com.vivo.advv.vaf.virtualview.ViewFactory;

public class ViewManager {
    private final Context context;
    private final ViewFactory viewFactory = new ViewFactory();

    public ViewManager(Context context) {
        this.context = context;
    }

    /** Converts a template size (dp) to pixels. */
    public int rp2px(double value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }
}
