// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) factory of template nodes.
package com.vivo.advv.vaf.virtualview;

public class ViewFactory {
}
