/*
 * Gathers identity facts about the running app from the context in AppContextHolder: package name,
 * version name, target SDK, a debug flag, a certificate subject and signature hashes.
 * getApkSignatureInfo is the main path. It reads the installed APK path, records it, checks the
 * path prefix against the package name, then opens the file. ApkSignatureV2 locates the signing
 * block and parses the signers, and the first certificate's Signature hash code is stored. Signer
 * hash codes from PackageManager are added last. Most getters return an empty string, zero or null
 * when the context is absent or a lookup throws.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.cellinfo.apksig.ApkSignatureV2;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.util.KeyDecoder;
import com.vivo.mobilead.antifraud.util.ReflectUtils;

import java.io.ByteArrayInputStream;
import java.io.RandomAccessFile;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppInfoHelper {
    /**
     * Result-map keys: KEY_ERROR holds failure text, KEY_SIGNATURE_HASH the hash taken from the
     * APK file, and KEY_PATH the APK path. HashMap.put replaces values, so a later error
     * overwrites an earlier one under KEY_ERROR.
     */
    private static final String KEY_ERROR     = decodeKey(StringDecoder.decode(new byte[]{}, 176));
    private static final String KEY_SIGNATURE_HASH = decodeKey(StringDecoder.decode(new byte[]{}, 8));
    private static final String KEY_PATH      = decodeKey(StringDecoder2.decode(new byte[]{}, 144));
    
    /**
     * A return of 0 means no context has been set yet.
     */
    public static int getTargetSdkVersion() {
        if (AppContextHolder.context == null) return 0;
        return AppContextHolder.context.getApplicationInfo().targetSdkVersion;
    }
    
    /**
     * Plain holder whose counters start at zero; this class defines no accessors for it.
     */
    public static final class ScanResult {
        private Map<String, Object> values;
        private List<String> names;
        private String text;
        private int count = 0;
        private int index = 0;
    }
    
    /**
     * Gets the encoded bytes through a reflected no-arg method, parses them with a
     * CertificateFactory and returns the X.509 subject name. Any exception, including a failed
     * cast to X509Certificate, gives the empty string.
     */
    public static String getCertificateSubject(final Object certObj) {
        if (certObj == null) return "";
        try {
            final byte[] bytes = (byte[]) ReflectUtils.invokeNoArgMethod(certObj, decodeKey(StringDecoder.decode(new byte[]{}, 65)));
            final CertificateFactory certFactory = CertificateFactory.getInstance(StringDecoder2.decode(new byte[]{}, 93));
            final X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(bytes));
            return cert.getSubjectDN().toString();
        } catch (final Exception ignored) {
        }
        return "";
    }
    
    /**
     * Key for the list of signer hash codes stored by putSigningHashes.
     */
    private static final String KEY_SIGNING_HASHES = decodeKey(StringDecoder.decode(new byte[]{}, 132));
    
    private static void putSigningHashes(final Map<String, Object> values) {
        if (AppContextHolder.context == null) return;
        try {
            // signingInfo and GET_SIGNING_CERTIFICATES are only available from API 28, so on older
            // devices no entry is added.
            if (Build.VERSION.SDK_INT >= 28) {
                Signature[] sigs = AppContextHolder.context.getPackageManager()
                        .getPackageInfo(AppContextHolder.context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
                List<Integer> codes = new ArrayList<Integer>();
                // Only hash codes are kept, in the order getApkContentsSigners returns them.
                for (Signature signature : sigs) codes.add(signature.hashCode());
                values.put(KEY_SIGNING_HASHES, codes);
            }
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same file-reading steps as getApkSignatureInfo, but for the given path and without
     * adding the PackageManager signer list.
     */
    private static void putApkCertificate(final Map<String, Object> values, final String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            values.put(KEY_ERROR, decodeKey(StringDecoder2.decode(new byte[]{}, 198)));
        } else {
            values.put(KEY_PATH, apkPath);
            // A prefix mismatch records an error but does not stop the file from being read.
            if (!apkPath.startsWith(decodeKey(StringDecoder.decode(new byte[]{}, 164)) + getPackageName())) {
                values.put(KEY_ERROR, decodeKey(StringDecoder.decode(new byte[]{}, 5)) + getPackageName() + StringDecoder2.decode(new byte[]{}, 196));
            }
            RandomAccessFile file = null;
            try {
                file = new RandomAccessFile(apkPath, StringDecoder.decode(new byte[]{}, 77));
                // Only the first certificate of the first signer is used. A missing signing block
                // or empty arrays throws, so KEY_ERROR gets the message and no hash is stored.
                final Certificate certificate = ApkSignatureV2.parseSigners(file, ApkSignatureV2.findSigningBlock(file)).certificates[0][0];
                final Signature signature = new Signature(certificate.getEncoded());
                values.put(KEY_SIGNATURE_HASH, signature.hashCode());
            } catch (final Throwable verifyErr) {
                values.put(KEY_ERROR, verifyErr.getMessage());
            } finally {
                // Closing in finally releases the file on both success and failure; close errors
                // are dropped.
                if (file != null) {
                    try {
                        file.close();
                    } catch (final Exception ignored) {
                    }
                }
            }
        }
    }
    
    /**
     * Calls a PackageManager method by reflection with the package name and flag value 64, then
     * reads an array field from the returned object. Returns null for no context, no info object,
     * an empty array or any Throwable.
     */
    private static Object[] getPackageSignatures(final String packageName) {
        if (AppContextHolder.context == null) return null;
        try {
            final PackageManager pm = AppContextHolder.context.getPackageManager();
            final Object packageInfo = ReflectUtils.invokeMethod(pm, decodeKey(StringDecoder2.decode(new byte[]{}, 153)),
                new Class[] { String.class, int.class }, new Object[] { packageName, 64 });
            if (packageInfo == null) {
                return null;
            }
            final Object[] signatures = (Object[])ReflectUtils.getArrayField(packageInfo, decodeKey(StringDecoder.decode(new byte[]{}, 50)));
            if (signatures != null && signatures.length > 0) {
                return signatures;
            }
        }
        catch (final Throwable t) {}
        return null;
    }
    
    /**
     * The name comes from a reflected call on the context; if that call fails, the empty string is
     * returned.
     */
    public static String getPackageName() {
        if (AppContextHolder.context == null) return "";
        String packageName = "";
        try {
            packageName = (String) ReflectUtils.invokeNoArgMethod(AppContextHolder.context, decodeKey(StringDecoder.decode(new byte[]{}, 145)));
        }
        catch (final Exception ignored) {
        }
        return packageName;
    }
    
    /**
     * Returns the first entry of this app's own signature array, or null if there is none.
     */
    public static Object getSignatureObject() {
        if (AppContextHolder.context == null) return null;
        final Object[] signatures = getPackageSignatures(AppContextHolder.context.getPackageName());
        if (signatures != null && signatures.length > 0) {
            return signatures[0];
        }
        return null;
    }

    /**
     * Queries PackageManager with flags 0. A failed lookup and a null versionName both give an
     * empty string.
     */
    public static String getVersionName() {
        if (AppContextHolder.context == null) return "";
        String versionName = "";
        try {
            PackageInfo pi = AppContextHolder.context.getPackageManager().getPackageInfo(AppInfoHelper.getPackageName(), 0);
            if(pi.versionName != null) {
                versionName = pi.versionName;
            }
        } catch (Exception ex) {
            // ignored
        }
        return versionName;
    }
    
    /**
     * Fetches the signature bytes by reflection and builds a digest object through a reflected
     * factory call. Three methods are then invoked on it in order, the middle one taking those
     * bytes, and the byte[] from the last call is hex-encoded.
     */
    private static String getHexSignature(final Object signatureObject) {
        String stringSignature = "";
        if (signatureObject == null) {
            return stringSignature;
        }
        try {
            final StringBuilder hexString = new StringBuilder();
            final Object byteSignature = ReflectUtils.invokeNoArgMethod(signatureObject, decodeKey(StringDecoder.decode(new byte[]{}, 243)));
            final Object messageDigest = ReflectUtils.createObject(decodeKey(StringDecoder2.decode(new byte[]{}, 110)), decodeKey(StringDecoder.decode(new byte[]{}, 66)),
                new Class[] { String.class }, new String[] { decodeKey(StringDecoder2.decode(new byte[]{}, 129)) });
            ReflectUtils.invokeNoArgMethod(messageDigest, decodeKey(StringDecoder.decode(new byte[]{}, 196)));
            ReflectUtils.invokeMethod(messageDigest, decodeKey(StringDecoder2.decode(new byte[]{}, 63)), new Class[] { byte[].class }, new Object[] { byteSignature });
            final byte[] messageDigestSignature = (byte[]) ReflectUtils.invokeNoArgMethod(messageDigest, decodeKey(StringDecoder2.decode(new byte[]{}, 164)));
            for (byte index : messageDigestSignature) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so it encodes as ff
                // instead of ffffffff.
                int digestBytes = index & 0xFF;
                // Values below 16 give one hex digit; for example, 10 gives a. A decoded constant
                // is appended before such digits.
                if (Integer.toHexString(digestBytes).length() == 1) {
                    hexString.append(StringDecoder.decode(new byte[]{}, 204));
                }
                hexString.append(Integer.toHexString(digestBytes));
            }
            stringSignature = hexString.toString();
        }
        catch (final Throwable t) {}
        return stringSignature;
    }

    /**
     * Every key string passes through KeyDecoder after the StringDecoder step.
     */
    private static String decodeKey(final String encoded) {
        return KeyDecoder.decode(encoded);
    }

    public static Map<String, Object> getApkSignatureInfo() {
        final Context context = AppContextHolder.context;
        final Map<String, Object> values = new HashMap<String, Object>();
        // With no context, the map holds only an error and the signer list is skipped.
        if (context == null) {
            values.put(KEY_ERROR, decodeKey(StringDecoder2.decode(new byte[]{}, 134)));
            return values;
        }
        final String apkPath = context.getApplicationInfo().sourceDir;
        if (TextUtils.isEmpty(apkPath)) {
            values.put(KEY_ERROR, decodeKey(StringDecoder2.decode(new byte[]{}, 177)));
        } else {
            values.put(KEY_PATH, apkPath);
            // The expected prefix is a decoded string followed by the current package name. A
            // mismatch is recorded as an error, but processing continues.
            if (!apkPath.startsWith(decodeKey(StringDecoder.decode(new byte[]{}, 224)) + getPackageName())) {
                values.put(KEY_ERROR, decodeKey(StringDecoder.decode(new byte[]{}, 130)) + getPackageName() + StringDecoder.decode(new byte[]{}, 80));
            }
            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(apkPath, StringDecoder2.decode(new byte[]{}, 226));
                final Certificate cert = ApkSignatureV2.parseSigners(randomAccessFile, ApkSignatureV2.findSigningBlock(randomAccessFile)).certificates[0][0];
                final Signature signature = new Signature(cert.getEncoded());
                values.put(KEY_SIGNATURE_HASH, signature.hashCode());
            } catch (final Throwable throwable) {
                // getMessage can be null, and HashMap accepts it, so a null can replace an earlier
                // error text.
                values.put(KEY_ERROR, throwable.getMessage());
            } finally {
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (final Exception ignored) {
                    }
                }
            }
        }
        // Runs whenever a context exists, even after a file error, so the map can hold both an
        // error and the signer list.
        putSigningHashes(values);
        return values;
    }

    public static int isDebuggable() {
        // Returns 1 when bit 0x2 of the application flags is set, otherwise 0.
        return (AppContextHolder.context.getApplicationInfo().flags & 0x2) > 0 ? 1 : 0;
    }

}
