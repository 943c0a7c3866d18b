/*
 * An empty class with no fields or methods beyond the implicit constructor.
 */
package com.BELBEREN.XFM.ad;

public class ActivityLifecycleListener2 {
}
