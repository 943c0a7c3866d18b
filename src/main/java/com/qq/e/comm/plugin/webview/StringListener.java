/*
 * Callback interface delivering one string result through onResult.
 */
package com.qq.e.comm.plugin.webview;

public interface StringListener {
    void onResult(String result);
}
