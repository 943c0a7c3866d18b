package com.BELBEREN.XFM.ad;

/**
 * The native express (template) ad agent; its view load, register and show tasks report back to it.
 */
public class NativeExpressAdListener {
}
