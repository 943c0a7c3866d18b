/*
 * An empty class with no fields or methods beyond the implicit constructor.
 */
package com.BELBEREN.YLGnmHueTNQH.ads;

public class AdListener2 {
}
