/*
 * An empty type: only Java's default no-argument constructor, nothing else.
 */
package com.common.util.init;

public class CommonInitializer {
}
