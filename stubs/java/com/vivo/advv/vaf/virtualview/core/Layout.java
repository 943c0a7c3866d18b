// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) layout node.
package com.vivo.advv.vaf.virtualview.core;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public class Layout extends ViewBase {

    /** A child's size in its layout: -1 matches the parent, -2 wraps the content. */
    public static class Params {
        public int mLayoutWidth = -2;
        public int mLayoutHeight = -2;
        public int mLayoutMarginTop;
    }

    protected final List<ViewBase> mSubViews = new ArrayList<>();
    protected int mPaddingTop;

    public Layout(VafContext context, ViewCache cache) {
        super(context, cache);
    }

    public Params generateParams(ViewFactory factory) {
        return new Params();
    }

    public void addView(ViewBase view) {
        mSubViews.add(view);
        view.mParent = this;
    }

    @Override
    public ViewBase findViewBaseByName(String name) {
        ViewBase found = super.findViewBaseByName(name);
        for (int i = 0; found == null && i < mSubViews.size(); i++) {
            found = mSubViews.get(i).findViewBaseByName(name);
        }
        return found;
    }

    public int getComPaddingTop() {
        return mPaddingTop;
    }
}
