package com.vivo.mobilead.unified.base.widget.view;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.widget.AdViewController;

/**
 * The main node of a slide template ad: the ad's animated content, driven by its controller, on
 * one of its pages.
 */
public class AdView extends AdTemplateView {
    private AdViewController viewController;
    private int currentPage;

    public AdView(VafContext context, ViewCache cache) {
        super(context, cache);
    }

    public void setViewController(AdViewController viewController) {
        this.viewController = viewController;
    }

    /** Shows the given page; a shown page starts its controller. */
    public void setCurrentPage(int page, boolean show) {
        this.currentPage = page;
        if (show && viewController != null) {
            viewController.show();
        }
    }
}
