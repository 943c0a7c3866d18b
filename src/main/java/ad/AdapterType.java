/*
 * Lists two adapter kinds; DEFAULT takes its value from GdtAdvHelper.getIntResult(), UNION_ADAPTER
 * has 1.
 */
package ad;

import app.util.GdtAdvHelper;

public enum AdapterType {
    DEFAULT(0, GdtAdvHelper.getIntResult()),
    UNION_ADAPTER(1, 1);

    public int value;

    private AdapterType(int index, int value) {
        this.value = value;
    }
}
