/*
 * An empty type: only Java's default no-argument constructor, nothing else.
 */
package com.BELBEREN.XFM.ad;

public class RewardProgressListener {
}
