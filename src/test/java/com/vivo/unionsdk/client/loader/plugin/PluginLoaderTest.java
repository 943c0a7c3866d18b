/*
 * Checks that PluginLoader.install returns false and leaves the registry alone for plug-ins that
 * fail its checks. The plugin helper builds VersionInfo objects that differ only in priority and
 * versionCode, so each assertion isolates one condition.
 */
package com.vivo.unionsdk.client.loader.plugin;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.vivo.unionsdk.plugin2.PluginRegistry;
import com.vivo.unionsdk.plugin2.VersionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plug-in integrity gate: a plug-in that fails its checks is not installed. */
@RunWith(RobolectricTestRunner.class)
public class PluginLoaderTest {

    /**
     * All cases share the name and the minVersionCode value, so only priority and versionCode set
     * them apart.
     */
    private static VersionInfo plugin(int priority, int versionCode) {
        VersionInfo info = new VersionInfo();
        info.name = "plugin";
        info.priority = priority;
        info.versionCode = versionCode;
        info.minVersionCode = "/nowhere.apk";
        return info;
    }

    @Test
    public void refusesAPluginWithoutPriorityOrNotNewerThanTheSdk() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(PluginLoader.install(context, plugin(0, 5000)));
        // Keeps priority 1 and lowers versionCode from 5000 to 4771, so only the version sets this
        // plug-in apart from the one used in the digest test.
        assertFalse(PluginLoader.install(context, plugin(1, 4771)));
    }

    @Test
    public void refusesAPluginWhoseDigestDoesNotMatch() {
        Context context = RuntimeEnvironment.getApplication();
        VersionInfo info = plugin(1, 5000);
        info.fileName = "0123";
        assertFalse(PluginLoader.install(context, info));
        // A refused plug-in must stay disabled, and it must not become the registry's latest
        // version.
        assertFalse(info.enabled);
        assertFalse(PluginRegistry.getInstance(context).getLatestVersion() == info);
    }
}
