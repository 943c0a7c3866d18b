/*
 * Declares an empty class with no fields, no methods and only the default constructor.
 */
package com.gamesdk.nativead.ads;

public class AdPreloadTask {
}
