// Stand-in for vivo's APK channel reader library (outside code): a v1 (JAR-signed) APK carries
// its channel as the text of the ZIP archive comment.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.util.zip.ZipFile;

public final class V1ChannelReader {
    private V1ChannelReader() {
    }

    public static ChannalInfo readChannel(File apk, String packageName) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(apk);
            String comment = zip.getComment();
            if (comment == null || comment.trim().length() == 0) {
                return new ChannalInfo(null, new IllegalStateException("no channel comment in " + apk));
            }
            return new ChannalInfo(comment.trim(), null);
        } catch (Exception e) {
            return new ChannalInfo(null, e);
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
