package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks a view of the SDK's view set 8.
 */
public interface S8View {
}
