/*
 * Adapts an optional GestureListener to BaseView.DataBinding for an AdContainerView, forwarding
 * gesture down and up only while a listener is set.
 */
package com.qq.e.dl.view.container;

import app.scratch.ScratchContext;

import dynamic.view.BaseView;
import dynamic.view.GestureListener;

public class ChildListenerAdapter implements BaseView.DataBinding {

    public final AdContainerView container;
    public GestureListener handler;

    public ChildListenerAdapter(AdContainerView container) {
        this.container = container;
    }

    /**
     * Every call updates the container from the context's sourceKey, extras and rawParams,
     * listener or not; the listener only decides the result, which is false without one.
     */
    @Override
    public boolean isAccepted(BaseView view, ScratchContext extra) {
        boolean intercept = this.handler != null
                && this.handler.isAccepted(view, extra);
        container.applyUpdate(view, extra.sourceKey, extra.extras, extra.rawParams);
        return intercept;
    }

    public void setHandler(GestureListener handler) {
        this.handler = handler;
    }

    @Override
    public void onGestureDown(BaseView view, ScratchContext extra) {
        if (this.handler == null) {
            return;
        }
        this.handler.onGestureDown(view, extra);
    }

    @Override
    public void onGestureUp(BaseView view, ScratchContext extra) {
        if (this.handler == null) {
            return;
        }
        this.handler.onGestureUp(view, extra);
    }

}
