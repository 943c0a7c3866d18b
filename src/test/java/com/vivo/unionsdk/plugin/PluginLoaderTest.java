/*
 * Checks that PluginLoader.loadPlugins creates the class named in a config map value and calls its
 * init with the given context. TestPlugin stores that context in a static field, which the test
 * compares by identity.
 */
package com.vivo.unionsdk.plugin;

import static org.junit.Assert.assertSame;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** In-process plug-ins named in the config map are created and started. */
@RunWith(RobolectricTestRunner.class)
public class PluginLoaderTest {
    /**
     * Static, because the loader creates its own TestPlugin instance, which the test never holds.
     */
    static Context started;

    /**
     * Public, static and with an implicit no-argument constructor, since the loader builds it from
     * its class name alone.
     */
    public static class TestPlugin implements Plugin {
        @Override
        public void init(Context context) {
            started = context;
        }
    }

    @Test
    public void loadPluginsStartsTheNamedPlugin() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> config = new HashMap<String, String>();
        config.put("p", TestPlugin.class.getName());
        PluginLoader.loadPlugins(context, config);
        assertSame(context, started);
    }
}
