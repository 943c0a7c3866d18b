package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks a view of the SDK's view set 5.
 */
public interface S5View {
}
