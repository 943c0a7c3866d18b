/*
 * Covers TemplateParser, which turns numeric-keyed template JSON into a PluginDescriptor tree, and
 * PluginRegistry.loadPlugin, which parses, reports and caches by name. The parser keeps the
 * outcome of its last call in errorCode: 107 after a successful parse, and a distinct code for
 * each rejected header. Failing children are dropped while the parent still parses. A failed
 * template returns null and is not cached, but the load event is still queued in
 * StatsReporter.pending. parseConfig and parseStyle map known keys to fields and keep the keys
 * they do not know as raw JSON.
 */
package app.plugin.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.stats.StatsReporter;
import app.style.PathExpression;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: template JSON into a node tree, cached by PluginRegistry.loadPlugin. */
@RunWith(RobolectricTestRunner.class)
public class TemplateParserTest {

    @Test
    public void parsesTreeJoinsScriptsAndCachesIt() {
        PluginRegistry registry = new PluginRegistry();
        // The template has a root named "root" with one child "c". Each node carries its own
        // script, the root also has a constant under "15", a path under "16" and one slot under
        // "27".
        PluginEntry entry = registry.loadPlugin("pkg",
                "{\"1\":\"root\",\"68\":3,\"2\":[{\"1\":\"c\",\"javaScript\":\"b();\"}],"
                        + "\"javaScript\":\"a()\",\"15\":1,\"16\":\"$.data.color\","
                        + "\"27\":[{\"28\":\"t\",\"31\":100,\"32\":200,\"33\":2,\"39\":20}]}");
        // 107 is the code the parser leaves after a successful parse.
        assertEquals(107, registry.loader.errorCode);
        PluginDescriptor root = entry.descriptor;
        assertEquals("root", root.packageName);
        assertEquals(1, root.children.length);
        assertEquals("c", root.children[0].packageName);
        // the child inherits the parent's mode
        assertEquals(3, root.children[0].minVersion);
        // Scripts are joined parent first, each ending in a semicolon. "a()" gets one appended,
        // while "b();" already has one, which gives "a();b();".
        assertEquals("a();b();", root.path);
        // a path becomes an expression, a plain value a constant
        assertTrue(root.pluginInfos.get("16") instanceof PathExpression);
        assertEquals(1, root.modules.get("15").getInt());
        TemplateSlot slot = root.resIds[0];
        // The slot's position is built from its "31", "32", "33" and "39" values as 100 + 200 + 2
        // * (20 + 200) = 740.
        assertEquals(100 + 200 + 2 * (20 + 200), slot.position);
        // A second lookup by name returns the very entry that loadPlugin cached.
        assertSame(entry, registry.getPlugin("pkg"));
    }

    @Test
    public void rejectsBadHeadersAndDropsFailedChildren() throws Exception {
        TemplateParser parser = new TemplateParser();
        // Each bad header gives its own code: "38":3 gives 104, an empty name 103, no name 102,
        // "43":17 gives 105, and text that is not JSON gives 100.
        assertNull(parser.parseTemplate("{\"1\":\"x\",\"38\":3}"));
        assertEquals(104, parser.errorCode);
        assertNull(parser.parseTemplate("{\"1\":\"\",\"2\":[]}"));
        assertEquals(103, parser.errorCode);
        assertNull(parser.parseTemplate("{\"2\":[1,2,3]}"));
        assertEquals(102, parser.errorCode);
        assertNull(parser.parseTemplate("{\"1\":\"x\",\"43\":17}"));
        assertEquals(105, parser.errorCode);
        assertNull(parser.parseTemplate("{not json at all"));
        assertEquals(100, parser.errorCode);

        // Of the three children only "ok" survives. The empty name is dropped, and so is "ok2"
        // with "44":3. The root still parses with code 107, and with no scripts anywhere its path
        // is "".
        PluginDescriptor d = parser.parseTemplate(
                "{\"1\":\"r\",\"2\":[{\"1\":\"ok\"},{\"1\":\"\"},{\"1\":\"ok2\",\"44\":3}]}");
        assertNotNull(d);
        assertEquals(107, parser.errorCode);
        assertEquals(1, d.children.length);
        assertEquals("", d.path);
        // A child that is not an object is dropped as well.
        assertEquals(1, parser.parseTemplate("{\"1\":\"r\",\"2\":[null,{\"1\":\"ok\"}]}").children.length);

        PluginRegistry registry = new PluginRegistry();
        // A template the parser rejects returns null, and nothing is cached under "p".
        assertNull(registry.loadPlugin("p", "{\"1\":\"x\",\"38\":3}"));
        assertNull(registry.getPlugin("p"));
        // The load is reported even when the template fails.
        JSONObject last = StatsReporter.pending.get(StatsReporter.pending.size() - 1);
        assertEquals(2230101, last.getInt("id"));
        // The load event carries id 2230101, with the plugin name as its "key".
        assertEquals("p", last.getString("key"));
    }

    @Test
    public void configAndStyleKeepUnparsedKeysAsRawJson() throws Exception {
        TemplateParser parser = new TemplateParser();
        // "22" becomes the type. Inside "25", "sag" becomes the caption, "nl" 1 becomes a true
        // newLine, and the path "$.a" becomes an expression under "k". The unknown "raw" is kept
        // as the JSON text {"raw":5}.
        TemplateConfig config = parser.parseConfig(new JSONObject(
                "{\"22\":4,\"25\":{\"sag\":\"cap\",\"nl\":1,\"k\":\"$.a\",\"raw\":5}}"));
        assertEquals(4, config.type);
        assertEquals("cap", config.caption);
        assertTrue(config.newLine);
        assertTrue(config.actions.get("k") instanceof PathExpression);
        assertEquals("{\"raw\":5}", config.rawJson);

        // "62" becomes the style id. Inside "64", "sag" becomes the checksum and the indexed path
        // "$.b[0]" an expression. With no version key the version stays null.
        PluginConfig style = parser.parseStyle(new JSONObject(
                "{\"62\":7,\"64\":{\"sag\":\"sum\",\"e\":\"$.b[0]\"}}"));
        assertEquals(7, style.id);
        assertEquals("sum", style.checksum);
        assertTrue(style.plugins.get("e") instanceof PathExpression);
        assertNull(style.version);
    }
}
