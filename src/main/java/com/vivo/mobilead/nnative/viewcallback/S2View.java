package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks a view of the SDK's view set 2.
 */
public interface S2View {
}
