/*
 * Converts template JSON text into a tree of PluginDescriptor objects. parseTemplate parses the
 * text and hands the root to parseObject. parseObject checks a few header keys, recurses into
 * nested children, and sends asset, slot and style arrays to parseConfig, parseSlot and
 * parseStyle. Those pass their nested style objects to readConfig or readStyle. One StringBuilder
 * is threaded through the whole recursion to gather scripts, which end up in the root's path.
 * errorCode is shared instance state that each parseObject call overwrites, so after a full parse
 * it reflects the outermost call.
 */
package app.plugin.config;

import app.util.JsonConverter;
import app.util.LogUtil;

import app.style.AbstractExpression;
import app.style.BaseExpression;
import app.style.ConstantExpression;
import app.style.Expression;
import app.style.ValueParser;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns template JSON into PluginDescriptor trees. The parse methods remove the keys they
 * consume from the JSONObjects they receive, so callers must not reuse those objects afterwards.
 */
public class TemplateParser {
    // Result code of the last parse; 107 means success.
    public int errorCode;

    /**
     * Returns a unless it is zero, so a child inherits the parent's priority when that is set and
     * the parent's own fallback otherwise.
     */
    public final int firstNonZero(int a, int b) {
        return (a != 0) ? a : b;
    }

    /**
     * Builds one descriptor from data and, through key "2", all its descendants. fallback becomes
     * minVersion, and builder gathers scripts across the tree. Every return path sets errorCode,
     * so a nested call's failure code is replaced by 107 once its parent finishes.
     */
    public final PluginDescriptor parseObject(JSONObject data, int fallback, StringBuilder builder) {
        Object val = data.remove("1");
        String id = val != null ? val.toString() : null;
        if (TextUtils.isEmpty(id)) {
            // 102: id missing, 103: id empty
            errorCode = (val == null) ? 102 : 103;
            return null;
        }
        // Header keys are removed before the loop below so they never reach the default branch.
        // "38" must be a number whose int value is 2, and intValue truncates, so 2.9 also passes.
        val = data.remove("38");
        if (val != null && (!(val instanceof Number) || ((Number) val).intValue() != 2)) {
            errorCode = 104;
            return null;
        }
        val = data.remove("43");
        // "43" has an upper bound of 16 and "44" below has a lower bound of 16, so "43": 17 yields
        // 105 and "44": 15 yields 106.
        if (val != null && (!(val instanceof Number) || ((Number) val).intValue() > 16)) {
            errorCode = 105;
            return null;
        }
        val = data.remove("44");
        if (val != null && (!(val instanceof Number) || ((Number) val).intValue() < 16)) {
            errorCode = 106;
            return null;
        }

        PluginDescriptor.PluginDescriptorBuilder config = new PluginDescriptor.PluginDescriptorBuilder();
        config.packageName = id;

        // Scripts of all nested templates are collected into one string
        val = data.remove("javaScript");
        if (val instanceof String) {
            String script = (String) val;
            builder.append(script);
            // The separator keeps scripts from running together: "a()" followed by a child's
            // "b();" becomes "a();b();". The parent's script is taken before the child loop, so
            // scripts are gathered depth-first, parent before children.
            if (!script.endsWith(";")) {
                builder.append(";");
            }
        }

        config.minVersion = fallback;
        // Reading "68" before the loop means priority is already known when the "2" children are
        // parsed, whatever order the keys come in.
        val = data.remove("68");
        if (val instanceof Number) {
            config.priority = ((Number) val).intValue();
        }

        String key;
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            key = keys.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            val = data.opt(key);
            if (val == null) {
                continue;
            }
            switch (key) {
                case "2":
                    JSONArray items = (JSONArray) val;
                    int size = items.length();
                    if (size > 0) {
                        PluginDescriptor[] notificationConfigs = new PluginDescriptor[size];
                        PluginDescriptor notificationConfig;
                        int count = 0;
                        // Example: a root with fallback 0 and "68": 5 gives each child minVersion
                        // 5, and a child with "68": 0 passes that 5 on to its own children.
                        fallback = firstNonZero(config.priority, fallback);
                        for (int i = 0; i < size; i++) {
                            // Entries that are not objects, and children that fail validation,
                            // become null and are skipped instead of failing the parent.
                            notificationConfig = items.optJSONObject(i) == null ? null : parseObject(items.optJSONObject(i), fallback, builder);
                            if (notificationConfig != null) {
                                notificationConfigs[count] = notificationConfig;
                                count += 1;
                            }
                        }
                        // Compacts the array when children were dropped: 3 entries with one
                        // rejected give a 2-element array in the original order. When none were
                        // dropped, the filled array is reused as it is.
                        if (count == size) {
                            config.children = notificationConfigs;
                        } else {
                            PluginDescriptor[] items2 = new PluginDescriptor[count];
                            System.arraycopy(notificationConfigs, 0, items2, 0, count);
                            config.children = items2;
                        }
                    }
                    break;
                case "21":
                    items = (JSONArray) val;
                    int size2 = items.length();
                    if (size2 > 0) {
                        TemplateConfig[] configs = new TemplateConfig[size2];
                        for (int i = 0; i < size2; i++) {
                            configs[i] = parseConfig(items.optJSONObject(i));
                        }
                        config.assets = configs;
                    }
                    break;
                case "27":
                    items = (JSONArray) val;
                    int size3 = items.length();
                    if (size3 > 0) {
                        TemplateSlot[] slots = new TemplateSlot[size3];
                        for (int i = 0; i < size3; i++) {
                            slots[i] = parseSlot(items.optJSONObject(i));
                        }
                        config.resIds = slots;
                    }
                    break;
                case "61":
                    items = (JSONArray) val;
                    int size4 = items.length();
                    if (size4 > 0) {
                        PluginConfig[] plugins = new PluginConfig[size4];
                        for (int i = 0; i < size4; i++) {
                            plugins[i] = parseStyle(items.optJSONObject(i));
                        }
                        config.configs = plugins;
                    }
                    break;
                case "debugInfo":
                    // ignored
                    break;
                default:
                    // Each remaining key goes to ValueParser. An AbstractExpression goes into
                    // pluginInfos and a ConstantExpression into modules, while any other result,
                    // null included, drops the key.
                    Expression expression = ValueParser.parseValue(val);
                    Map map;
                    BaseExpression value;
                    if (expression instanceof AbstractExpression) {
                        map = config.pluginInfos;
                        value = (AbstractExpression) expression;
                    } else if (expression instanceof ConstantExpression) {
                        map = config.modules;
                        value = (ConstantExpression) expression;
                    } else {
                        break;
                    }
                    map.put(key, value);
                    break;
            }
        }

        errorCode = 107;
        return config.build();
    }

    /**
     * Copies the known style keys into config, then splits what is left into expressions and raw
     * JSON. It returns early when the object is empty before or after the fixed keys are taken,
     * which leaves actions null and rawJson empty.
     */
    public final void readConfig(JSONObject json, TemplateConfig.ConfigBuilder config) {
        if (JsonConverter.isEmpty(json)) {
            return;
        }
        Object val = json.remove("sag");
        if (val instanceof String) {
            config.caption = (String) val;
        }
        val = json.remove("brd");
        if (val instanceof JSONObject) {
            config.borderData = (JSONObject) val;
        }
        val = json.remove("bsd");
        if (val instanceof JSONObject) {
            config.backgroundData = (JSONObject) val;
        }
        val = json.remove("nl");
        // Only an Integer is read: 1 gives true, any other integer gives false, and a string such
        // as "1" is ignored.
        if (val instanceof Integer) {
            config.newLine = ((Integer) val) == 1;
        }
        val = json.remove("saf");
        if (val instanceof String) {
            config.format = (String) val;
        }
        val = json.remove("bpd");
        if (val instanceof String) {
            config.padding = (String) val;
        }
        if (JsonConverter.isEmpty(json)) {
            return;
        }

        // Keys that parse as expressions are moved out; the rest is kept as raw JSON
        config.actions = new HashMap<>();
        // Removing through the key iterator deletes the entry from json itself, so the later
        // length check counts only leftovers. Example: an expression under "onTap" plus "w": 5
        // leaves rawJson {"w":5}, provided 5 does not parse as an expression.
        for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            AbstractExpression expression = ValueParser.parseExpression(json.opt(key));
            if (expression != null) {
                config.actions.put(key, expression);
                iterator.remove();
            }
        }
        // If every key became an expression, rawJson keeps the builder's empty-string default.
        if (json.length() > 0) {
            config.rawJson = json.toString();
        }
    }

    /**
     * Only keys "22" to "25" are read; others are ignored and left in data. optInt and optString
     * coerce values, so "22": "3" gives type 3 and a non-numeric type gives 0.
     */
    public final TemplateConfig parseConfig(JSONObject data) {
        TemplateConfig.ConfigBuilder config = new TemplateConfig.ConfigBuilder();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            switch (key) {
                case "22":
                    config.type = data.optInt(key);
                    break;
                case "23":
                    config.label = data.optString(key);
                    break;
                case "24":
                    config.content = data.optString(key);
                    break;
                case "25":
                    readConfig(data.optJSONObject(key), config);
                    break;
            }
        }
        return config.build();
    }

    public final PluginConfig parseStyle(JSONObject data) {
        PluginConfig.PluginConfigBuilder style = new PluginConfig.PluginConfigBuilder();
        Iterator<String> it = data.keys();
        while (it.hasNext()) {
            String name = it.next();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            switch (name) {
                case "62":
                    style.id = data.optInt(name);
                    break;
                case "63":
                    style.name = data.optString(name);
                    break;
                case "64":
                    readStyle(data.optJSONObject(name), style);
                    break;
            }
        }
        return style.build();
    }

    /**
     * Works like readConfig but takes only three fixed keys. "nl", "saf" or "bpd" get no special
     * handling here and end up in plugins or in the raw version text.
     */
    public final void readStyle(JSONObject json, PluginConfig.PluginConfigBuilder config) {
        if (JsonConverter.isEmpty(json)) {
            return;
        }
        Object val = json.remove("sag");
        if (val instanceof String) {
            config.checksum = (String) val;
        }
        val = json.remove("brd");
        if (val instanceof JSONObject) {
            config.extraJson = (JSONObject) val;
        }
        val = json.remove("bsd");
        if (val instanceof JSONObject) {
            config.configJson = (JSONObject) val;
        }
        if (JsonConverter.isEmpty(json)) {
            return;
        }

        // Keys that parse as expressions are moved out; the rest is kept as raw JSON
        config.plugins = new HashMap<>();
        for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            AbstractExpression expression = ValueParser.parseExpression(json.opt(key));
            if (expression != null) {
                config.plugins.put(key, expression);
                iterator.remove();
            }
        }
        // version holds the leftover JSON text, not a number, and is not assigned when every key
        // became an expression.
        if (json.length() > 0) {
            config.version = json.toString();
        }
    }

    /**
     * Reads the raw slot geometry; the TemplateSlot constructor computes the derived values such
     * as position from these fields.
     */
    public final TemplateSlot parseSlot(JSONObject data) {
        TemplateSlot.SlotBuilder slot = new TemplateSlot.SlotBuilder();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            switch (key) {
                case "29":
                    slot.rowIndex = data.optInt(key);
                    break;
                case "28":
                    slot.title = data.optString(key, TemplateSlot.EMPTY_TEXT);
                    break;
                case "30":
                    slot.itemIds = data.optJSONArray(key);
                    break;
                case "31":
                    slot.columnSpan = data.optInt(key);
                    break;
                case "32":
                    slot.rowSpan = data.optInt(key);
                    break;
                case "33":
                    slot.columnCount = data.optInt(key);
                    break;
                case "39":
                    slot.marginLeft = data.optInt(key);
                    break;
                case "34":
                    // The default 1 matches SlotBuilder's own default, so a missing or non-numeric
                    // "34" leaves the slot visible.
                    slot.visibility = data.optInt(key, 1);
                    break;
                case "35":
                    slot.order = data.optInt(key);
                    break;
                case "36":
                    slot.extras = data.optJSONArray(key);
                    break;
            }
        }
        return slot.build();
    }

    /**
     * Text shorter than 9 characters returns null without setting errorCode, so errorCode keeps
     * the value from the previous parse. Unparseable JSON sets 100.
     */
    public PluginDescriptor parseTemplate(String json) {
        if (json == null || json.length() < 9) {
            return null;
        }
        JSONObject data;
        StringBuilder builder;
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            errorCode = 100;
            LogUtil.logThrowable("parse template error", e);
            return null;
        }
        // 101 is kept only when the object has no keys; a non-empty object always reaches
        // parseObject, which replaces it.
        errorCode = 101;
        if (data.length() == 0) {
            return null;
        }
        builder = new StringBuilder();
        // The root starts with fallback 0, so minVersion is 0 unless an ancestor set a nonzero
        // mode.
        PluginDescriptor config = parseObject(data, 0, builder);
        if (config != null) {
            // path gets the joined scripts of the whole tree, or an empty string when there were
            // none. It is not set when the root fails validation.
            config.path = builder.toString();
        }
        return config;
    }
}
