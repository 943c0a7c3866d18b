package com.BELBEREN.YLGnmHueTNQH.ads;

/**
 * The host an ad is opened into; the agents and views receive it and hand it on to their
 * native open calls.
 */
public class AdHost {
}
