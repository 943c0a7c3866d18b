/*
 * Decides whether the current process counts as the main one by reading per-process text files
 * under a formatted path. isInMainProcess chooses one of two file checks depending on whether a
 * marker file exists. If that check throws IOException, it falls back to ActivityManager's list of
 * running processes. readFileText supplies the file text to both file checks, and each check
 * throws IOException on empty or malformed content so that the fallback runs.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import app.core.AppContextHolder;
import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;
import constants.Charsets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ProcessInspector {
    static {
        // Runs once when the class is first loaded, before any static method here executes.
        AppContextHolder.getInstance().requireContext();
        StringDecoder.decode(new byte[]{}, 243);
    }

    /**
     * Reads the status file of the given process and checks that it contains neither of two markers.
     */
    public static boolean checkProcessStatus(int pid) throws IOException {
        // The path is a format string filled with the pid. Empty text becomes an IOException so
        // that isInMainProcess falls back.
        final String statusPath = String.format(StringDecoder2.decodeAndDecrypt(new byte[]{}, 100), pid);
        String text = readFileText(statusPath);
        LogUtil.logInfo(StringDecoder.decode(new byte[]{}, 168), StringDecoder2.decodeAndDecrypt(new byte[]{}, 145), text);
        if (TextUtils.isEmpty(text)) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 8));
        }
        // The result is true only when neither marker occurs anywhere in the joined text.
        return (text.contains(StringDecoder.decode(new byte[]{}, 171)) || text.contains(StringDecoder.decode(new byte[]{}, 188))) ? false : true;
    }

    public static String readFileText(String filePath) throws IOException {
        BufferedReader bufferedReader = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), Charsets.UTF_8));
            // The separator is placed only between lines, so three lines a, b and c become a + sep
            // + b + sep + c. An empty file gives "". The reader is closed in finally, even when
            // reading throws.
            String line = bufferedReader.readLine();
            String linePrefix = "";
            while (line != null) {
                stringBuilder.append(linePrefix).append(line);
                line = bufferedReader.readLine();
                linePrefix = StringDecoder2.decodeAndDecrypt(new byte[]{}, 70);
            }
            return stringBuilder.toString();
        } finally {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
    }

    public static boolean isInMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        if (new File(StringDecoder2.decodeAndDecrypt(new byte[]{}, 175)).exists()) {
            try {
                return checkProcessStatus(pid);
            } catch (IOException e) {
                // Only IOException is caught here; other exceptions from the checks reach the
                // caller.
                LogUtil.logWarn(StringDecoder.decode(new byte[]{}, 9));
            }
        } else {
            try {
                return isStatusFlagClear(pid);
            } catch (IOException e2) {
                LogUtil.logWarn(StringDecoder.decode(new byte[]{}, 162));
            }
        }
        return isAppProcessRunning(context);
    }

    public static boolean isAppProcessRunning(Context context) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 115));
            List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
            if (appProcessList != null && !appProcessList.isEmpty()) {
                String packageName = context.getPackageName();
                for (ActivityManager.RunningAppProcessInfo processInfo : appProcessList) {
                    // Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. The name must
                    // equal the package name, so only the process named after the package matches.
                    if (processInfo.importance == 100 && packageName.equals(processInfo.processName)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    public static boolean isStatusFlagClear(int pid) throws IOException {
        final String statusPath = String.format(StringDecoder2.decodeAndDecrypt(new byte[]{}, 144), pid);
        String text = readFileText(statusPath);
        LogUtil.logInfo(StringDecoder2.decodeAndDecrypt(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 6), text);
        if (TextUtils.isEmpty(text)) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 233));
        }
        // Index 40 is the 41st field, so at least 41 fields are needed. A non-numeric field makes
        // parseInt throw NumberFormatException, which is not an IOException and so is not caught
        // by isInMainProcess.
        String[] fields = text.split(StringDecoder.decode(new byte[]{}, 38));
        if (fields == null || fields.length <= 40) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 170));
        }
        int field_40 = Integer.parseInt(fields[40]);
        return field_40 == 0;
    }
}
