package com.admodel;

/**
 * One image of a native ad, as the ad views load and show it.
 */
public class AdImage {
}
