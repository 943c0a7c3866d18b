/*
 * Loads classes from a dex path, but sends names that start with a prefix from StringDecoder2 to a
 * fallback loader. It also retries through that fallback whenever its own lookup throws. Prefix
 * routing applies only after setFallbackLoader has supplied a loader.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.StringDecoder2;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

/**
 * Dex class loader that hands classes with a given prefix, and classes it cannot load itself,
 * to a fallback loader.
 */
public class DynamicClassLoader extends DexClassLoader {
    /**
     * Stays null until setFallbackLoader is called, which turns off the prefix routing below.
     */
    private ClassLoader fallbackLoader = null;

    public void setFallbackLoader(ClassLoader classLoader) {
        this.fallbackLoader = classLoader;
    }

    public DynamicClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    @Override 
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // A prefix match skips normal parent-first delegation, so these classes come from the
        // fallback even when the dex or the parent has them. A null or empty name never matches.
        if (this.fallbackLoader != null && !TextUtils.isEmpty(name) && name.startsWith(StringDecoder2.decodeAndDecrypt(new byte[]{}, 14))) {
            return this.fallbackLoader.loadClass(name);
        }
        // Any Throwable, not only ClassNotFoundException, sends the lookup to the fallback. The
        // resolve flag is not passed on.
        try {
            return super.loadClass(name, resolve);
        } catch (Throwable th) {
            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 30), StringDecoder2.decodeAndDecrypt(new byte[]{}, 88) + name);
            return this.fallbackLoader.loadClass(name);
        }
    }
}
