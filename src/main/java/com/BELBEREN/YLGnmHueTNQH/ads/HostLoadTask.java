package com.BELBEREN.YLGnmHueTNQH.ads;

/**
 * A host's ad load, told its result through AdCallback.
 */
public class HostLoadTask {
}
