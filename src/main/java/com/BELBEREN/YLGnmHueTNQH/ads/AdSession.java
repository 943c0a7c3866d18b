package com.BELBEREN.YLGnmHueTNQH.ads;

/**
 * One pending ad request that AdController keeps until it handles it.
 */
public class AdSession {
}
