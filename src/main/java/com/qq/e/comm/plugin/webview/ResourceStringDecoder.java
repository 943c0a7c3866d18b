package com.qq.e.comm.plugin.webview;

/**
 * The web view factory a caller of the legacy builder hands in; the builder only passes it on to
 * the legacy bridge.
 */
public interface ResourceStringDecoder {
}
