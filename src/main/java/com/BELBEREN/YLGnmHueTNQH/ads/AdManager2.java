/*
 * Declares an empty class; it holds no state and defines no behaviour.
 */
package com.BELBEREN.YLGnmHueTNQH.ads;

public class AdManager2 {
}
