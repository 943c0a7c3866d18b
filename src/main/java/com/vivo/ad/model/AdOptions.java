package com.vivo.ad.model;

/**
 * Timing of a template ad's slide animation, in ticks of its controller.
 */
public class AdOptions {
    public int slideInTick;
    public int slideOutTick;
}
