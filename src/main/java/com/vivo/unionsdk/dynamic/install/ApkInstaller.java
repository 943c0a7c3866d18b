/*
 * Downloads a plugin APK described by an ApkInfo, writes it under the app's files directory,
 * checks it and installs it through PluginLoader, then reports the outcome to StabilityReporter.
 * downloadAndInstall starts the load. Its callback copies the stream to a file and calls
 * verifyApk, which hands off to checkApkFile. That method reads a priority from the archive's
 * meta-data and compares the file's digest with apkInfo.checksum. Only when both checks pass does
 * it build a VersionInfo and install it. A nonzero result leads to an uninstall attempt and a
 * failure report.
 */
package com.vivo.unionsdk.dynamic.install;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.unionsdk.client.loader.plugin.PluginLoader;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.plugin2.VersionInfo;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.LoadCallback;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.module.dynamic.update.model.ApkInfo;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

public class ApkInstaller {
    /**
     * Public entry point that returns checkApkFile's result code unchanged.
     */
    public static int verifyApk(Context context, String path, ApkInfo apkInfo) {
        int resVal;
        resVal = checkApkFile(context, path, apkInfo);
        return resVal;
    }

    // Result codes: 0 installed, -1 bad arguments, 2 no priority in meta-data,
    // 3 unreadable archive, 4 digest mismatch, 5 install failed.
    private static int checkApkFile(Context context, String path, ApkInfo apkInfo) {
        int priority;
        String md5, orgMd5, retLog;
        PackageInfo packageInfo;
        File file;
        VersionInfo verInfo;
        boolean success;

        if (context == null || apkInfo == null) {
            LOG.d(StringDecoder.decode(new byte[]{}, 189), StringDecoder2.decodeAndDecrypt(new byte[]{}, 68));
            return -1;
        }

        try {
            // Parses the archive file without installing it. A null result means the file could
            // not be read as a package, which gives code 3.
            packageInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                Object val = packageInfo.applicationInfo.metaData.get(StringDecoder.decode(new byte[]{}, 55));
                // A missing key yields 0, and 0 is also passed to Helpers.stringToInt as the
                // fallback.
                priority = val != null ? Helpers.stringToInt(val.toString(), 0) : 0;
            } else {
                LOG.d(StringDecoder.decode(new byte[]{}, 132), StringDecoder2.decodeAndDecrypt(new byte[]{}, 196));
                return 3;
            }
        } catch (Exception e) {
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 195), e);
            // Any exception while reading the meta-data, such as an archive with no meta-data
            // bundle, counts as no priority. The method then returns 2, not 3.
            priority = 0;
        }

        // Zero stands for an absent priority, so an archive that declares priority 0 is rejected
        // the same way.
        if (priority == 0) {
            LOG.e(StringDecoder.decode(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 7));
            return 2;
        }

        file = new File(path);
        md5 = FileUtils.digest(file, StringDecoder2.decodeAndDecrypt(new byte[]{}, 249));
        orgMd5 = apkInfo.checksum;

        // Both digests must be non-empty and equal ignoring case, so "AB12" matches "ab12". An
        // empty expected checksum always gives code 4.
        if (!TextUtils.isEmpty(orgMd5) && !TextUtils.isEmpty(md5) && orgMd5.equalsIgnoreCase(md5)) {
            String name = apkInfo.fileName;
            int versionCode = apkInfo.minVersionCode;
            verInfo = new VersionInfo();
            verInfo.sizeBytes = -1L;
            // A second digest of the same file, computed with a different algorithm string,
            // becomes the VersionInfo's fileName.
            verInfo.fileName = FileUtils.digest(file, StringDecoder.decode(new byte[]{}, 19));
            verInfo.name = name;
            verInfo.versionCode = versionCode;
            verInfo.priority = priority;
            verInfo.minVersionCode = path;
            success = PluginLoader.install(context, verInfo);
            retLog = StringDecoder2.decodeAndDecrypt(new byte[]{}, 148) + success;
            LOG.d(StringDecoder.decode(new byte[]{}, 168), retLog);
            // Install success maps to 0 and failure to 5.
            return success ? 0 : 5;
        }

        LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 9), StringDecoder2.decodeAndDecrypt(new byte[]{}, 97));
        return 4;
    }

    public static void downloadAndInstall(final Context context, final ApkInfo apkInfo) {
        String markLog;
        if (apkInfo == null) {
            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 119));
            return;
        }

        markLog = StringDecoder.decode(new byte[]{}, 191) + apkInfo.fileName;
        LOG.d(StringDecoder.decode(new byte[]{}, 202), markLog);
        // The result is handled in the callback below, so this method returns before the download
        // finishes.
        DataLoader.load(apkInfo.downloadUrl, 1, null, new LoadCallback() {

            @Override
            public void onDataLoaded(InputStream is) {
                // Describes the plugin by name and version so it can be uninstalled and reported
                // if verification fails.
                VersionInfo remote = new VersionInfo();
                remote.versionCode = apkInfo.minVersionCode;
                remote.name = apkInfo.fileName;
                remote.sizeBytes = -1L;
                String version = String.valueOf(remote.versionCode);
                StabilityReporter.reportVersion(context, String.valueOf(remote.versionCode));
                // The destination is built from the files directory and apkInfo.fileName, so
                // downloads with the same fileName use the same path.
                String path = context.getFilesDir().getAbsolutePath() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 67) + apkInfo.fileName;
                File file = new File(path);
                boolean success = FileUtils.copyToFile(is, file, false);

                if (success) {
                    int verErrorCode = verifyApk(context, path, apkInfo);
                    // Any nonzero code from verifyApk counts as a failure.
                    if (verErrorCode != 0) {
                        LOG.e(StringDecoder.decode(new byte[]{}, 230), StringDecoder2.decodeAndDecrypt(new byte[]{}, 167));
                        // Wrapping the uninstall means an exception from it is only logged and the
                        // failure report below still goes out.
                        try {
                            PluginLoader.uninstall(context, remote);
                        } catch (Exception e) {
                            LOG.e(StringDecoder.decode(new byte[]{}, 183), StringDecoder2.decodeAndDecrypt(new byte[]{}, 192));
                        }
                        // The second argument is 1 for failure and 0 for success, and the verify
                        // code and version go along with it.
                        StabilityReporter.reportResult(context, 1, verErrorCode, version);
                        return;
                    } else {
                        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 133), StringDecoder2.decodeAndDecrypt(new byte[]{}, 7));
                        StabilityReporter.reportResult(context, 0, verErrorCode, version);
                        return;
                    }
                } else {
                    // Reports a failed copy with code 1, which checkApkFile never returns, so it
                    // stays distinct from verification failures.
                    StabilityReporter.reportResult(context, 1, 1, version);
                    LOG.e(StringDecoder.decode(new byte[]{}, 110), StringDecoder2.decodeAndDecrypt(new byte[]{}, 38));
                }
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                // A failed download is only logged and is not sent to StabilityReporter.
                LOG.e(StringDecoder.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 94));
            }
        }, null);
    }

}
