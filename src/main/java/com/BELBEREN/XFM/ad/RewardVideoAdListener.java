package com.BELBEREN.XFM.ad;

/**
 * The rewarded video view's agent; its touch listener and URL and owner tasks report back to it.
 */
public class RewardVideoAdListener {
}
