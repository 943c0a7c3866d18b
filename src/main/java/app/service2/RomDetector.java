/*
 * Works out which Android ROM the device runs and its version, and caches the answer in a static
 * RomInfo. detectRom lowercases Build.BRAND and Build.MANUFACTURER and tests them in a fixed order
 * against twenty keyword lists; the first list that matches gives the ROM name, and a per-branch
 * property name is passed to readSystemProperty for the version. readSystemProperty tries several
 * property sources in turn and keeps a reflective Method in a static field, set lazily under the
 * class lock. Every string literal is produced at class load or at call time by the two decoder
 * helpers.
 */
package app.service2;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

public final class RomDetector {

    /**
     * Each keyword list feeds the detectRom branch with the same number, and its first entry
     * becomes the ROM name. An empty list makes containsAnyKeyword return false, so that branch
     * never reads index 0.
     */
    public static final String[] romKeywords1 = {};

    public static final String[] romKeywords2 = {};

    public static final String[] romKeywords3 = {};

    /**
     * A one-element list whose value is decoded once, when the class is initialised.
     */
    public static final String[] romKeywords4 = {ResourceStringDecoder.decode(new byte[]{}, 85)};

    public static final String[] romKeywords5 = {};

    public static final String[] romKeywords6 = {};

    public static final String[] romKeywords7 = {ResourceStringDecoder.decode(new byte[]{}, 47)};

    public static final String[] romKeywords8 = {};

    public static final String[] romKeywords9 = {};

    public static final String[] romKeywords10 = {};

    /**
     * Either of these two keywords selects this branch, but only the first is stored as romName.
     */
    public static final String[] romKeywords11 = {ResourceStringDecoder.decode(new byte[]{}, 145), StringDecoder2.decodeAndDecrypt(new byte[]{}, 50)};

    public static final String[] romKeywords12 = {};

    public static final String[] romKeywords13 = {};

    public static final String[] romKeywords14 = {};

    public static final String[] romKeywords15 = {};

    public static final String[] romKeywords16 = {};

    public static final String[] romKeywords17 = {};

    public static final String[] romKeywords18 = {ResourceStringDecoder.decode(new byte[]{}, 248)};

    public static final String[] romKeywords19 = {};

    public static final String[] romKeywords20 = {};

    /**
     * Set only after a lookup succeeds, so a failed lookup leaves it null and the next
     * readSystemProperty call tries again.
     */
    public static Method propGetMethod;

    /**
     * Filled by the first detectRom call and returned unchanged by every later call.
     */
    public static RomInfo cachedInfo;

    public static RomInfo detectRom() {
        if (cachedInfo != null) {
            return cachedInfo;
        }
        // The cache is assigned before its fields are filled, and each branch below then completes
        // and returns the same object.
        cachedInfo = new RomInfo();
        String brand, manufacturer;
        try {
            brand = Build.BRAND;
            // The brand is lowercased before matching because String.contains is case-sensitive,
            // so a stored keyword matches only in its stored case. Null, empty or throwing reads
            // fall back to a decoded default.
            if (!TextUtils.isEmpty(brand))
                brand = brand.toLowerCase();
            else
                brand = ResourceStringDecoder.decode(new byte[]{}, 220);
        } catch (Throwable e) {
            brand = ResourceStringDecoder.decode(new byte[]{}, 220);
        }
        try {
            manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer))
                manufacturer = manufacturer.toLowerCase();
            else
                manufacturer = StringDecoder2.decodeAndDecrypt(new byte[]{}, 72);
        } catch (Throwable e) {
            manufacturer = StringDecoder2.decodeAndDecrypt(new byte[]{}, 72);
        }
        // Branch order decides the result: a device whose brand or manufacturer contains keywords
        // from several lists gets the name from the earliest one.
        if (containsAnyKeyword(brand, manufacturer, romKeywords1)) {
            cachedInfo.romName = romKeywords1[0];
            String version = readSystemProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 79));
            // split treats the decoded separator as a regex. When at least two pieces come back,
            // the second is kept, for example a value splitting into "X" and "1.2" yields "1.2";
            // otherwise the whole string is kept.
            String[] arr = version.split(ResourceStringDecoder.decode(new byte[]{}, 34));
            if (arr.length > 1)
                cachedInfo.romVersion = arr[1];
            else
                cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords2)) {
            cachedInfo.romName = romKeywords2[0];
            String version = readSystemProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 255));
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords3)) {
            cachedInfo.romName = romKeywords3[0];
            String version = readSystemProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 191));
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords4)) {
            cachedInfo.romName = romKeywords4[0];
            String version = readSystemProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 105));
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords5)) {
            cachedInfo.romName = romKeywords5[0];
            String version = readSystemProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 196));
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords6)) {
            cachedInfo.romName = romKeywords6[0];
            String version = readSystemProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 146));
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords7)) {
            cachedInfo.romName = romKeywords7[0];
            String version = readSystemProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 117));
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords8)) {
            cachedInfo.romName = romKeywords8[0];
            String version = readSystemProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 79));
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords9)) {
            cachedInfo.romName = romKeywords9[0];
            String version = readSystemProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 197));
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords10)) {
            cachedInfo.romName = romKeywords10[0];
            // readSystemProperty returns "" at once for an empty name, so this branch, the later
            // ones and the fallback all store an empty romVersion.
            String version = readSystemProperty("");
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords11)) {
            cachedInfo.romName = romKeywords11[0];
            String version = readSystemProperty("");
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords12)) {
            cachedInfo.romName = romKeywords12[0];
            String version = readSystemProperty("");
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords13)) {
            cachedInfo.romName = romKeywords13[0];
            String version = readSystemProperty("");
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords14)) {
            cachedInfo.romName = romKeywords14[0];
            String version = readSystemProperty("");
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords15)) {
            cachedInfo.romName = romKeywords15[0];
            String version = readSystemProperty("");
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords16)) {
            cachedInfo.romName = romKeywords16[0];
            String version = readSystemProperty("");
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords17)) {
            cachedInfo.romName = romKeywords17[0];
            String version = readSystemProperty("");
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords18)) {
            cachedInfo.romName = romKeywords18[0];
            String version = readSystemProperty("");
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords19)) {
            cachedInfo.romName = romKeywords19[0];
            String version = readSystemProperty("");
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        if (containsAnyKeyword(brand, manufacturer, romKeywords20)) {
            cachedInfo.romName = romKeywords20[0];
            String version = readSystemProperty("");
            cachedInfo.romVersion = version;
            return cachedInfo;
        }
        // When no list matches, the lowercased manufacturer, or its default, becomes the name.
        cachedInfo.romName = manufacturer;
        String version = readSystemProperty("");
        cachedInfo.romVersion = version;
        return cachedInfo;
    }

    public static boolean matchesPrimaryRom() {
        // This calls detectRom, so it fills the cache on first use, and it compares the constant
        // against romName rather than the other way round.
        return romKeywords2[0].equals(detectRom().romName);
    }

    // Tries a reflective Build lookup, then a shell command, then the system properties file,
    // then SystemProperties via reflection, and finally falls back to Build.DISPLAY.
    public static String readSystemProperty(String propName) {
        // An empty name skips every source below, including the Build.DISPLAY and default
        // fallbacks.
        if (TextUtils.isEmpty(propName))
            return "";
        String prop = "";
        // The class lock lets only one thread look up the reflective method, though later reads of
        // the field happen outside the lock.
        synchronized (RomDetector.class) {
            if (propGetMethod == null) {
                Method get = null;
                try {
                    // getDeclaredMethod finds the method whatever its visibility, which is why
                    // setAccessible is called before it is cached.
                    get = Build.class.getDeclaredMethod(StringDecoder2.decodeAndDecrypt(new byte[]{}, 65), String.class);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (get != null) {
                    get.setAccessible(true);
                    propGetMethod = get;
                }
            }
        }
        try {
            if (propGetMethod != null) {
                // A null receiver means the method is invoked as static. Any exception or an empty
                // result moves on to the shell attempt.
                prop = (String) propGetMethod.invoke(null, propName);
                if (!TextUtils.isEmpty(prop))
                    return prop;
            }
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(propName)) {
            BufferedReader reader = null;
            try {
                // The property name is appended to a decoded command prefix, and only the first
                // line of the process output is read. readLine returns null on empty output, which
                // the isEmpty check below treats like "".
                Process process = Runtime.getRuntime().exec(ResourceStringDecoder.decode(new byte[]{}, 2) + propName);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                prop = reader.readLine();
            } catch (IOException e) {
            } finally {
                if (reader != null)
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
            }
            if (TextUtils.isEmpty(prop)) {
                prop = "";
                try {
                    Properties kvs = new Properties();
                    // This source is reached only when the command gave nothing. It loads a
                    // decoded file path under the system root directory as a Properties file and
                    // defaults to "" for a missing key.
                    kvs.load(new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 53))));
                    prop = kvs.getProperty(propName, "");
                } catch (Exception ex) {
                }
                // The reflective SystemProperties-style call is tried only below API 28 (Android
                // P), and only after the file lookup also came up empty.
                if (TextUtils.isEmpty(prop) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    try {
                        Class<?> spClz = Class.forName(StringDecoder2.decodeAndDecrypt(new byte[]{}, 19));
                        Method getM = spClz.getMethod(StringDecoder2.decodeAndDecrypt(new byte[]{}, 10), String.class, String.class);
                        // Passing the class as the receiver is harmless for a static method. The
                        // second argument is the default returned when the key is absent.
                        prop = (String) getM.invoke(spClz, propName, "");
                    } catch (Exception ex) {
                        prop = "";
                    }
                }
            }
        }
        // Build.DISPLAY, lowercased, replaces an empty result or one equal to a decoded marker
        // string. If DISPLAY is empty too, prop keeps its old value.
        if (TextUtils.isEmpty(prop) || prop.equals(ResourceStringDecoder.decode(new byte[]{}, 153))) {
            try {
                String display = Build.DISPLAY;
                if (!TextUtils.isEmpty(display))
                    prop = display.toLowerCase();
            } catch (Throwable ex) {
            }
        }
        if (TextUtils.isEmpty(prop))
            prop = ResourceStringDecoder.decode(new byte[]{}, 242);
        return prop;
    }

    /**
     * Matching is by substring on either string, so brand "abcd" matches keyword "bc". A keyword
     * equal to the empty string matches any input, and an empty keyword array returns false.
     */
    public static boolean containsAnyKeyword(String str, String manufacturer, String... keywords) {
        for (String keyword : keywords) {
            if (str.contains(keyword) || manufacturer.contains(keyword))
                return true;
        }
        return false;
    }

    /**
     * A plain holder whose two fields stay null until detectRom assigns them.
     */
    public static class RomInfo {

        public String romName;

        public String romVersion;

        @Override
        public String toString() {
            // Decoded text fragments are wrapped around the name and version, so a field that is
            // still unset appears as "null".
            return StringDecoder2.decodeAndDecrypt(new byte[]{}, 202) + romName + StringDecoder2.decodeAndDecrypt(new byte[]{}, 40) + romVersion + StringDecoder2.decodeAndDecrypt(new byte[]{}, 9);
        }
    }
}
