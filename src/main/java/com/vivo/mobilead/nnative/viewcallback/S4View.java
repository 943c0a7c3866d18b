package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks a view of the SDK's view set 4.
 */
public interface S4View {
}
