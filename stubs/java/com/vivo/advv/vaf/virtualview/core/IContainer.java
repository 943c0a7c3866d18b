// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) interface of views that hold template nodes.
package com.vivo.advv.vaf.virtualview.core;

public interface IContainer {
    /** Adds the native views of the container's template nodes to it. */
    void attachViews();
}
