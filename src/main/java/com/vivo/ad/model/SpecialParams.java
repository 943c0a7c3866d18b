package com.vivo.ad.model;

/**
 * Extra parameters of a card ad's style.
 */
public class SpecialParams {
}
