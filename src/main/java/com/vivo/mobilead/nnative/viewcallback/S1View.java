package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks a view of the SDK's view set 1.
 */
public interface S1View {
}
