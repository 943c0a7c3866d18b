/*
 * Keeps one process-wide list of Plugin instances and initialises them in registration order, so
 * that one plugin's failure does not stop the rest.
 */
package com.vivo.unionsdk.plugin;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {

    /**
     * Insertion order is the init order, and there is no duplicate check, so a plugin registered
     * twice is initialised twice.
     */
    private List<Plugin> plugins = new ArrayList<Plugin>();

    public static PluginRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    private PluginRegistry() {
    }

    public void register(Plugin plugin) {
        plugins.add(plugin);
    }

    // A failing plugin is reported and does not stop the others from initialising.
    public void initAll(Context context) {
        for (Plugin plugin : plugins) {
            try {
                plugin.init(context);
            } catch (Throwable e) {
                LOG.e(ResourceUtils.decode(new byte[]{}, 19), ResourceStringDecoder.decode(new byte[]{}, 1), e);
                StabilityMonitor.getInstance().report(e, false);
            }
        }
    }

    public List<Plugin> getPlugins() {
        // The live list is returned, so callers that add or remove entries change what initAll
        // will visit.
        return plugins;
    }

    /**
     * The instance is created once, when the JVM first initialises this holder class on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        private static final PluginRegistry instance = new PluginRegistry();

        public static PluginRegistry getInstance() {
            return instance;
        }
    }

}
