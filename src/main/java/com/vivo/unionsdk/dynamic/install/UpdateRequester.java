/*
 * Asks a remote endpoint whether a newer plugin package exists and passes back only an answer the
 * device can use. requestUpdate gathers device, OS, network and installed-version fields into a
 * string map. It then hands that map to DataLoader.load, together with a parser that turns the
 * JSON reply into an ApkInfo and a callback that filters the result. The caller's ResultCallback
 * fires only when the reply offers an update that the local version needs and whose file is not
 * marked skipped; every other outcome, failures included, is just logged.
 */
package com.vivo.unionsdk.dynamic.install;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.plugin2.PluginRegistry;
import com.vivo.unionsdk.plugin2.VersionInfo;
import com.vivo.unionsdk.module.dynamic.update.model.ApkInfo;
import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.report.StatsReporter;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONObject;

public class UpdateRequester {

    public static void requestUpdate(final Context context, final ResultCallback callback) {
        // Every value in this map is a string, so the numeric fields below are converted with
        // String.valueOf before they are added.
        final HashMap<String, String> requestFields = new HashMap<String, String>();
        String uuid = StatsReporter.getInstance(context).getUuid();
        requestFields.put(ResourceUtils.decode(new byte[]{}, 234), uuid);

        String product = Device.getProductName();
        requestFields.put(ResourceStringDecoder.decode(new byte[]{}, 9), product);

        String osName = ResourceStringDecoder.decode(new byte[]{}, 87);
        requestFields.put(ResourceUtils.decode(new byte[]{}, 193), osName);

        String osVersionName = Build.VERSION.RELEASE;
        requestFields.put(ResourceUtils.decode(new byte[]{}, 74), osVersionName);

        String osApiLevel = String.valueOf(Build.VERSION.SDK_INT);
        requestFields.put(ResourceUtils.decode(new byte[]{}, 75), osApiLevel);

        String connectionType = NetworkUnit.getConnectionType(context);
        requestFields.put(ResourceUtils.decode(new byte[]{}, 249), connectionType);

        // The client code is a fixed constant sent with every request and is not read from the
        // device.
        String productClientCode = String.valueOf(4771);
        requestFields.put(ResourceStringDecoder.decode(new byte[]{}, 65), productClientCode);

        // versionInfo is final because the callback reads it again when the reply arrives, so the
        // comparison uses the version captured at request time rather than a fresh registry read.
        final VersionInfo versionInfo = PluginRegistry.getInstance(context).getVersionInfo();
        // With no registered version info the request reports "0", and the version check in the
        // callback is then skipped entirely instead of comparing against 0.
        String localVersionCode = String.valueOf(null == versionInfo ? 0 : versionInfo.versionCode);
        requestFields.put(ResourceUtils.decode(new byte[]{}, 199), localVersionCode);

        DataLoadCallback loadCallback = new DataLoadCallback() {

            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.e(ResourceStringDecoder.decode(new byte[]{}, 154), ResourceStringDecoder.decode(new byte[]{}, 66));
            }

            @Override
            public void onDataLoadSucceeded(LoadedData data) {
                // The cast relies on the loaded data being the ApkInfo built by the parser passed
                // to DataLoader.load below.
                final ApkInfo data2 = (ApkInfo) data;

                // The installed version is already recent enough.
                if (null != versionInfo && versionInfo.versionCode >= data2.minVersionCode) {
                    LOG.d(ResourceStringDecoder.decode(new byte[]{}, 202), ResourceUtils.decode(new byte[]{}, 112));
                    return;
                }

                // Reaching this line means either that no local version is known or that the local
                // version is below the server minimum. For example, local 12 against a minimum of
                // 15 continues here, while 15 or more has already returned. A file name that the
                // registry marks as skipped suppresses the result even when an update exists.
                if (!PluginRegistry.getInstance(context).isSkipped(data2.fileName)) {
                    // A reply with hasUpdate false stops here with only a log.
                    if (data2.hasUpdate) {
                        callback.onResult(data2);
                        return;
                    }
                    LOG.d(ResourceUtils.decode(new byte[]{}, 64), ResourceStringDecoder.decode(new byte[]{}, 166));
                    return;
                }

                LOG.d(ResourceUtils.decode(new byte[]{}, 141), ResourceUtils.decode(new byte[]{}, 130) + data2.fileName);
            }
        };

        DataParser parser = new DataParser() {

            @Override
            public LoadedData parseData(JSONObject jo) {
                ApkInfo apk = new ApkInfo();
                // A null JSON object yields an ApkInfo with only hasUpdate set to false, so the
                // callback never forwards it.
                if (null == jo) {
                    apk.hasUpdate = false;
                } else {
                    apk.hasUpdate = JsonParser.getBoolean(jo, ResourceStringDecoder.decode(new byte[]{}, 202));
                    apk.fileName = JsonParser.getString(jo, ResourceUtils.decode(new byte[]{}, 180));
                    apk.minVersionCode = JsonParser.getInt(jo, ResourceUtils.decode(new byte[]{}, 42));
                    apk.downloadUrl = JsonParser.getString(jo, ResourceUtils.decode(new byte[]{}, 189));
                    JsonParser.getLong(jo, ResourceUtils.decode(new byte[]{}, 12));
                    apk.checksum = JsonParser.getString(jo, ResourceStringDecoder.decode(new byte[]{}, 209));
                }

                return apk;
            }
        };

        DataLoader.load(ResourceStringDecoder.decode(new byte[]{}, 82), requestFields, loadCallback, parser);
    }

    /**
     * In this class onResult is only called with an ApkInfo that passed the version, skip and
     * hasUpdate checks, and never to report a failure.
     */
    public interface ResultCallback {
        public void onResult(ApkInfo apk);
    }

}
