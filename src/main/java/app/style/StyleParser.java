/*
 * Turns style Expressions into Android-ready values: colors, dp or percentage lengths, bit flags,
 * four-sided boxes and border descriptions. Colors go through a static string-keyed cache shared
 * by the synchronous parseColor and the callback-based parseColorAsync. parseArrayAsync resolves
 * every border color through parseColorAsync, and only when all of them have reported does it pass
 * the assembled colors to buildBorder, which completes the ValuesCallback.
 */
package app.style;

import app.util.LogUtil;

import app.api.FileLoader;

import app.res.ResourceLoader;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseIntArray;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class StyleParser {

    public static final String TAG = "n";

    /**
     * Bit i of the input integer selects flagValues[i] in parseFlags.
     */
    public static final int[] flagValues = {0x30, 0x50, 3, 5, 0x10, 1};
    public static final int flagCount = flagValues.length;
    public static final Map<String, Integer> colorCache = new HashMap<>();

    /**
     * Empty strings give 0 and cached strings answer at once. Strings starting with '#' are parsed
     * on the spot, cached on success and 0 otherwise. Anything else is treated as a resource name
     * and needs a loader, without which the result is 0.
     */
    public static void parseColorAsync(Expression expr, final FileLoader loader,
                                       final IntCallback callback) {
        final String colorStr = expr.toString();
        if (TextUtils.isEmpty(colorStr)) {
            callback.onResult(0);
            return;
        }

        Map<String, Integer> cache = colorCache;
        Integer cached = cache.get(colorStr);
        if (null != cached) {
            callback.onResult(cached);
            return;
        }

        if ('#' == colorStr.charAt(0)) {
            Integer parsed;
            try {
                try {
                    parsed = Color.parseColor(colorStr);
                } catch (Exception e) {
                    LogUtil.logDebug(TAG, e.getMessage());
                    parsed = null;
                }
            } catch (Throwable e) {
                callback.onResult(0);
                throw e;
            }
            if (null != parsed) {
                cache.put(colorStr, parsed);
                callback.onResult(parsed);
                return;
            }
            callback.onResult(0);
            return;
        }

        if (null == loader) {
            callback.onResult(0);
            return;
        }
        // Colors loaded this way are passed straight through and are not put into colorCache.
        ResourceLoader.loadAsync(loader, colorStr, new ResourceLoader.ResultCallback() {
            @Override
            public void onResult(int result) {
                callback.onResult(result);
            }
        });
    }

    /**
     * Expects root shaped as [colors, width, pattern, radii], given either as a JSONArray or as a
     * string that parses to one. A root with fewer than two entries, or fewer than two colors,
     * yields a null result. For example, [["#f00","#0f0"],2,[4,2],[8,8,8,8]] ends in {int[2], 2,
     * {4,2}, {8,8,8,8}}.
     */
    public static void parseArrayAsync(final Expression expr, final FileLoader loader,
                                       final ValuesCallback callback) {
        Object raw = expr.getRaw();
        final JSONArray root;
        if (raw instanceof String) {
            try {
                raw = new JSONArray(raw.toString());
            } catch (Throwable e) {
                LogUtil.logError(TAG, "not a JSONArray");
            }
        }
        if (!(raw instanceof JSONArray)) {
            callback.onValues(null);
            return;
        } else {
            root = (JSONArray) raw;
        }
        if (root.length() < 2) {
            callback.onValues(null);
            return;
        }

        JSONArray colorSrc = root.optJSONArray(0);
        if (null == colorSrc || colorSrc.length() < 2) {
            callback.onValues(null);
            return;
        }
        int count = colorSrc.length();
        final SparseIntArray values = new SparseIntArray(count);
        final int tot = count;
        for (int i = 0; i < count; i++) {
            Object src = colorSrc.opt(i);
            if (null == src) {
                callback.onValues(null);
                return;
            }
            final int pos = i;
            parseColorAsync(ValueParser.parse(src), loader, new IntCallback() {
                @Override
                public void onResult(int color) {
                    // Colors may arrive in any order. SparseIntArray keeps its keys sorted, so
                    // once all keys 0..tot-1 are present, valueAt(k) is the color for position k.
                    values.put(pos, color);
                    if (values.size() == tot) {
                        int[] ret = new int[tot];
                        for (int k = 0; k < tot; k++) {
                            ret[k] = values.valueAt(k);
                        }
                        dispatchBorder(root, ret, tot, callback);
                    }
                }
            });
        }
    }

    /**
     * An array gives its first two numbers, and a missing or non-numeric entry defaults to 1.0, so
     * [2] gives (2, 1). An empty array gives null, and any other value is used for both halves.
     */
    public static Pair<Float, Float> parseFloatPair(Expression expr) {
        Object raw = expr.getRaw();
        if (raw instanceof JSONArray) {
            JSONArray arr = (JSONArray) raw;
            if (arr.length() == 0) return null;
            float x = (float) arr.optDouble(0, 1.0);
            float y = (float) arr.optDouble(1, 1.0);
            return new Pair<>(x, y);
        }
        float v = expr.getFloat();
        return new Pair<>(v, v);
    }

    /**
     * Unlike parseColorAsync, this does no '#' check and uses no loader, and an exception thrown
     * by Color.parseColor here reaches the caller. Both paths cache the parsed color.
     */
    public static int parseColor(Expression expr) {
        String colorStr = expr.toString();
        Integer cached;
        if (!TextUtils.isEmpty(colorStr)) {
            Map<String, Integer> c = colorCache;
            if (c.size() > 0) {
                cached = c.get(colorStr);
                if (null == cached) {
                    cached = Color.parseColor(colorStr);
                    c.put(colorStr, cached);
                }
            } else {
                cached = Color.parseColor(colorStr);
                c.put(colorStr, cached);
            }
        } else {
            cached = null;
        }
        return null == cached ? 0 : cached;
    }

    /**
     * Each element of an array is parsed and resolved to pixels separately; a single value is
     * resolved once and used for both halves.
     */
    public static Pair<Float, Float> parseLengthPair(Expression expr) {
        Object raw = expr.getRaw();
        if (raw instanceof JSONArray) {
            JSONArray arr = (JSONArray) raw;
            if (arr.length() == 0) return null;
            float x = (float) ValueParser.parse(arr.opt(0)).toLength().resolve();
            float y = (float) ValueParser.parse(arr.opt(1)).toLength().resolve();
            return new Pair<>(x, y);
        }
        LengthValue len = expr.toLength();
        float v = (float) len.resolve();
        return new Pair<>(v, v);
    }

    /**
     * For example, 5 (binary 101) sets bits 0 and 2, giving 0x30 | 3 = 0x33.
     */
    public static int parseFlags(Expression expr) {
        int val = expr.getInt();
        int result = 0;
        // Stops when no bits remain or after the sixth bit, so higher bits are ignored and a
        // negative or zero input gives 0.
        for (int i = 0; val > 0 && i < flagCount; i++, val >>= 1) {
            if ((val & 0x01) > 0) {
                result |= flagValues[i];
            }
        }
        return result;
    }

    /**
     * Reads up to four array entries, or one value applied to all four sides. width and height
     * serve as the 'e' and 'f' bases, and results that aren't positive stay 0. For example, "10d"
     * gives [10,10,10,10]; null is returned when no side is positive.
     */
    public static int[] parseBox(Expression expr, int totalWidth, int totalHeight) {
        int[] ret = new int[4];
        boolean has = false;
        if (expr.getRaw() instanceof JSONArray) {
            JSONArray arr = (JSONArray) expr.getRaw();
            int count = Math.min(4, arr.length());
            int px;
            for (int i = 0; i < count; i++) {
                px = ValueParser.parse(arr.opt(i)).toLength().resolveWith(totalWidth, totalHeight);
                if (px > 0) {
                    ret[i] = px;
                    has = true;
                }
            }
        } else {
            int px = expr.toLength().resolveWith(totalWidth, totalHeight);
            if (px > 0) {
                ret[0] = ret[1] = ret[2] = ret[3] = px;
                has = true;
            }
        }
        return has ? ret : null;
    }

    /**
     * Accepts only an array of exactly four entries: three lengths, kept even when not positive,
     * and a color in the fourth slot parsed with parseColor.
     */
    public static int[] parseBoxStrict(Expression expr, int totalWidth, int totalHeight) {
        int[] ret = new int[4];
        Object raw = expr.getRaw();
        if (raw instanceof JSONArray) {
            JSONArray arr = (JSONArray) raw;
            if (arr.length() != 4) return null;
            for (int i = 0; i < 3; i++) {
                ret[i] = ValueParser.parse(arr.opt(i)).toLength().resolveWith(totalWidth, totalHeight);
            }
            ret[3] = parseColor(ValueParser.parse(arr.opt(3)));
        } else {
            return null;
        }
        return ret;
    }

    public static void dispatchBorder(JSONArray root, int[] color, int tot, ValuesCallback callback) {
        buildBorder(root, color, tot, callback);
    }

    /**
     * The width comes from root[1] as an int, defaulting to 0. The radii are copied at whatever
     * length they have. The callback receives {int[] colors, Integer width, float[] pattern or
     * null, float[] radii or null}.
     */
    public static void buildBorder(JSONArray root, int[] color, int tot, ValuesCallback callback) {
        int width = root.optInt(1);

        float[] pattern = null;
        JSONArray patternArr = root.optJSONArray(2);
        int patternLen = patternArr == null ? 0 : patternArr.length();
        // A pattern is kept only when its length equals the color count, so three colors with
        // pattern [4,2] give a null pattern.
        if (patternLen == 0 || patternLen != tot) {
            pattern = null;
        } else {
            pattern = new float[patternLen];
        }

        if (pattern != null) {
            for (int i = 0; i < patternLen; i++) {
                float v = (float) patternArr.optDouble(i);
                pattern[i] = v;
            }
        }

        float[] radii = null;
        JSONArray radiusArr = root.optJSONArray(3);
        if (radiusArr != null) {
            int len = radiusArr.length();
            radii = new float[len];
            for (int i = 0; i < len; i++) {
                radii[i] = (float) radiusArr.optDouble(i);
            }
        }

        callback.onValues(new Object[]{color, width, pattern, radii});
    }

    public interface ValuesCallback {
        void onValues(Object[] values);
    }

    public interface IntCallback {
        void onResult(int result);
    }
}
