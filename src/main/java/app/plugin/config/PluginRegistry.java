/*
 * Keeps parsed plugin descriptors in a concurrent map keyed by package string. getPlugin only
 * looks up, while loadPlugin parses ver through TemplateParser, reports the attempt and caches a
 * successful result.
 */
package app.plugin.config;

import android.text.TextUtils;

import com.qq.e.comm.plugin.download.OooO0o_2;

import app.stats.AdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginRegistry {

    public final Map<String, PluginEntry> entries = new ConcurrentHashMap<>();

    public final TemplateParser loader = new TemplateParser();

    public PluginEntry getPlugin(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        return entries.get(pkg);
    }

    public PluginEntry loadPlugin(String pkg, String ver) {
        if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(ver)) {
            return null;
        }
        OooO0o_2.O0O0Ooo_2 report =
                OooO0o_2.OOO0();
        PluginDescriptor descriptor = loader.parseTemplate(ver);
        AdInfo adInfo = new AdInfo();
        adInfo.setKey(pkg);
        // The report call runs whether or not parsing succeeded; only a non-null descriptor is
        // cached, replacing any earlier entry for the same key.
        OooO0o_2.OOOOooO(2230101, report, adInfo);
        if (descriptor == null) {
            return null;
        }
        PluginEntry entry = new PluginEntry(pkg, descriptor);
        entries.put(entry.key, entry);
        return entry;
    }
}
