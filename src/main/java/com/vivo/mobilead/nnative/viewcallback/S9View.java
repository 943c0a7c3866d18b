package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks a view of the SDK's view set 9.
 */
public interface S9View {
}
