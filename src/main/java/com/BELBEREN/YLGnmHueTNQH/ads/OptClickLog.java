/*
 * Holds no state and defines no members; instances carry nothing.
 */
package com.BELBEREN.YLGnmHueTNQH.ads;

public class OptClickLog {
}
