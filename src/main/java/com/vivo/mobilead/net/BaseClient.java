package com.vivo.mobilead.net;

/**
 * Common base of the ad SDK's HTTP classes.
 */
public abstract class BaseClient {
}
