/*
 * Parses a number, or a number with a one-letter unit suffix, into a float and a unit, then turns
 * it into pixels with resolve or resolveWith, using screen values from ThemeValues. Pixel results
 * for unit-less values and percentage units are cached on the instance.
 */
package app.style;

import app.res.ThemeValues;

public class LengthValue {

    public final float value;
    public final char unit;
    public Integer cachedDefault;
    public Integer cachedAlt;

    public LengthValue(Object raw) {
        float num = 0f;
        char u = 0;

        if (raw instanceof Number) {
            num = ((Number) raw).floatValue();
        } else if (raw instanceof String) {
            String s = (String) raw;
            int len = s.length();
            // An empty string keeps value 0 and no unit; "5" yields 5.
            if (len >= 1) {
                // a trailing letter 'a'..'f' is taken as the unit suffix
                char last = s.charAt(len - 1);
                // Float.parseFloat would accept a trailing d or f, but here those letters become
                // the unit, so "5f" gives value 5 with unit 'f'. Text that still fails to parse
                // leaves value 0 but keeps the unit.
                if (last >= 'a' && last <= 'f') {
                    String numStr = s.substring(0, len - 1);
                    try {
                        num = Float.parseFloat(numStr);
                    } catch (Exception ignored) {
                    }
                    u = last;
                } else {
                    try {
                        num = Float.parseFloat(s);
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        this.value = num;
        this.unit = u;
    }

    /**
     * Adds 0.5 before truncating. For example, 50 percent of 1081 is 540.5, plus 0.5 gives 541.
     */
    public final int percentOf(int base) {
        if (base == 0) return 0;
        return (int) (value * base / 100f + 0.5);
    }

    public int resolve() {
        if (value == 0) return 0;

        // No unit or an unknown unit converts dp to pixels, and 'd' is already pixels. 'e' and 'f'
        // give 0 because they need resolveWith. 'b' and 'c' are percentages of the width or height
        // base, so "50b" with a width base of 1080 gives 540, computed once for each alt mode.
        switch (unit) {
            case 0:
            default:
                if (cachedAlt == null) cachedAlt = ThemeValues.dpToPx(value);
                return cachedAlt;
            case 'd':
                return (int) value;
            case 'e':
            case 'f':
                return 0;
            case 'b':
                if (ThemeValues.isAltMode()) {
                    if (cachedAlt == null) cachedAlt = percentOf(ThemeValues.widthBase());
                    return cachedAlt;
                } else {
                    if (cachedDefault == null) cachedDefault = percentOf(ThemeValues.widthBase());
                    return cachedDefault;
                }
            case 'c':
                if (ThemeValues.isAltMode()) {
                    if (cachedAlt == null) cachedAlt = percentOf(ThemeValues.heightBase());
                    return cachedAlt;
                } else {
                    if (cachedDefault == null) cachedDefault = percentOf(ThemeValues.heightBase());
                    return cachedDefault;
                }
        }
    }

    /**
     * count and total are the bases for 'e' and 'f' percentages, so "25e" with count 400 gives
     * 100; other units ignore both and use resolve.
     */
    public int resolveWith(int count, int total) {
        if (value == 0) return 0;
        char u = unit;
        if (u == 'e') {
            return percentOf(count);
        }
        if (u == 'f') {
            return percentOf(total);
        }

        return resolve();
    }

    public boolean isRelative() {
        return unit == 'f' || unit == 'e';
    }
}
