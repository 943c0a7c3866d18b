/*
 * Pairs a registry key with its parsed descriptor; both are fixed at construction.
 */
package app.plugin.config;

/**
 * 模板持有类
 */
public class PluginEntry {
    public final String key;
    public final PluginDescriptor descriptor;

    public PluginEntry(String key, PluginDescriptor descriptor) {
        this.key = key;
        this.descriptor = descriptor;
    }
}
