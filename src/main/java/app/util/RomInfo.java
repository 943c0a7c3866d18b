/*
 * Classifies the runtime into one of three decoded keys from two sources and reports mismatches
 * between them. getRomName reads the first output line of a command started with Runtime.exec.
 * getRomFlavor reads one byte at offset 18 of a file whose path includes the current thread id,
 * and sets romVersionCode as a side effect. checkRomIntegrity combines both with the API level and
 * Process.is64Bit, sends mismatches to StatsReporter and caches its answer. Results sit in
 * unsynchronized static fields, so each probe runs once per process unless threads race.
 */
package app.util;

import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;
import app.stats.StatsReporter;

public class RomInfo {
    public static final String romKeyFirst = StringUtils.decodeBase64(StringDecoder.decode(new byte[]{}, 185));
    public static final String romKeySecond = StringUtils.decodeBase64(StringDecoder2.decodeAndDecrypt(new byte[]{}, 214));
    public static final String romKeyFallback = StringUtils.decodeBase64(StringDecoder2.decodeAndDecrypt(new byte[]{}, 7));
    /**
     * This stays 0 until getRomFlavor classifies the marker byte. The reports below read it, so
     * they must come after a getRomFlavor call.
     */
    public static int romVersionCode = 0;

    public static String romName;
    public static String cachedRomFlavor;
    /**
     * Null means the check has not run yet. Once set, checkRomIntegrity returns it without probing
     * again.
     */
    public static Boolean romCheckResult;

    public static final String logTag = StringDecoder2.decodeAndDecrypt(new byte[]{}, 54);

    public static boolean checkRomIntegrity() {
        if (romCheckResult != null) {
            return romCheckResult;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // This getRomFlavor call also sets romVersionCode, which the report below sends.
            boolean equals = TextUtils.equals(getRomName(), getRomFlavor());
            if (!equals) {
                StatsReporter.report(9130033, null, romVersionCode, null, null);
            }
            // Below API 23 the answer depends only on the flavor matching romKeyFirst, whatever
            // the name comparison found.
            romCheckResult = TextUtils.equals(getRomFlavor(), romKeyFirst);
            return romCheckResult;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Process.is64Bit()) {
            boolean equals2 = TextUtils.equals(getRomName(), romKeyFirst);
            if (!equals2) {
                StatsReporter.report(9130032, null, 5, null, null);
            }
            boolean equals = TextUtils.equals(getRomFlavor(), romKeyFirst);
            if (!equals) {
                StatsReporter.report(9130032, null, romVersionCode, null, null);
            }
            // On API 23 and above in a 64-bit process the result is true even when either
            // comparison fails; mismatches are only reported.
            romCheckResult = true;
            return true;
        }
        // A 32-bit process on API 23 or above gives false without probing.
        romCheckResult = false;
        return false;
    }

    public static String getRomName() {
        String result = StringDecoder.decode(new byte[]{}, 156);
        String str;
        if (romName == null) {
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, 144)).getInputStream()));
                str = bufferedReader.readLine();
                if (!TextUtils.isEmpty(str)) {
                    // A line containing this decoded marker keeps the default from index 156.
                    // Otherwise the first key found in the line wins, checked in the order first,
                    // second, fallback.
                    if (!str.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 41))) {
                        if (str.contains(romKeyFirst)) {
                            result = romKeyFirst;
                        } else if (str.contains(romKeySecond)) {
                            result = romKeySecond;
                        } else {
                            result = romKeyFallback;
                        }
                    }
                } else {
                    // An empty or missing first line gives the fallback key, as does any exception
                    // below.
                    result = romKeyFallback;
                }
                romName = result;
            } catch (Exception e) {
                str = e.toString();
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 146), str);
                romName = romKeyFallback;
            }
        }
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 138), romName);
        return romName;
    }

    public static String getRomFlavor() {
        int readFileMarker;
        if (cachedRomFlavor == null) {
            int myTid = Process.myTid();
            String fileName = StringDecoder.decode(new byte[]{}, 47) + myTid + StringDecoder.decode(new byte[]{}, 176);
            readFileMarker = readFileMarker(fileName);
            // Marker bytes 3 and 40 give the fallback key with codes 3 and 1. Bytes 62 and 183
            // give romKeyFirst with codes 4 and 2. Anything else, including 0 from a failed read
            // or -1 at end of file, gives the string from index 82 with code 999.
            if (readFileMarker != 3) {
                if (readFileMarker != 40) {
                    if (readFileMarker != 62) {
                        if (readFileMarker != 183) {
                            romVersionCode = 999;
                            cachedRomFlavor = StringDecoder.decode(new byte[]{}, 82);
                        } else {
                            romVersionCode = 2;
                            cachedRomFlavor = romKeyFirst;
                        }
                    } else {
                        cachedRomFlavor = romKeyFirst;
                        romVersionCode = 4;
                    }
                } else {
                    cachedRomFlavor = romKeyFallback;
                    romVersionCode = 1;
                }
            } else {
                cachedRomFlavor = romKeyFallback;
                romVersionCode = 3;
            }
        }
        return cachedRomFlavor;
    }

    public static int readFileMarker(String str) {
        RandomAccessFile randomAccessFile = null;
        int i = 0;
        try {
            randomAccessFile = new RandomAccessFile(str, StringDecoder.decode(new byte[]{}, 134));
            randomAccessFile.seek(18);
            // RandomAccessFile.read returns one unsigned byte from 0 to 255, or -1 if the file is
            // shorter than 19 bytes. Any exception leaves i at 0.
            i = randomAccessFile.read();
        } catch (Exception e) {
            LogUtil.logError(logTag, StringDecoder.decode(new byte[]{}, 245) + e);
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
            }
        }
        return i;
    }
}
