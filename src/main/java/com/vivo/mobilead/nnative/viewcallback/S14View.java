package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks a view of the SDK's view set 14.
 */
public interface S14View {
}
