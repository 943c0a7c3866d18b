package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks a view of the SDK's view set 6.
 */
public interface S6View {
}
