/*
 * Interface for moving back and forward through history, with a check for each direction.
 */
package com.qq.e.comm.plugin.webview;

public interface WebNavigation {
    void goForward();

    void goBack();

    boolean canGoForward();

    boolean canGoBack();
}
