/*
 * Holds one immutable asset entry built by TemplateParser.parseConfig, which fills the public
 * ConfigBuilder fields before build() copies them into final fields. content, label and rawJson
 * default to empty text, while caption, format, padding and both JSON objects stay null unless the
 * template supplies them.
 */
package app.plugin.config;

import java.util.Map;

import app.style.AbstractExpression;

import org.json.JSONObject;

public class TemplateConfig {
    public final int type;
    public final String content;
    public final String label;
    public final String rawJson;

    public final Map<String, AbstractExpression> actions;

    public final String caption;
    public final JSONObject borderData;
    public final JSONObject backgroundData;

    public final boolean newLine;
    public final String format;
    public final String padding;

    public TemplateConfig(ConfigBuilder builder) {
        this.type = builder.type;
        this.content = builder.content;
        this.label = builder.label;
        this.rawJson = builder.rawJson;
        // An empty map is stored as null, so actions is either null or has at least one entry, and
        // readers need a null check rather than an isEmpty check.
        this.actions = (builder.actions == null || builder.actions.size() <= 0) ? null : builder.actions;
        this.caption = builder.caption;
        this.borderData = builder.borderData;
        this.backgroundData = builder.backgroundData;
        this.newLine = builder.newLine;
        this.format = builder.format;
        this.padding = builder.padding;
    }

    public static class ConfigBuilder {
        public int type;
        public String content = "";
        public String label = "";
        public String rawJson = "";
        public String caption;
        public JSONObject borderData;
        public JSONObject backgroundData;
        public boolean newLine;
        public String format;
        public String padding;
        public Map<String, AbstractExpression> actions;

        public TemplateConfig build() {
            return new TemplateConfig(this);
        }
    }
}
