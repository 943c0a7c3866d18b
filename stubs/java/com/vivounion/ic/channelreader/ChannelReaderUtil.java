// Stand-in for vivo's APK channel reader library (outside code): tells v1 from v2-signed APKs
// (by the APK Signing Block's magic before the ZIP central directory) and reads the channel.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public final class ChannelReaderUtil {
    private static final byte[] SIG_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private ChannelReaderUtil() {
    }

    /** 2 for an APK with a signing block, 1 for any other readable archive, 0 when unreadable. */
    public static int getMode(File apk, String packageName) {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(apk, "r");
            long cdOffset = centralDirectoryOffset(file);
            if (cdOffset < 0) {
                return 0;
            }
            if (cdOffset >= 16) {
                byte[] magic = new byte[16];
                file.seek(cdOffset - 16);
                file.readFully(magic);
                if (java.util.Arrays.equals(magic, SIG_BLOCK_MAGIC)) {
                    return 2;
                }
            }
            return 1;
        } catch (Exception e) {
            return 0;
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static ChannalInfo readChannel(File apk, String packageName) {
        return getMode(apk, packageName) == 2 ? V2ChannelReader.readChannl(apk, packageName)
                : V1ChannelReader.readChannel(apk, packageName);
    }

    /** Finds the end-of-central-directory record and returns the central directory's offset, or -1. */
    private static long centralDirectoryOffset(RandomAccessFile file) throws Exception {
        long length = file.length();
        long start = Math.max(0, length - 22 - 0xFFFF);
        for (long pos = length - 22; pos >= start; pos--) {
            file.seek(pos);
            if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                file.seek(pos + 16);
                return Integer.toUnsignedLong(Integer.reverseBytes(file.readInt()));
            }
        }
        return -1;
    }
}
