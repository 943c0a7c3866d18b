/*
 * An empty type: only Java's default no-argument constructor, nothing else.
 */
package com.gamesdk.ad.manager;

public class SplashAdManager {
}
