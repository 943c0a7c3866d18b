package com.vivo.mobilead.antifraud.deviceid;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.util.ByteEncoder;
import com.vivo.mobilead.antifraud.util.KeyDecoder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Holds up to six IdSource instances. It writes one identifier to two of them and reads it back
 * from all of them, either one by one or by priority.
 */
public class DeviceIdProvider2 {

    /**
     * Created lazily by getInstance and stays null until the first call. Every source field below
     * is set only by init, so a fresh instance answers every getter with emptyValue.
     */
    private static DeviceIdProvider2 instance;
    /**
     * Built from both init arguments. fillInfo and getFileId read it, and save writes to it.
     */
    private IdSource fileSource;

    /**
     * File source spread over several directories, built from the key argument of init.
     */
    private IdSource mainSource;
    private IdSource packageSource;
    private IdSource prefsSource;
    private IdSource primarySource;
    private IdSource listSource;
    /**
     * Fallback returned wherever a source is missing, cannot take its lock in time or fails.
     * Callers test results with TextUtils.isEmpty, so this value and null are treated alike.
     */
    private static String emptyValue = "";

    /**
     * Contract for one storage location. read returns the stored identifier or an empty or null
     * result, and write stores one.
     */
    public interface IdSource {
        String read();

        void write(String str);
    }

    private DeviceIdProvider2() {
    }

    /**
     * The outer null check skips the class lock once the instance exists. The inner check stops
     * two threads that both saw null from each building an instance.
     */
    public static DeviceIdProvider2 getInstance() {
        if (instance == null) {
            synchronized (DeviceIdProvider2.class) {
                if (instance == null) {
                    instance = new DeviceIdProvider2();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the sources in list order and returns the first non-empty value. A source whose read
     * throws is skipped rather than ending the search. An empty list, or a list where every read
     * is empty, yields emptyValue.
     */
    private static String firstNonEmpty(List<IdSource> list) {
        for (IdSource next : list) {
            try {
                String read = next.read();
                if (!TextUtils.isEmpty(read)) {
                    return read;
                }
            } catch (Throwable th) {
            }
        }
        return emptyValue;
    }

    /**
     * Copies every source's current value into the report, using emptyValue for any source init
     * did not create. It then adds the priority pick from getBestId, so each source may be read
     * twice.
     */
    public final void fillInfo(ReportInfo reportInfo) {
        reportInfo.setPrimaryId(this.primarySource == null ? emptyValue : this.primarySource.read());
        reportInfo.setFileId(this.fileSource == null ? emptyValue : this.fileSource.read());
        reportInfo.setSecondaryPrefsId(this.prefsSource == null ? emptyValue : this.prefsSource.read());
        reportInfo.setListFileId(this.listSource == null ? emptyValue : this.listSource.read());
        reportInfo.setPackageId(this.packageSource == null ? emptyValue : this.packageSource.read());
        reportInfo.setMultiDirFileId(this.mainSource == null ? emptyValue : this.mainSource.read());
        reportInfo.setBestId(getBestId());
    }

    /**
     * Only the primary and app-file sources are written here. The other four are read but receive
     * no value from this method, so they hold only what was stored in them some other way.
     */
    public final void save(String str) {
        IdSource idSource = this.primarySource;
        if (idSource != null) {
            idSource.write(str);
        }
        IdSource idSource2 = this.fileSource;
        if (idSource2 != null) {
            idSource2.write(str);
        }
    }

    /**
     * Synchronized on the provider, so it cannot run while init is replacing the source fields.
     */
    public final synchronized String getFileId() {
        IdSource idSource;
        idSource = this.fileSource;
        return idSource == null ? emptyValue : idSource.read();
    }

    /**
     * The priority order is primary, then package, then secondary prefs. For example, if primary
     * reads empty and package reads "abc", the method returns "abc" and never reads prefs. Here a
     * throwing read is not caught, though LockedIdSource.read already catches its own exceptions.
     */
    public final synchronized String getBestId() {
        ArrayList arrayList;
        arrayList = new ArrayList();
        IdSource idSource = this.primarySource;
        if (idSource != null) {
            arrayList.add(idSource);
        }
        IdSource idSource2 = this.packageSource;
        if (idSource2 != null) {
            arrayList.add(idSource2);
        }
        IdSource idSource3 = this.prefsSource;
        if (idSource3 != null) {
            arrayList.add(idSource3);
        }
        for (Object obj : arrayList) {
            String read = ((IdSource) obj).read();
            if (!TextUtils.isEmpty(read)) {
                return read;
            }
        }
        return emptyValue;
    }

    public final synchronized String getPrimaryId() {
        IdSource idSource;
        idSource = this.primarySource;
        return idSource == null ? emptyValue : idSource.read();
    }

    /**
     * key goes into the file names of the app-file and multi-directory sources. sourceFileKey
     * names the primary prefs and is stored as the app-file source's prefix. If a constructor
     * throws, the remaining assignments are skipped and the exception is swallowed. Fields not
     * reached keep their earlier value, which is null on a first call.
     */
    public final synchronized void init(String key, String sourceFileKey) {

        try {
            this.primarySource = new PackagePrefsIdSource(sourceFileKey);
            this.fileSource = new AppFileIdSource(sourceFileKey, key);
            this.prefsSource = new SecondaryPrefsIdSource((byte) 0);
            this.listSource = new ListFileIdSource();
            this.packageSource = new PackageIdSource((byte) 0);
            this.mainSource = new MultiDirFileIdSource(key);
        } catch (Exception e) {
        }
    }



    /**
     * Prefs source whose file name and key are both fixed strings, computed once when the class
     * loads. init does not create one.
     */
    public static final class DefaultPrefsIdSource extends PrefsIdSource {
        private static final String prefsName = KeyDecoder.decode(StringDecoder.decode(new byte[]{}, 133));
        private static final String prefsKey = KeyDecoder.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 177));

        public DefaultPrefsIdSource() {
            super((byte) 0);
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.PrefsIdSource
        public final String getPrefsName() {
            return this.prefsName;
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.PrefsIdSource
        public final String getPrefsKey() {
            return this.prefsKey;
        }
    }

    /**
     * 副sp文件
     */
    public static final class SecondaryPrefsIdSource extends PrefsIdSource {
        /**
         * Calls the PrefsIdSource constructor that takes a byte. The byte value is ignored
         * throughout this chain.
         */
        private SecondaryPrefsIdSource() {
            super((byte) 0);
        }

        /**
         * Public entry used by init. The byte argument is only a constructor selector and is not
         * stored.
         */
        public SecondaryPrefsIdSource(byte b) {
            this();
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.PrefsIdSource
        public final String getPrefsName() {
            // Decoded again on every call rather than cached, so each read and write repeats the
            // decoding.
            return KeyDecoder.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 155));
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.PrefsIdSource
        public final String getPrefsKey() {
            return KeyDecoder.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 82));
        }
    }

    /**
     * App文件源
     */
    public static final class AppFileIdSource extends FileIdSource {
        private static final String[] dirs = {};
        private static final String suffix = KeyDecoder.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 16));
        private String dir;
        private List<String> paths;

        /**
         * str is kept as the prefix written in front of every value. str2 becomes part of the file
         * name that is joined onto each directory in dirs.
         */
        public AppFileIdSource(String str, String str2) {
            super((byte) 0);
            this.dir = str;
            String str3 = suffix + str2;
            this.paths = new ArrayList();
            for (int i = 0; i < 4; i++) {
                this.paths.add(dirs[i] + File.separator + str3);
            }
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.FileIdSource
        public final List<String> getPaths() {
            return this.paths;
        }

        /**
         * Builds a string from dir, a separator and the value, and hex-encodes its bytes (platform
         * default charset). It then passes the result to the locked write, which calls
         * FileIdSource.store. Since load is not overridden, read returns this hex text unchanged,
         * prefix included.
         */
        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.LockedIdSource
        public final void write(String str) {
            try {
                super.write(ByteEncoder.toHex((this.dir + StringDecoder.decode(new byte[]{}, 79) + str).getBytes()));
            } catch (IOException unused) {
            }
        }
    }

    /**
     * 包名sp源
     */
    public static final class PackageIdSource extends PrefsIdSource {
        /**
         * Appended to the app package name to form this source's prefs name.
         */
        private static final String suffix = KeyDecoder.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 70));

        private PackageIdSource() {
            super((byte) 0);
        }

        public PackageIdSource(byte b) {
            this();
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.PrefsIdSource, com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.LockedIdSource
        public final String load() {
            String read = super.load();
            return TextUtils.isEmpty(read) ? DeviceIdProvider2.emptyValue : SMSDK.xx6(read, getPrefsName());
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.PrefsIdSource
        public final String getPrefsName() {
            // With no context the name is null, so PrefsIdSource.load returns null and store
            // writes nothing.
            Context context = AppContextHolder.context;
            if (context == null) {
                return null;
            }
            return ByteEncoder.encode(context.getPackageName() + suffix);
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.PrefsIdSource
        public final String getPrefsKey() {
            return getPrefsName();
        }
    }

    /**
     * 文件列表源
     */
    public static final class ListFileIdSource extends FileIdSource {
        /**
         * Single relative path, fixed at class load and resolved against the external storage root
         * by FileIdSource.
         */
        private static final String fileName = KeyDecoder.decode(StringDecoder.decode(new byte[]{}, 234));
        private List<String> paths = new ArrayList();

        public ListFileIdSource() {
            super((byte) 0);
            this.paths.add(fileName);
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.FileIdSource
        public final List<String> getPaths() {
            return this.paths;
        }
    }

    /**
     * 多目录文件源
     */
    public static final class MultiDirFileIdSource extends FileIdSource {
        /**
         * Joined with the init key to give one file name, which is placed under every directory in
         * dirs.
         */
        private static final String suffix = KeyDecoder.decode(StringDecoder.decode(new byte[]{}, 227));

        private static final String[] dirs = {"", KeyDecoder.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 176)), KeyDecoder.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 207)), KeyDecoder.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 114)), KeyDecoder.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 181))};
        private String fileName;
        private List<String> paths;

        /**
         * Produces one path per entry in dirs, all ending in the same file name. The first entry
         * adds no directory, so that copy lies directly under the external storage root.
         */
        public MultiDirFileIdSource(String str) {
            super((byte) 0);
            this.fileName = suffix + str;
            this.paths = new ArrayList();
            for (String str2 : dirs) {
                this.paths.add(str2 + File.separator + this.fileName);
            }
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.FileIdSource
        public final List<String> getPaths() {
            return this.paths;
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.FileIdSource, com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.LockedIdSource
        public final String load() {
            String read = super.load();
            return TextUtils.isEmpty(read) ? DeviceIdProvider2.emptyValue : SMSDK.xx6(read, this.fileName);
        }
    }

    /**
     * 包名私有sp源
     */
    public static final class PackagePrefsIdSource extends PrefsIdSource {
        /**
         * Built once in the constructor from sourceFileKey, a separator string and the package
         * name, then encoded. It stays null when there is no context or encoding throws, and then
         * this source neither stores nor loads anything.
         */
        private String packageId;

        public PackagePrefsIdSource(String str) {
            super((byte) 0);
            Context context = AppContextHolder.context;
            if (context != null) {
                try {
                    this.packageId = ByteEncoder.encode(str + StringDecoder2.decodeAndDecrypt(new byte[]{}, 81) + context.getPackageName());
                } catch (Exception unused) {
                }
            }
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.PrefsIdSource
        public final String getPrefsName() {
            return this.packageId;
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.PrefsIdSource
        public final String getPrefsKey() {
            return this.packageId;
        }
    }


    /**
     * 文件源
     */
    public static abstract class FileIdSource extends LockedIdSource {

        /**
         * Shares the single-lock setup of LockedIdSource. Subclasses only supply paths, and
         * sometimes override load or write.
         */
        private FileIdSource() {
            super((byte) 0);
        }

        public FileIdSource(byte b) {
            this();
        }

        private static String getExternalDir() {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        public abstract List<String> getPaths();

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.LockedIdSource
        public final void store(String str) {
            String absolutePath;
            Iterator<String> iterator;
            try {
                if (!ByteEncoder.isEnabled(StringDecoder.decode(new byte[]{}, 196))) {
                    return;
                }
                Set<String> disabledSet = VivoAntiFraud.option.getDisabledSet();
                if (disabledSet != null && disabledSet.contains(KeyDecoder.decode(StringDecoder.decode(new byte[]{}, 84)))) {
                    return;
                }
                List<String> paths = getPaths();
                if (paths == null || paths.size() == 0) {
                    return;
                }
                absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                iterator = paths.iterator();
            } catch (Exception unused) {
                return;
            }
            try {
                while (iterator.hasNext()) {
                    File file = new File(absolutePath + File.separator + iterator.next());
                    try {
                        // A file that already exists is never overwritten, so the first value
                        // written to a path stays there.
                        if (file.exists()) {
                            continue;
                        }
                        file.getParentFile().mkdirs();
                        // written to a temporary file first, then renamed into place
                        File tempFile = new File(file.getPath() + StringDecoder.decode(new byte[]{}, 73));
                        // An empty value is skipped for this path. The exception is thrown and
                        // caught at once, so it only moves the loop on.
                        if (KeyDecoder.isEmpty(str)) {
                            try {
                                throw new IOException(StringDecoder.decode(new byte[]{-121, -18, -126, -25, -57, -88, -38, -6, -104, -31, -107, -16, -125, -93, -58, -85, -37, -81, -42}, 225));
                            } catch (Exception ignored) {
                            }
                            continue;
                        }
                        Writer writer = null;
                        try {
                            writer = new FileWriter(tempFile);
                            writer.write(str);
                        } finally {
                            if (writer != null) {
                                writer.close();
                            }
                        }
                        // Writing to a side file and renaming it means a concurrent reader finds
                        // either no file or a complete one. The rename result is not checked.
                        tempFile.renameTo(file);
                    } catch (Exception unused) {
                    }
                }
            } catch (Exception unused) {
            }
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.LockedIdSource
        public String load() {
            String result = "";
            try {
                byte[] encoded = {115, 29, 121, 11, 100, 13, 105, 71, 55, 82, 32, 77, 36, 87, 36, 77, 34, 76, 98, 48, 117, 52, 112, 47, 106, 50, 102, 35, 113, 63, 126, 50, 109, 62, 106, 37, 119, 54, 113, 52};
                if (!ByteEncoder.isEnabled(StringDecoder.decode(encoded, 18))) {
                    return null;
                }
                Set<String> disabledSet = VivoAntiFraud.option.getDisabledSet();
                boolean disabled = disabledSet != null && disabledSet.contains(KeyDecoder.decode(StringDecoder.decode(new byte[]{}, 165)));
                if (disabled) {
                    return "";
                }
                List<String> paths = getPaths();
                if (paths != null && paths.size() != 0) {
                    String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    for (String str : paths) {
                        File file = new File(absolutePath + File.separator + str);
                        try {
                            if (file.exists()) {
                                return ByteEncoder.readFile(file);
                            }
                        } catch (Exception unused) {
                        }
                    }
                } else {
                    result = null;
                }
            } catch (Exception unused) {
            }
            return result;
        }
    }

    /**
     * prefs源
     */
    public static abstract class PrefsIdSource extends LockedIdSource {
        private PrefsIdSource() {
            super((byte) 0);
        }

        public PrefsIdSource(byte b) {
            this();
        }

        /**
         * Mode 0 is Context.MODE_PRIVATE, so the prefs file is private to the app. The result is
         * null before a context is available.
         */
        private static SharedPreferences getPrefs(String str) {
            Context context = AppContextHolder.context;
            if (context == null) {
                return null;
            }
            return context.getSharedPreferences(str, 0);
        }

        public abstract String getPrefsKey();

        public abstract String getPrefsName();

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.LockedIdSource
        public final void store(String str) {
            try {
                String prefsName = getPrefsName();
                String prefsKey = getPrefsKey();
                if (!TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(prefsKey)) {
                    SharedPreferences prefs = getPrefs(prefsName);
                    if (prefs == null) {
                        return;
                    }
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString(prefsKey, str);
                    edit.apply();
                    return;
                }
            } catch (Exception unused) {
            }
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.LockedIdSource
        public String load() {
            try {
                String prefsName = getPrefsName();
                String prefsKey = getPrefsKey();
                if (!TextUtils.isEmpty(prefsName)) {
                    if (!TextUtils.isEmpty(prefsKey)) {
                        SharedPreferences prefs = getPrefs(prefsName);
                        if (prefs == null) {
                            return null;
                        }
                        return prefs.getString(prefsKey, DeviceIdProvider2.emptyValue);
                    }
                }
                return null;
            } catch (Exception unused) {
                return DeviceIdProvider2.emptyValue;
            }
        }
    }

    /**
     * Each source instance owns its own fair read-write lock. Reads of one source may overlap,
     * writes to it are exclusive, and different sources never block each other.
     */
    public static abstract class LockedIdSource implements IdSource {
        private ReadWriteLock lock;

        private LockedIdSource() {
            this.lock = new ReentrantReadWriteLock(true);
        }

        public LockedIdSource(byte b) {
            this();
        }

        public abstract String load();

        public abstract void store(String str);

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.IdSource
        public final String read() {
            try {
                if (this.lock.readLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                    try {
                        return load();
                    } finally {
                        this.lock.readLock().unlock();
                    }
                }
            } catch (Exception unused) {
            }
            return DeviceIdProvider2.emptyValue;
        }

        @Override // com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2.IdSource
        public void write(String str) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    this.lock.writeLock().lock();
                    store(str);
                } catch (Exception unused) {
                } finally {
                    this.lock.writeLock().unlock();
                }
            }
        }
    }
}
