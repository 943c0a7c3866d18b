/*
 * Holds no state and defines no members; instances carry nothing.
 */
package com.BELBEREN.XFM.ad;

public class VideoMediaListener2 {
}
