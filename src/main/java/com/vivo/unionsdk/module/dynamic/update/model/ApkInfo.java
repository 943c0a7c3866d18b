package com.vivo.unionsdk.module.dynamic.update.model;

import com.vivo.unionsdk.net.LoadedData;

/**
 * The update server's answer about the SDK plug-in: whether there is a newer one and where to get it.
 */
public class ApkInfo extends LoadedData {
    public boolean hasUpdate;
    public String fileName;
    public int minVersionCode;
    public String downloadUrl;
    public String checksum;
}
