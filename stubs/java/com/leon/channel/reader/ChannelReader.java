// Stand-in for the APK channel reader com.leon.channel.reader.ChannelReader. It reads the channel
// that a packaging step wrote as the APK's zip comment (V1); it does not read signing-block (V2)
// channels, so getChannelByV2 finds none.
package com.leon.channel.reader;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public final class ChannelReader {

    private ChannelReader() {
    }

    public static String getChannelByV2(File apkFile) {
        return null;
    }

    public static String getChannelByV1(File apkFile) {
        if (apkFile == null || !apkFile.isFile()) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apkFile)) {
            String comment = zip.getComment();
            return comment == null || comment.trim().isEmpty() ? null : comment.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
