package com.vivo.ad.model;

/**
 * The ad item under the short name that the native glue (app.ad.AdModelBridge, ModelLoadTask)
 * declares in its native signatures; it is an {@link AdItem}.
 */
public class b extends AdItem {
}
