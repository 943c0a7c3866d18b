/*
 * Copies native library entries out of an APK archive into a directory, choosing a single ABI.
 * extractLibs creates the destination and asks findSupportedAbis for candidate ABIs. extractAll
 * then opens the archive and tries each candidate through extractAbi in order, stopping at the
 * first that reports success. The candidate list comes from the host app's own installed APK, not
 * from the archive being extracted, intersected with the device's ABIs. Every method is static and
 * no state is shared between calls.
 */
package com.vivo.unionsdk.client.loader.plugin;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class NativeLibExtractor {
    public static void extractLibs(Context context, String apkPath, String destPath) throws IOException {
        File file = new File(destPath);
        // Parent directories are created as well, so a nested destination path works on the first
        // install.
        file.mkdirs();
        extractAll(apkPath, file, findSupportedAbis(context));
    }

    private static void extractAll(String apkPath, File destDir, ArrayList<String> abis) throws IOException {
        // try-with-resources closes the archive on the early return or on an IOException from
        // extractAbi; if no ABI reports success the loop simply ends.
        try (ZipFile zipFile = new ZipFile(apkPath)) {
            Iterator<String> it = abis.iterator();
            while (it.hasNext()) {
                String abi = it.next();
                if (extractAbi(zipFile, abi, destDir)) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 187), StringDecoder2.decodeAndDecrypt(new byte[]{}, 144) + abi);
                    return;
                }
            }
        }
    }

    private static ArrayList<String> findSupportedAbis(Context context) throws IOException {
        ArrayList<String> apkAbis = new ArrayList<>();
        // Scans the host app's installed APK (sourceDir), so the candidates reflect which ABIs the
        // host ships, not what the plugin archive contains.
        try (ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(StringDecoder.decode(new byte[]{}, 188)) && name.endsWith(StringDecoder.decode(new byte[]{}, 189))) {
                    String[] split = name.split(StringDecoder2.decodeAndDecrypt(new byte[]{}, 250));
                    // Only names that split into exactly three parts count, and the middle part is
                    // taken as the ABI; repeats are skipped so each ABI is listed once.
                    if (split.length != 3 || apkAbis.contains(split[1])) {
                        continue;
                    }
                    apkAbis.add(split[1]);
                }
            }
        }
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 140) + apkAbis);
        ArrayList<String> deviceAbis = new ArrayList<>();
        // Build.SUPPORTED_ABIS is ordered by device preference and the loop below walks it in that
        // order, so the result keeps that preference: host ABIs {a, b} and device [b, a, c] give
        // [b, a].
        deviceAbis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 153) + deviceAbis);
        ArrayList<String> supportedAbis = new ArrayList<>();
        Iterator<String> it = deviceAbis.iterator();
        while (it.hasNext()) {
            String abi = it.next();
            if (apkAbis.contains(abi)) {
                supportedAbis.add(abi);
            }
        }
        // With no overlap, a single fixed fallback entry is added so extractAll always has at
        // least one ABI to try.
        if (supportedAbis.isEmpty()) {
            supportedAbis.add(StringDecoder.decode(new byte[]{}, 169));
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 46) + supportedAbis);
        return supportedAbis;
    }

    /**
     * Returns true when files for abi were copied, or when no entry starting with 'l' passed the
     * prefix check at all; otherwise it returns false, which makes extractAll move on to the next
     * ABI.
     */
    private static boolean extractAbi(ZipFile zipFile, String abi, File destDir) throws IOException {
        LOG.d(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 122) + abi);
        String abiPrefix = StringDecoder2.decodeAndDecrypt(new byte[]{}, 74) + abi + StringDecoder2.decodeAndDecrypt(new byte[]{}, 53);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        byte[] buffer = null;
        boolean seenLibEntry = false;
        boolean extracted = false;
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String name = entry.getName();
            // Entries are expected in sorted order: skip those before 'l' and stop after it.
            if (name.charAt(0) < 'l') {
                continue;
            }
            if (name.charAt(0) > 'l') {
                break;
            }
            // Entries are skipped until one passes this prefix test; once seenLibEntry is set,
            // every later 'l' entry is examined without it.
            if (!seenLibEntry && !name.startsWith(StringDecoder2.decodeAndDecrypt(new byte[]{}, 190))) {
                continue;
            }
            if (name.endsWith(StringDecoder.decode(new byte[]{}, 203)) && name.startsWith(abiPrefix)) {
                // A null buffer marks the first match, so the log line and the setting of
                // extracted happen once per call.
                if (buffer == null) {
                    LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 111) + abi);
                    buffer = new byte[8192];
                    extracted = true;
                }
                // Keeps only the text after the last '/', flattening the path: dir/sub/name
                // becomes name; with no '/', lastIndexOf gives -1 and the whole name is kept.
                String fileName = name.substring(name.lastIndexOf(47) + 1);
                File destFile = new File(destDir, fileName);
                LOG.d(StringDecoder.decode(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 226) + entry.getName() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 154) + abi);
                FileUtils.copyToFile(zipFile.getInputStream(entry), destFile, true);
            }
            seenLibEntry = true;
        }
        // Reached when no entry passed the prefix check, so the archive is treated as having
        // nothing to extract and success is reported.
        if (!seenLibEntry) {
            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 66), StringDecoder2.decodeAndDecrypt(new byte[]{}, 178));
            return true;
        }
        return extracted;
    }
}
