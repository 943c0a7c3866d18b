/*
 * An empty type: only Java's default no-argument constructor, nothing else.
 */
package com.background;

public class BackgroundService {
}
