package com.ads.view;

/**
 * The AD loading listener.
 */
public interface AdLoadListener {

}
