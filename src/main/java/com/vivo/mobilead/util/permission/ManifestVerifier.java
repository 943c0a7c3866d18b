/*
 * Singleton that runs the SDK's manifest checks when init is called. init checks permissions, then
 * the activity registration, then the app id meta-data, in that order. Each of these steps can
 * throw IllegalStateException, so a missing permission stops the later checks from running.
 */
package com.vivo.mobilead.util.permission;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vivo.mobilead.util.LogUtil;

/**
 * manifest 校验
 */
public class ManifestVerifier {

    private static volatile ManifestVerifier instance;

    public static ManifestVerifier getInstance() {
        if (instance == null) {
            synchronized (ManifestVerifier.class) {
                if (instance == null) {
                    instance = new ManifestVerifier();
                }
            }
        }
        return instance;
    }

    private ManifestVerifier() {

    }

    public void init(Context context) {
        checkPermissions(context);
        checkManifest(context);
        checkMetaData(context);
    }

    /**
     * 检查权限
     */
    public void checkPermissions(Context context) {
        ManifestChecker.checkAll(context);
    }

    /**
     * 检查Activity是否已注册
     */
    public boolean checkManifest(Context context) {
        // Returns true or throws, since checkActivity never returns false.
        return ManifestChecker.checkActivity(context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 88));
    }

    /**
     * 检查appId
     */
    private void checkMetaData(Context context) {
        // -1 is overwritten on a successful read; a missing key yields the default 0.
        int appid = -1;
        boolean useAndroidMetaData = false;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appid = appInfo.metaData.getInt(
                StringDecoder.decode(new byte[]{}, 190), 0);
            LogUtil.w(StringDecoder.decode(new byte[]{}, 29), StringDecoder2.decodeAndDecrypt(new byte[]{}, 13) + appid);
        } catch (Exception e) {
            LogUtil.w(StringDecoder2.decodeAndDecrypt(new byte[]{}, 56), StringDecoder2.decodeAndDecrypt(new byte[]{}, 112));
            useAndroidMetaData = true;
        }
        // Throws unless the read succeeded and gave exactly 6270; for example, an absent key reads
        // as 0 and throws, while a null metaData bundle skips the check.
        if (!useAndroidMetaData && appid != 6270) {
            LogUtil.w(StringDecoder2.decodeAndDecrypt(new byte[]{}, 207), StringDecoder2.decodeAndDecrypt(new byte[]{}, 187));
            throw new IllegalStateException(
                StringDecoder.decode(new byte[]{}, 213));
        }
    }
}
