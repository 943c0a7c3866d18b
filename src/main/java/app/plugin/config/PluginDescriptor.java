/*
 * Describes a parsed plugin template and works out from its modules whether it needs loading. The
 * constructor copies builder fields, then scans modules and pluginInfos against the single and
 * multi type names in PluginNameLists; multi-type entries found to hold a plugin are moved out of
 * modules into extraModules. Children are built first, so their needsLoad is already fixed when
 * the parent checks them.
 */
package app.plugin.config;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

import app.plugin.types.PluginNameLists;
import app.style.AbstractExpression;
import app.style.ConstantExpression;
import app.style.ValueParser;

import org.json.JSONArray;

public class PluginDescriptor {

    public final Map<String, ConstantExpression> modules;

    public final boolean needsLoad;

    public final Map<String, ConstantExpression> extraModules;

    public final Map<String, AbstractExpression> pluginInfos;

    public final TemplateSlot[] resIds;

    public final TemplateConfig[] assets;

    public final PluginConfig[] configs;

    public final String packageName;

    public final PluginDescriptor[] children;

    public final boolean hasNestedPlugin;

    public final int priority;

    public final int minVersion;

    public String path;

    public String md5;

    public PluginDescriptor(PluginDescriptorBuilder builder) {
        this.packageName = builder.packageName;

        this.children = builder.children;

        // builder.modules and builder.pluginInfos must be non-null (the builder starts them
        // empty), and an empty map becomes null; modules keeps the builder's map object, so the
        // moves below also remove keys from it.
        this.modules = builder.modules.size() > 0 ? builder.modules : null;

        this.pluginInfos = builder.pluginInfos.size() > 0 ? builder.pluginInfos : null;

        this.assets = builder.assets;

        this.configs = builder.configs;

        this.resIds = builder.resIds;

        // Must run after modules is assigned, since collectPlugins reads and edits it.
        Pair<Boolean, Map<String, ConstantExpression>> pair = collectPlugins();

        this.needsLoad = pair.first || hasPluginInfo();

        this.extraModules = pair.second;

        this.hasNestedPlugin = hasChildPlugin();

        this.priority = builder.priority;

        this.minVersion = builder.minVersion;

        this.md5 = builder.md5;
    }

    /**
     * Creates the result map lazily, so it stays null when nothing is moved, and drops the key
     * from modules so each entry ends up in only one of the two maps.
     */
    public final Map<String, ConstantExpression> putAndRemove(
            Map<String, ConstantExpression> map, String key, ConstantExpression value) {
        if (null == map) {
            map = new HashMap<>();
        }
        map.put(key, value);
        // 简单去重
        this.modules.remove(key);
        return map;
    }

    public final Pair<Boolean, Map<String, ConstantExpression>> collectPlugins() {
        if (null == this.modules) {
            return new Pair<>(false, null);
        }
        boolean needsLoad = false;
        Map<String, ConstantExpression> map = null;
        // Single types only set the flag and stay in modules; the first plugin-typed one is
        // enough, hence the break.
        for (String singleType : PluginNameLists.singleTypes) {
            ConstantExpression value = this.modules.get(singleType);
            if (value != null && value.getType().isPlugin()) {
                needsLoad = true;
                break;
            }
        }
        for (String multType : PluginNameLists.multiTypes) {
            ConstantExpression value = this.modules.get(multType);
            if (value != null) {
                Object config = value.getRaw();
                // A JSON array lists type names; each is parsed, and the first plugin-typed name
                // moves the whole entry. Example: an array whose second name parses as a plugin
                // sets needsLoad and moves that multi-type key to extraModules.
                if (config instanceof JSONArray) {
                    JSONArray array = (JSONArray) config;
                    for (int index = 0; index < array.length(); index++) {
                        String singleTypeName = array.optString(index);
                        if (singleTypeName != null && ValueParser.parse(singleTypeName).getType().isPlugin()) {
                            needsLoad = true;
                            map = putAndRemove(map, multType, value);
                            break;
                        }
                    }
                } else {
                    // A non-array value is judged by its own type.
                    if (value.getType().isPlugin()) {
                        needsLoad = true;
                        map = putAndRemove(map, multType, value);
                    }
                }
            }
        }
        return new Pair<>(needsLoad, map);
    }

    public final boolean hasPluginInfo() {
        if (null == this.pluginInfos) {
            return false;
        }
        // 简单处理, 只判断是否存在对应的 pluginInfo
        for (String singleType : PluginNameLists.singleTypes) {
            if (this.pluginInfos.get(singleType) != null) {
                return true;
            }
        }
        for (String multType : PluginNameLists.multiTypes) {
            if (this.pluginInfos.get(multType) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses only the direct children's needsLoad, which does not include their own hasNestedPlugin,
     * so just one level is examined; null entries are skipped.
     */
    public final boolean hasChildPlugin() {
        if (null == this.children) {
            return false;
        }
        // 简单处理, 只需要判断子节点是否需要插件化
        for (PluginDescriptor desc : this.children) {
            if (null != desc && desc.needsLoad) {
                return true;
            }
        }
        return false;
    }

    public static class PluginDescriptorBuilder {

        public Map<String, ConstantExpression> modules = new HashMap<>(10);

        public Map<String, AbstractExpression> pluginInfos = new HashMap<>();

        public TemplateSlot[] resIds;

        public TemplateConfig[] assets;

        public PluginConfig[] configs;

        public String packageName;

        public PluginDescriptor[] children;

        public int priority = 0;

        public int minVersion;

        public String md5;

        public PluginDescriptor build() {
            return new PluginDescriptor(this);
        }
    }
}
