package com.zk.adengine.lk_view;

import value.AnimatedValue;

/**
 * Settings of a particle emitter: spread range, and the speed and decay of each particle.
 */
public class EmitterConfig {
    public int range;
    public AnimatedValue rangeDivisor;
    public AnimatedValue speed;
    public AnimatedValue decay;
}
