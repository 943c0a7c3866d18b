/*
 * Produces an emulator-detection fingerprint string: buildFingerprint runs a fixed sequence of
 * boolean checks and appends a decoded text for each result. The checks look for known paths,
 * keywords in a decoded file's contents, build names matched against the cpu argument, exact Build
 * field values, and a decoded value in the sensor argument. No state is shared between calls.
 * Errors inside a check are swallowed and reported as false, so a failed check looks the same as a
 * negative one.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.mobilead.antifraud.util.ByteEncoder;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * 模拟器检测工具类。
 */
public final class EmulatorDetector {
    private static final String[] emulatorDirPaths = {};

    private static final String[] cpuInfoKeywords = {};

    private static final String[] emulatorFilePaths = {};

    private static final String[] emulatorBuildNames = {};

    private static String emulatorInfo = "";

    /**
     * 获取模拟器检测信息。
     *
     * @return 模拟器检测结果
     */
    public static String buildFingerprint(String cpu, String sensor) {
        // Seven flags are appended in this order: directories, cpu keywords, files,
        // isEmulatorStub, build name, Build fields, sensor. Reordering or inserting checks changes
        // what each position in the returned string means.
        StringBuilder emulatorCheck = new StringBuilder();
        emulatorCheck.append(flagToText(hasEmulatorDirs()));
        emulatorCheck.append(flagToText(hasCpuKeyword()));
        emulatorCheck.append(flagToText(hasEmulatorFiles()));
        emulatorCheck.append(flagToText(isEmulatorStub()));
        // The caller's cpu argument is compared against the build-name list, not against any Build
        // field.
        emulatorCheck.append(flagToText(isKnownBuildName(cpu)));
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        // True if any one of the seven Build fields exactly matches its decoded constant. The
        // constant is on the left, so a null field gives false instead of throwing.
        emulatorCheck.append(flagToText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 14).equals(board)
            || StringDecoder2.decodeAndDecrypt(new byte[]{}, 201).equals(bootloader)
            || StringDecoder2.decodeAndDecrypt(new byte[]{}, 171).equals(brand)
            || StringDecoder2.decodeAndDecrypt(new byte[]{}, 153).equals(device)
            || StringDecoder2.decodeAndDecrypt(new byte[]{}, 199).equals(model)
            || StringDecoder.decodeAndDecrypt(new byte[]{}, 159).equals(product)
            || StringDecoder2.decodeAndDecrypt(new byte[]{}, 239).equals(hardware)));
        // A null sensor makes isUnknownValue throw internally, and that is caught and returned as
        // false.
        emulatorCheck.append(flagToText(isUnknownValue(sensor)));
        return emulatorCheck.toString();
    }

    private static boolean hasEmulatorDirs() {
        try {
            // Returns on the first path that exists. A SecurityException from exists() is caught
            // and treated as no match.
            for (String path : emulatorDirPaths) {
                File file = new File(path);
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // 忽略模拟器目录检测异常
        }
        return false;
    }

    private static boolean hasCpuKeyword() {
        try {
            File cpuInfoFile = new File(StringDecoder.decodeAndDecrypt(new byte[]{}, 24));
            // A missing or unreadable file gives false without opening any stream.
            if (cpuInfoFile.exists() && cpuInfoFile.canRead()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                FileInputStream input = null;

                try {
                    input = new FileInputStream(cpuInfoFile);
                    byte[] chunk = new byte[1024];
                    // Reads the whole file in 1024-byte chunks until read returns -1.
                    for (int n; (n = input.read(chunk)) != -1; ) {
                        buf.write(chunk, 0, n);
                    }
                    // Decoded with the platform default charset.
                    String cpuInfo = buf.toString();

                    // Case-sensitive substring match. A return from inside the try still runs the
                    // finally block, so the stream is closed.
                    for (String keyword : cpuInfoKeywords) {
                        if (cpuInfo.contains(keyword)) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // 忽略 cpuinfo 检测异常
                } finally {
                    // input is still null if the FileInputStream constructor threw.
                    ByteEncoder.closeQuietly(input);
                }
            }
        } catch (Throwable e) {
            // 忽略所有检测错误
        }
        return false;
    }

    private static String flagToText(boolean flag) {
        // Maps each check result to one of two decoded texts; these are what fill the fingerprint.
        return flag ? StringDecoder2.decodeAndDecrypt(new byte[]{}, 174) : StringDecoder.decodeAndDecrypt(new byte[]{}, 240);
    }

    private static boolean hasEmulatorFiles() {
        try {
            for (String path : emulatorFilePaths) {
                File file = new File(path);
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // 忽略模拟器文件检测异常
        }
        return false;
    }

    private static boolean isEmulatorBuild() {
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        // Same field-by-field OR as in buildFingerprint, but against a separate set of decoded
        // constants. The comparison is exact and case-sensitive.
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 225).equals(board)
            || StringDecoder2.decodeAndDecrypt(new byte[]{}, 69).equals(bootloader)
            || StringDecoder2.decodeAndDecrypt(new byte[]{}, 207).equals(brand)
            || StringDecoder.decodeAndDecrypt(new byte[]{}, 205).equals(device)
            || StringDecoder.decodeAndDecrypt(new byte[]{}, 78).equals(model)
            || StringDecoder2.decodeAndDecrypt(new byte[]{}, 98).equals(product)
            || StringDecoder2.decodeAndDecrypt(new byte[]{}, 238).equals(hardware);
    }

    private static boolean isEmulatorStub() {
        return false;
    }

    private static boolean isKnownBuildName(String buildName) {
        try {
            for (String name : emulatorBuildNames) {
                // Case-insensitive. A null buildName makes equalsIgnoreCase return false rather
                // than throw.
                if (name.equalsIgnoreCase(buildName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // 忽略 build name 检测异常
        }
        return false;
    }

    private static boolean isUnknownValue(String value) {
        try {
            // toLowerCase uses the default locale before the exact comparison. Any exception,
            // including a null value, yields false.
            String lower = value.toLowerCase();
            return lower.equals(StringDecoder2.decodeAndDecrypt(new byte[]{}, 27));
        } catch (Exception e) {
            return false;
        }
    }
}
