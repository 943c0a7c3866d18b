package com.vivo.unionsdk.plugin;

import android.content.Context;

/**
 * An in-process plug-in named in the SDK's config map; {@link PluginLoader} creates and starts it.
 */
public interface Plugin {
    void init(Context context);
}
