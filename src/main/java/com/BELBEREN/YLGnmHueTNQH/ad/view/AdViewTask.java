/*
 * An empty class with no fields or methods beyond the implicit constructor.
 */
package com.BELBEREN.YLGnmHueTNQH.ad.view;

public class AdViewTask {
}
