package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks a view of the SDK's view set 3.
 */
public interface S3View {
}
