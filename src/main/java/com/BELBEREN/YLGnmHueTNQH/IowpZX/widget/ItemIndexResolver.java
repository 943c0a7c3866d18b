package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;

/**
 * Gives the index at which an ad slot is shown.
 */
public interface ItemIndexResolver {
    int O0O0Ooo(AdConfig2 ad);
}
