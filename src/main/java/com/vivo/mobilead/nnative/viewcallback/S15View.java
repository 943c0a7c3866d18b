package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks a view of the SDK's view set 15.
 */
public interface S15View {
}
