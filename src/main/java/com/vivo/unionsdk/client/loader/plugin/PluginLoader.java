/*
 * Verifies, installs, loads and removes a plugin archive described by a VersionInfo. install
 * checks the archive with verifyPlugin, extracts its native libraries once and records it as
 * enabled in PluginRegistry. createClassLoader then builds a DynamicClassLoader over the archive
 * and its per-plugin directories, and uninstall deletes both. Throughout, the field minVersionCode
 * is used as the archive's file path, and the per-plugin directory is keyed by name.hashCode()
 * under the app's files directory.
 */
package com.vivo.unionsdk.client.loader.plugin;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.vivo.unionsdk.client.loader.DynamicClassLoader;
import com.vivo.unionsdk.client.loader.SdkClientManager;
import com.vivo.unionsdk.plugin2.PluginRegistry;
import com.vivo.unionsdk.plugin2.VersionInfo;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;

public class PluginLoader {
    public static boolean install(Context context, VersionInfo versionInfo) {
        if (!verifyPlugin(versionInfo)) {
            return false;
        }
        try {
            // An already enabled plugin skips extraction, but the verification above still runs on
            // every call.
            if (versionInfo.enabled) {
                return true;
            }
            // String.hashCode can be negative, so the directory name may start with a minus sign.
            String pluginDir = context.getFilesDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, 9) + versionInfo.name.hashCode();
            NativeLibExtractor.extractLibs(context, versionInfo.minVersionCode, pluginDir + StringDecoder.decode(new byte[]{}, 48));
            // Set only after extraction succeeds; an exception there leaves enabled false and
            // reaches the catch, which reports it and returns false.
            versionInfo.enabled = true;
            PluginRegistry.getInstance(context).register(versionInfo);
            return true;
        } catch (Exception e) {
            StabilityMonitor.getInstance().report(e, false);
            return false;
        }
    }

    public static ClassLoader createClassLoader(Context context, VersionInfo versionInfo) {
        // 128 is PackageManager.GET_META_DATA, which is needed for applicationInfo.metaData to be
        // filled in.
        BaseBundle metaData = context.getPackageManager().getPackageArchiveInfo(versionInfo.minVersionCode, 128).applicationInfo.metaData;
        if (metaData != null) {
            for (String key : metaData.keySet()) {
                if (!TextUtils.isEmpty(key) && key.startsWith(StringDecoder.decode(new byte[]{}, 189))) {
                    // BaseBundle.getString returns null for a key whose value is not a String, so
                    // such keys are stored with a null value.
                    SdkClientManager.getInstance().putConfig(key, metaData.getString(key));
                }
            }
        }
        SdkClientManager.getInstance().putConfig(StringDecoder.decode(new byte[]{}, 184), versionInfo.minVersionCode);
        String pluginDir = context.getFilesDir().getAbsolutePath() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 86) + versionInfo.name.hashCode();
        String libDir = pluginDir + StringDecoder2.decodeAndDecrypt(new byte[]{}, 132);
        String optimizedDir = pluginDir + StringDecoder2.decodeAndDecrypt(new byte[]{}, 128);
        // Only the optimized output directory is created here; libDir is not created by this
        // method.
        new File(optimizedDir).mkdirs();
        // The parent is the loader that loaded Context, so lookups start from platform classes;
        // this SDK's own loader is attached separately as the fallback.
        DynamicClassLoader dynamicClassLoader = new DynamicClassLoader(versionInfo.minVersionCode, optimizedDir, libDir, Context.class.getClassLoader());
        dynamicClassLoader.setFallbackLoader(PluginLoader.class.getClassLoader());
        return dynamicClassLoader;
    }

    public static void uninstall(Context context, VersionInfo versionInfo) {
        FileUtils.delete(new File(context.getFilesDir().getAbsolutePath() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 143) + versionInfo.name.hashCode()));
        FileUtils.delete(new File(versionInfo.minVersionCode));
    }

    private static boolean verifyPlugin(VersionInfo versionInfo) {
        String message;
        String tag;
        if (versionInfo == null) {
            return false;
        }
        File file = new File(versionInfo.minVersionCode);
        // Both conditions must hold: priority exactly 1 and versionCode above 4771, so 4771 is
        // rejected and 4772 is accepted.
        if (1 != versionInfo.priority || 4771 >= versionInfo.versionCode) {
            LOG.e(StringDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 50));
            return false;
        }
        String digest = FileUtils.digest(file, StringDecoder.decode(new byte[]{}, 183));
        // TextUtils.equals is null-safe, so a null digest matches only a null fileName.
        if (!TextUtils.equals(digest, versionInfo.fileName)) {
            tag = StringDecoder.decode(new byte[]{}, 244);
            message = StringDecoder2.decodeAndDecrypt(new byte[]{}, 18) + versionInfo.fileName + StringDecoder2.decodeAndDecrypt(new byte[]{}, 103) + digest;
        } else {
            // The signing certificate is checked only after the file digest has matched.
            String signatureSha256 = Helpers.getSignatureSha256(versionInfo.minVersionCode);
            if (StringDecoder.decode(new byte[]{}, 204).equals(signatureSha256)) {
                return true;
            }
            tag = StringDecoder.decode(new byte[]{}, 124);
            message = StringDecoder.decode(new byte[]{}, 69) + signatureSha256;
        }
        LOG.e(tag, message);
        return false;
    }
}
