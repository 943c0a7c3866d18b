/*
 * Source-only int constants for alignment on two axes: LEFT and BOTTOM are -1, CENTER is 0, RIGHT
 * and TOP are 1; DEFAULT_X matches LEFT and DEFAULT_y matches TOP.
 */
package com.galdavik;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        AlignPosition.DEFAULT_y,
        AlignPosition.LEFT,
        AlignPosition.RIGHT,
        AlignPosition.CENTER,
        AlignPosition.TOP,
        AlignPosition.BOTTOM,
})
@Retention(RetentionPolicy.SOURCE)
public @interface AlignPosition {
    int LEFT = -1;
    int CENTER = 0;
    int RIGHT = 1;
    int TOP = 1;
    int BOTTOM = -1;

    int DEFAULT_X = -1;
    int DEFAULT_y = 1;
}
