/*
 * Exercises StyleParser, LengthValue, ValueParser, PathSelector and ConditionalExpression by
 * giving them constant or path expressions and checking the colours, arrays, lengths, boxes, pairs
 * and flags they produce. The async parsers report through callbacks that write into one-element
 * arrays. Each assertion sits right after its call, so these callbacks must have run before the
 * call returned. StyleParser.colorCache is static, so an entry cached here stays for later tests
 * in the same JVM. The last test installs a global evaluator on ExpressionHolder and sets it back
 * to null in finally, so no other test sees it.
 */
package app.style;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.util.Pair;

import app.api.FileLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: style values (expressions, lengths, paths, colours, boxes). */
@RunWith(RobolectricTestRunner.class)
public class StyleParserTest {

    @Test
    public void parsesColoursSyncAndAsync() throws Exception {
        // A "#rrggbb" literal gets full alpha, so "#ff0000" becomes opaque red 0xffff0000.
        assertEquals(0xffff0000, StyleParser.parseColor(new ConstantExpression("#ff0000")));
        // An empty expression yields 0, which is fully transparent, rather than throwing.
        assertEquals(0, StyleParser.parseColor(new EmptyExpression()));

        // The one-element array lets the anonymous callbacks store a result, because they may only
        // capture effectively final locals.
        final int[] got = new int[1];
        // A null loader is enough here because a "#" literal is parsed without any fetch.
        StyleParser.parseColorAsync(new ConstantExpression("#00ff00"), null, new StyleParser.IntCallback() {
            @Override
            public void onResult(int result) {
                got[0] = result;
            }
        });
        // This passes only if the callback already ran inside parseColorAsync.
        assertEquals(0xff00ff00, got[0]);
        // The async path caches the parsed colour, keyed by the raw literal string.
        assertEquals(Integer.valueOf(0xff00ff00), StyleParser.colorCache.get("#00ff00"));

        // A name that is not a "#" literal is fetched through the file loader.
        final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.txt");
        FileOutputStream out = new FileOutputStream(file);
        // The trailing newline must not stop the loaded text from parsing as blue.
        out.write("#0000ff\n".getBytes(StandardCharsets.UTF_8));
        out.close();
        // The fake loader answers synchronously: it hands back the file only for "blue", and
        // reports a 404 failure for any other path.
        FileLoader loader = new FileLoader() {
            @Override
            public void load(String path, LoadCallback target) {
                if ("blue".equals(path)) {
                    target.onLoaded(file, path);
                } else {
                    target.onLoadFailed(path, 404, null);
                }
            }
        };
        StyleParser.parseColorAsync(new ConstantExpression("blue"), loader, new StyleParser.IntCallback() {
            @Override
            public void onResult(int result) {
                got[0] = result;
            }
        });
        // Color.BLUE is 0xff0000ff, so the file's text went through the same "#" literal parsing.
        assertEquals(Color.BLUE, got[0]);
        // Seeding 1 proves that the failure path really called back with 0 rather than leaving the
        // slot untouched.
        got[0] = 1;
        StyleParser.parseColorAsync(new ConstantExpression("other"), loader, new StyleParser.IntCallback() {
            @Override
            public void onResult(int result) {
                got[0] = result;
            }
        });
        assertEquals(0, got[0]);
    }

    @Test
    public void gradientArrayNeedsTwoColoursAndKeepsMatchingPattern() throws Exception {
        final Object[][] got = new Object[1][];
        // The colour list becomes an int[] of colours, 3 stays an Integer, and each numeric list
        // becomes a float[].
        StyleParser.parseArrayAsync(new ConstantExpression(
                        new JSONArray("[[\"#ff0000\",\"#0000ff\"],3,[0,1],[4,4]]")), null,
                new StyleParser.ValuesCallback() {
                    @Override
                    public void onValues(Object[] values) {
                        got[0] = values;
                    }
                });
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, (int[]) got[0][0]);
        assertEquals(3, got[0][1]);
        assertArrayEquals(new float[]{0, 1}, (float[]) got[0][2], 0f);
        assertArrayEquals(new float[]{4, 4}, (float[]) got[0][3], 0f);

        // A gradient list with a single colour makes the callback receive null. The old array
        // still sits in got[0], so this assertion also proves the callback ran.
        StyleParser.parseArrayAsync(new ConstantExpression("[[\"#ff0000\"],3]"), null,
                new StyleParser.ValuesCallback() {
                    @Override
                    public void onValues(Object[] values) {
                        got[0] = values;
                    }
                });
        assertNull(got[0]);
    }

    @Test
    public void lengthsBoxesAndPairsResolveUnits() throws Exception {
        // With the "d" suffix, "12d" resolves to 12 without any reference sizes.
        assertEquals(12, new LengthValue("12d").resolve());
        // With "e", the value is a percentage of the first reference: 50% of 30 = 15.
        assertEquals(15, new LengthValue("50e").resolveWith(30, 100));
        // With "f", the value is a percentage of the second reference: 50% of 100 = 50.
        assertEquals(50, new LengthValue("50f").resolveWith(30, 100));
        assertEquals(5, new LengthValue("5").resolve());
        // 33% of 150 is 49.5, and the result is 50, so the value is rounded rather than truncated.
        assertEquals(50, new LengthValue(33).percentOf(150));

        // Only the first four entries are used. "10d" gives 10, 0 stays 0, "20d" gives 20 and -4
        // is clamped to 0, while the fifth entry, 9, is ignored.
        assertArrayEquals(new int[]{10, 0, 20, 0},
                StyleParser.parseBox(new ConstantExpression(new JSONArray("[\"10d\",0,\"20d\",-4,9]")), 100, 100));
        assertNull(StyleParser.parseBox(new ConstantExpression(0), 100, 100));
        // A single length fills all four sides, and the 1x1 reference size has no effect on a "d"
        // length.
        assertArrayEquals(new int[]{7, 7, 7, 7}, StyleParser.parseBox(new ConstantExpression("7d"), 1, 1));

        Pair<Float, Float> pair = StyleParser.parseLengthPair(new ConstantExpression(new JSONArray("[\"3d\",\"4d\"]")));
        assertEquals(3f, pair.first, 0f);
        assertEquals(4f, pair.second, 0f);
        // An empty array yields no pair.
        assertNull(StyleParser.parseLengthPair(new ConstantExpression(new JSONArray())));
        assertEquals(0x33, StyleParser.parseFlags(new ConstantExpression(5)));
    }

    @Test
    public void pathAndConditionalExpressionsReadData() throws Exception {
        // In this data, $.a[0].b is "x", n is an empty string and z is the number 0.
        JSONObject data = new JSONObject("{\"a\":[{\"b\":\"x\"}],\"n\":\"\",\"z\":0}");
        Expression path = ValueParser.parseValue("$.a[0].b");
        assertTrue(path instanceof PathExpression);
        assertEquals("x", path.getString(data));
        // A path expression has no constant behind it, so getRaw is null.
        assertNull(path.getRaw());
        // A non-numeric index makes parseExpression return null instead of a path.
        assertNull(ValueParser.parseExpression("$.a[x]"));
        assertTrue(ValueParser.parseValue("plain") instanceof ConstantExpression);

        assertEquals("x", new PathSelector("b").select(data.getJSONArray("a").get(0)));
        // An index selector applied to a JSONObject rather than an array selects nothing.
        assertNull(new PathSelector(0).select(data));

        // A blank primary picks the alternate; numbers (even 0) are never blank.
        ConditionalExpression blank = new ConditionalExpression(ValueParser.parseExpression("$.n"),
                null, new ConstantExpression("alt"), "p");
        // The primary reads the empty string n, and with a null fallback the alternate is
        // returned.
        assertEquals("alt", blank.getString(data));
        ConditionalExpression zero = new ConditionalExpression(ValueParser.parseExpression("$.z"),
                new ConstantExpression("fb"), new ConstantExpression("alt"), "p");
        // The number 0 counts as non-blank, so the result is the second argument "fb" and not the
        // alternate.
        assertEquals("fb", zero.getString(data));
        // A JSON-null primary picks the alternate on every resolve, not only the first.
        ConditionalExpression absent = new ConditionalExpression(ValueParser.parseExpression("$.m"),
                null, new ConstantExpression("alt"), "p");
        JSONObject nullData = new JSONObject("{\"m\":null}");
        // This first resolve must leave no state behind that would change the second result.
        absent.getString(nullData);
        assertEquals("alt", absent.getString(nullData));

        // This evaluator returns the number of path selectors. "$.a[0].b" has three (a, 0 and b),
        // so getInt returns 3.
        ExpressionHolder.setEvaluator(new ExpressionHolder.Evaluator() {
            @Override
            public Object evaluate(JSONObject localData, java.util.List<PathSelector> paths) {
                return paths.size();
            }
        });
        try {
            assertEquals(3, path.getInt(data));
        } finally {
            // The evaluator is static, so it is cleared even when the assertion fails.
            ExpressionHolder.setEvaluator(null);
        }
    }
}
