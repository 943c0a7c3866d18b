package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks a view of the SDK's view set 7.
 */
public interface S7View {
}
