/*
 * Holds one plugin configuration as read-only fields copied from a PluginConfigBuilder, whose
 * public fields are filled in directly before build() is called.
 */
package app.plugin.config;

import java.util.Map;

import app.style.AbstractExpression;

import org.json.JSONObject;

public class PluginConfig {
    public final int id;

    public final String name;

    public final String version;

    public final Map<String, AbstractExpression> plugins;

    public final JSONObject configJson;

    public final JSONObject extraJson;

    public final String checksum;

    public static class PluginConfigBuilder {

        public int id;

        public String name = "";

        public String version = null;

        public Map<String, AbstractExpression> plugins;

        public JSONObject configJson;

        public JSONObject extraJson;

        public String checksum;

        public PluginConfig build() {
            return new PluginConfig(this);
        }
    }

    public PluginConfig(PluginConfigBuilder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.version = builder.version;
        // An empty or missing plugins map is stored as null, so readers need only a null check; a
        // non-empty map is kept by reference, so later changes to the builder's map show here too.
        this.plugins = builder.plugins != null && builder.plugins.size() > 0
                ? builder.plugins : null;
        this.checksum = builder.checksum;
        this.extraJson = builder.extraJson;
        this.configJson = builder.configJson;
    }
}
