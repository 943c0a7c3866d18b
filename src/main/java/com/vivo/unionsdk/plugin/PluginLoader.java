/*
 * Turns configuration entries into plugin instances by reflection and adds them to the
 * PluginRegistry singleton, then initialises everything registered there.
 */
package com.vivo.unionsdk.plugin;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class PluginLoader {

    // Instantiates the plugin classes named by matching entries, registers them and then initialises all plugins.
    public static void loadPlugins(Context context, Map<String, String> plugins) {
        for (String key : plugins.keySet()) {
            // Only non-empty keys that begin with the decoded prefix count as plugin entries, and
            // their values must be fully qualified class names.
            if (!TextUtils.isEmpty(key) && key.startsWith(ResourceStringDecoder.decode(new byte[]{}, 215))) {
                String pluginClassName = plugins.get(key);
                if (TextUtils.isEmpty(pluginClassName)) {
                    continue;
                }

                try {
                    // Reflection needs an accessible no-argument constructor. A class that is
                    // missing, cannot be instantiated or does not implement Plugin throws, and the
                    // exception is caught below.
                    Class<?> pluginClass = Class.forName(pluginClassName);
                    Plugin plugin = (Plugin)pluginClass.newInstance();
                    PluginRegistry.getInstance().register(plugin);

                } catch (Exception e) {
                    LOG.e(ResourceStringDecoder.decode(new byte[]{}, 66), ResourceUtils.decode(new byte[]{}, 165) + pluginClassName + ResourceStringDecoder.decode(new byte[]{}, 134), e);
                    // Each failure is logged and reported, and the loop goes on to the next entry.
                    StabilityMonitor.getInstance().report(e, false);
                }
            }
        }

        // initAll walks the whole registry, so plugins registered by earlier calls are initialised
        // again.
        PluginRegistry.getInstance().initAll(context);
    }

}
