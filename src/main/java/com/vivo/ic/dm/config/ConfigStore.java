/*
 * Resolves string configuration values for a package from an ordered list of sources and returns
 * the first non-empty one, or the caller's default. The singleton must receive a Context through
 * init before any lookup works. On the first request for a package it builds that package's source
 * list and caches it in sourcesByPackage, so each source keeps its loaded values and migration
 * flag for the life of the store. Both sources turn JSON bytes into a key/value map through
 * parseJson. The preferences source first copies a checksummed config file into preferences, at
 * most once per instance. Static bridge methods give the inner classes the outer instance's
 * context, tag, file reading and parsing.
 */
package com.vivo.ic.dm.config;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {

    private static final String          unusedNull              = null;

    private static final String          TAG                     = ResourceUtils.decode(new byte[] {}, 210);

    private static final String          separatorKey            = ResourceStringDecoder.decode(new byte[] {}, 194);

    private static final String          keyPrefix               = ResourceUtils.decode(new byte[] {}, 219);

    private static final String          fileSuffix              = ResourceUtils.decode(new byte[] {}, 99);

    private static final String          configKey               = ResourceUtils.decode(new byte[] {}, 205);
    private static final String          jsonArrayKey            = ResourceStringDecoder.decode(new byte[] {}, 57);
    private static final String          keyField                = ResourceStringDecoder.decode(new byte[] {}, 141);
    private static final String          valueField              = ResourceStringDecoder.decode(new byte[] {}, 48);

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static ConfigStore           instance;
    private Context                      context;
    /**
     * Source lists cached by package name. The map is created on the first lookup and is only
     * touched inside the synchronized getValueInPackage.
     */
    private Map<String, List<Source2>> sourcesByPackage;

    private ConfigStore() {
    }

    /**
     * The outer check skips the lock once an instance exists. The inner check makes sure that two
     * threads racing past the outer check still create only one store.
     */
    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null)
                    instance = new ConfigStore();
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context == null) {
            Log.e(TAG, ResourceStringDecoder.decode(new byte[] {}, 116));
            return;
        }
        // Keeps the application context rather than the caller's, and every later lookup depends
        // on this field being set.
        this.context = context.getApplicationContext();
    }

    /**
     * Get value from the built-in default package.
     * 
     * @param key
     * @param defaultValue
     * @return the found value, or defaultValue if it is missing or empty.
     */
    public String getValue(String key, String defaultValue) {
        return getValueInPackage(key, defaultValue, ResourceStringDecoder.decode(new byte[] {}, 102));
    }

    /**
     * Get value from the specific package.
     *
     * @param key
     * @param defaultValue
     * @param sPackage      package to look in; if this is null, this app's package is used.
     * @return the found value, or defaultValue if it is missing or empty.
     */
    public synchronized String getValueInPackage(String key,
            String defaultValue,
            String sPackage) {
        // A lookup before a successful init returns the default and never touches any source.
        if (context == null) {
            Log.e(TAG, ResourceUtils.decode(new byte[] {}, 188));
            return defaultValue;
        }
        
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, ResourceUtils.decode(new byte[] {}, 164));
            return defaultValue;
        }
        String packageName;
        // Only null falls back to this app's package; an empty string is used as a package name as
        // it is.
        if (sPackage == null) {
            packageName = context.getPackageName();
        } else {
            packageName = sPackage;
        }
        if (sourcesByPackage == null) {
            sourcesByPackage = new HashMap<String, List<Source2>>();
        }
        Log.d(TAG, ResourceUtils.decode(new byte[] {}, 9) + sourcesByPackage.size());
        List<Source2> sources = sourcesByPackage.get(packageName);
        // The list order sets precedence: a non-empty value in preferences wins over the same key
        // in the file source.
        if (sources == null) {
            sources = new ArrayList<Source2>();
            sources.add(new PrefsSource(packageName));
            sources.add(new FileSource(packageName));
            sourcesByPackage.put(packageName, sources);
        }
        String ret = lookup(key, sources);

        // lookup never returns null, so an empty result always maps to defaultValue here.
        if (TextUtils.isEmpty(ret) || "".equals(ret)) {
            return defaultValue;
        } else {
            return ret;
        }
    }

    /**
     * Asks each available source in turn and stops at the first non-empty answer. Example:
     * preferences yield "" for a key and the file yields "5", so "5" is returned. If no source has
     * the key, the result is "" instead of null.
     */
    private String lookup(String key, List<Source2> sources) {
        String ret = null;
        for (Source2 source : sources) {
            // For PrefsSource this call also runs the one-time migration, so it has to come before
            // that source's getValue.
            if (!source.isAvailable()) {
                continue;
            }
            ret = source.getValue(key);
            if (!TextUtils.isEmpty(ret)) {
                break;
            }
        }
        if (TextUtils.isEmpty(ret)) {
            return "";
        } else {
            return ret;
        }
    }

    /**
     * Decodes the bytes with a named charset and trims them before parsing. It returns null when
     * the object lacks the field tested by has. Items with an empty key or value are dropped, and
     * a duplicate key keeps the later item. An item missing either field throws JSONException,
     * which aborts the whole parse.
     */
    private Map<String, String> parseJson(byte[] jsonBytes) throws UnsupportedEncodingException, JSONException {
        JSONObject jb = new JSONObject(new String(jsonBytes, ResourceStringDecoder.decode(new byte[] {}, 155)).trim());
        if (!jb.has(ResourceUtils.decode(new byte[] {}, 36))) {
            return null;
        }
        JSONArray jsonArray = jb.getJSONArray(ResourceStringDecoder.decode(new byte[] {}, 224));
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            String key = item.getString(ResourceUtils.decode(new byte[] {}, 252));
            String value = item.getString(ResourceUtils.decode(new byte[] {}, 113));
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. Any exception, such as a missing file,
     * is logged and produces null. Both streams are closed in the finally block whichever path is
     * taken.
     */
    private byte[] readFile(File config) {
        FileInputStream fins = null;
        ByteArrayOutputStream output = null;
        try {
            fins = new FileInputStream(config);
            byte[] buf = new byte[1024];
            int readCount = 0;
            output = new ByteArrayOutputStream(1024);
            while ((readCount = fins.read(buf)) != -1) {
                output.write(buf, 0, readCount);
            }
            return output.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, ResourceUtils.decode(new byte[] {}, 250), e);
        } finally {
            if (fins != null) {
                try {
                    fins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    
    /**
     * Static accessors let the inner source classes reach outer-instance state and helpers.
     */
    public static Context getContext(ConfigStore configStore) {
        return configStore.context;
    }

    
    public static String getTag() {
        return TAG;
    }

    public static byte[] readBytesFrom(ConfigStore configStore, File config){
        return configStore.readFile(config);
    }

    public static Map parseConfig(ConfigStore configStore, byte[] jsonBytes) throws UnsupportedEncodingException, JSONException {
        return configStore.parseJson(jsonBytes);
    }

    /**
     * Answers lookups from a SharedPreferences file and takes a snapshot of all its entries on the
     * first getValue.
     */
    public class PrefsSource extends BaseSource {

        private Map<String, ?> values;
        /**
         * Set at the start of migrateFile, so a migration that fails is not retried by this
         * instance.
         */
        private boolean    migrated  = false;

        public PrefsSource(String packageName) {
            super(packageName);
        }

        @Override
        public boolean isAvailable() {
            migrateFile();
            return true;
        }

        @Override
        public String getValue(String key) {
            // The preferences object is fetched on every call, but getAll runs only once. Values
            // committed later are therefore not seen by this source.
            SharedPreferences sps = context.getSharedPreferences(ResourceStringDecoder.decode(new byte[] {}, 19),
                        Context.MODE_PRIVATE);
            if (values == null) {
                values = sps.getAll();
            }
            Object value = values.get(key);
            if (value == null) {
                return "";
            } else {
                // Values of other types, such as ints or booleans, are treated as absent.
                if (value instanceof String) {
                    return (String) value;
                } else {
                    return "";
                }
            }
        }

        // Copies a config file named "<crc32><packageName>" into preferences once, if its checksum matches.
        private void migrateFile() {
            if (migrated) {
                return;
            }
            // Marked before any work so that every early return still counts as done.
            migrated = true;
            File file = new File(ResourceStringDecoder.decode(new byte[] {}, 81));
            File configFile = null;
            if (file.exists()) {
                //find config file
                File[] files = file.listFiles(new FileFilter() {

                    @Override
                    public boolean accept(File pathname) {
                        // Keeps entries whose path ends with the package name. listFiles returns
                        // null if the path is not a directory or cannot be read.
                        if (pathname == null) {
                            return false;
                        }
                        String path = pathname.getPath();
                        if (!TextUtils.isEmpty(path) && path.endsWith(packageName)) {
                            return true;
                        }
                        return false;
                    }
                });
                // When several files match, the first in listFiles order is taken, and that order
                // is not specified.
                if (files != null && files.length > 0) {
                    configFile = files[0];
                }
            }
            if (configFile != null && configFile.exists()) {
                String configFileName = configFile.getName();
                // The part of the name before the package name is the digest. Example:
                // "1a2b3c4dcom.example.app" with package "com.example.app" gives index 8 and
                // digest "1a2b3c4d". A name equal to the package name gives 0 and stops migration.
                int splitIndex = configFileName.lastIndexOf(packageName);
                if (splitIndex <= 0) {
                    return;
                }
                try {
                    SharedPreferences sps = context.getSharedPreferences(ResourceStringDecoder.decode(new byte[] {}, 157),
                            Context.MODE_PRIVATE);
                    String fileDigest = configFileName.substring(0, splitIndex);
                    // An identifier already recorded for this package that equals the file's
                    // digest means this file was handled before, so migration stops.
                    String configFileIdentifier = sps.getString(ResourceUtils.decode(new byte[] {}, 161) + packageName, "");
                    if (configFileIdentifier.equals(fileDigest)) {
                        Log.i(TAG, ResourceStringDecoder.decode(new byte[] {}, 164));
                        return;
                    }
                    byte[] jsonBytes = ConfigStore.readBytesFrom(ConfigStore.this, configFile);
                    if (jsonBytes == null) {
                        Log.e(TAG, ResourceUtils.decode(new byte[] {}, 245));
                        return;
                    }
                    CRC32 crc32 = new CRC32();
                    crc32.update(jsonBytes);
                    // The CRC32 of the file bytes is formatted with a format string. The result
                    // must match the file-name prefix exactly, including case and padding, or
                    // nothing is copied.
                    String checksum = String.format(ResourceUtils.decode(new byte[] {}, 177), crc32.getValue());
                    if (!fileDigest.equals(checksum)) { // check digest
                        Log.e(TAG, ResourceStringDecoder.decode(new byte[] {}, 253));
                        return;
                    }
                    Map configs = ConfigStore.parseConfig(ConfigStore.this, jsonBytes);
                    // A null or empty map writes nothing, not even the digest.
                    if (configs != null && configs.size() > 0) {
                        SharedPreferences.Editor editor = sps.edit();
                        // The digest goes into the same commit as the values, so both are stored
                        // together or not at all.
                        editor.putString(ResourceUtils.decode(new byte[] {}, 199) + packageName, checksum);
                        Set<Map.Entry> entrySet = configs.entrySet();
                        for (Map.Entry entry : entrySet) {
                            // The casts hold because parseJson only puts String keys and values in
                            // its map.
                            editor.putString((String) entry.getKey(), (String) entry.getValue());
                        }
                        // commit writes synchronously and returns false on failure; a failure is
                        // only logged, and the migrated flag stays set.
                        if (!editor.commit()) {
                            Log.e(TAG, ResourceUtils.decode(new byte[] {}, 4));
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, ResourceUtils.decode(new byte[] {}, 97), e);
                }
            }
        }

    }

    /**
     * Callers check isAvailable before getValue. Both implementations return "" rather than null
     * for a missing key.
     */
    public interface Source2 {

        String getValue(String key);

        boolean isAvailable();
    }

    /**
     * Answers lookups from a JSON file whose path is a decoded prefix plus the package name, and
     * loads that file only once.
     */
    public class FileSource extends BaseSource {

        private Map<String, String> values;

        public FileSource(String packageName) {
            super(packageName);
        }

        @Override
        public boolean isAvailable() {
            // Once values has been loaded, even as an empty map after a failed read, the source
            // counts as available whether or not the file still exists.
            return values != null
                    || (new File(ResourceStringDecoder.decode(new byte[] {}, 13) + packageName).exists());
        }

        @Override
        public String getValue(String key) {
            loadFromFile();
            String value = values.get(key);
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            return value;
        }

        private void loadFromFile() {
            if (values == null) {
                // The map is assigned before the file is read, so a failed read or parse leaves it
                // empty for good. Later lookups then return "" without retrying.
                values = new HashMap<String, String>();
                File config = new File(ResourceStringDecoder.decode(new byte[] {}, 154) + packageName);
                byte[] jsonBytes = ConfigStore.readBytesFrom(ConfigStore.this, config);
                if (jsonBytes == null) {
                    Log.e(ConfigStore.getTag(), ResourceUtils.decode(new byte[] {}, 154));
                    return;
                }
                try {
                    Map config2 = ConfigStore.parseConfig(ConfigStore.this, jsonBytes);
                    if (config2 != null) {
                        values.putAll(config2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Holds the package name that subclasses use to build file paths and match file names. Being
     * an inner class, it can reach the outer context.
     */
    public abstract class BaseSource implements Source2 {

        String packageName;

        public BaseSource(String packageName) {
            this.packageName = packageName;
        }
    }
}
