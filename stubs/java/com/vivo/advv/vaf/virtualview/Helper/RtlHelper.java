// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) right-to-left helper.
package com.vivo.advv.vaf.virtualview.Helper;

public class RtlHelper {

    /** Swaps the left (1) and right (2) gravity flags. */
    public static int resolveRtlGravity(int gravity) {
        if ((gravity & 1) != 0) {
            return (gravity & ~1) | 2;
        }
        if ((gravity & 2) != 0) {
            return (gravity & ~2) | 1;
        }
        return gravity;
    }
}
