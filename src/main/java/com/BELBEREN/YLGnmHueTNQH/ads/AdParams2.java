package com.BELBEREN.YLGnmHueTNQH.ads;

/**
 * The ad SDK's start parameters, handed to VivoAdManager.initSDK and to each agent's loadAdSource.
 */
public class AdParams2 {
}
