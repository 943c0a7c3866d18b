package com.vivo.ad.model;

/**
 * An ad handed to a card view; it is the ad itself.
 */
public class AdItem2Parcel extends AdItem2 {
}
