/*
 * Obtains and caches the device's OAID and VAID, trying several sources in turn. initIds runs at
 * most once per instance: it stops on API level 23, tries ClientIdReader when Build.BRAND matches
 * a decoded brand string, then, if three probed classes load, gives MdidSdkHelper a proxy listener
 * that copies the supplier's OAID and VAID into the fields, and finally registers a ResultCallback
 * with IdentifierRegistry. getOaid and getVaid return cached values, reading them through
 * DeviceInfoUtils when the manufacturer check matches and otherwise calling initIds. The getters
 * and getBrandType use the context stored by setContext.
 */
package com.vivo.mobilead.deviceid;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import log.Logger;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.identity.client.ClientIdReader;
import com.vivo.mobilead.device.IdentifierRegistry;
import com.vivo.mobilead.device.ResultCallback;
import com.vivo.mobilead.provider.DeviceInfoUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * OAID/VAID 融合聚合管理
 **/
public class DeviceIdManager {
    /**
     * Double-checked locking: volatile makes sure other threads see a fully constructed instance
     * once the field is non-null.
     */
    private static volatile DeviceIdManager instance = null;

    private String oaid;
    private String vaid;
    private Context context;
    /**
     * -1 means not yet queried; queryBrandType only yields 0, 1 or 2.
     */
    private int brandType = -1;
    /**
     * Records whether the last IdentifierRegistry callback reported success or failure.
     */
    private boolean oaidSupported;
    /**
     * Set before any other work and never cleared, so every later initIds call returns at once,
     * even when the first one stopped early or failed.
     */
    private volatile boolean initStarted = false;

    /**
     * IdentifierRegistry reports through this; a success overwrites oaid, even if MdidSdkHelper
     * already filled it.
     */
    private ResultCallback callback = new ResultCallback() {
        @Override
        public void onSuccess(String oaid) {
            oaidSupported = true;
            DeviceIdManager.this.oaid = oaid;
        }

        @Override
        public void onFailure(Exception e) {
            oaidSupported = false;
        }
    };

    private DeviceIdManager() {}

    public static DeviceIdManager getInstance() {
        if (instance == null) {    //先检查实例是否存在，如果不存在才进入下面的同步块
            synchronized (DeviceIdManager.class) {    //同步块，线程安全的创建实例
                if (instance == null) {    //再次检查实例是否存在，如果不存在才真正的创建实例
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null context, or one with no application context, is ignored and the previous context is
     * kept; otherwise c itself is stored, not its application context.
     */
    public void setContext(Context c) {
        if (c == null || c.getApplicationContext() == null) {
            return;
        }
        this.context = c;
    }

    private static boolean isVivoBrand() {
        String brand = Build.BRAND;
        String decodeString = ResourceStringDecoder.decodeString(new byte[]{}, 22);
        return decodeString.equalsIgnoreCase(brand);
    }

    /**
     * Lowercases the manufacturer and matches if it contains one decoded string or starts with
     * another; a null or empty manufacturer gives false.
     */
    private static boolean isVivoDevice() {
        String m = Build.MANUFACTURER;

        if (TextUtils.isEmpty(m)) {
            return false;
        }
        m = m.toLowerCase();

        // 检查制造商字段
        return m.contains(ResourceStringDecoder.decodeString(new byte[]{}, 108)) ||
                m.startsWith(ResourceStringDecoder.decodeString(new byte[]{}, 22));
    }

    public void initIds(Context c) {
        if (initStarted) {
            return;
        }

        try {
            initStarted = true;
            if (Build.VERSION.SDK_INT == 23) {
                return;
            }

            if (isVivoBrand()) {
                try {
                    // Class.forName acts as a probe: if the class is absent it throws, the catch
                    // swallows it and the MDID path below runs.
                    Class.forName(ResourceUtils.decodeAndDecrypt(new byte[]{}, 249));
                    oaid = ClientIdReader.getClientId(c);
                } catch (Throwable throwable) {
                    // ignore
                }

                // A non-empty client id ends initialisation here, so neither MdidSdkHelper nor
                // IdentifierRegistry is used.
                if (!TextUtils.isEmpty(oaid)) {
                    return;
                }
            }

            try {
                // All three classes must load; if any is missing the catch logs and execution
                // falls through to the registry step.
                Class.forName(ResourceStringDecoder.decodeString(new byte[]{}, 35));
                Class.forName(ResourceStringDecoder.decodeString(new byte[]{}, 38));
                Class.forName(ResourceStringDecoder.decodeString(new byte[]{}, 139));

                // The proxy answers every listener method the same way: with one argument it
                // inspects args[0], with two it inspects args[1], and any other count is ignored.
                MdidSdkHelper.InitSdk(c, true, (IIdentifierListener) Proxy.newProxyInstance(IIdentifierListener.class.getClassLoader(), new Class[]{
                        IIdentifierListener.class
                }, new InvocationHandler() {

                    private void handleSupplier(Object supplierObj) {
                        if (supplierObj instanceof IdSupplier) {
                            IdSupplier supplier = (IdSupplier) supplierObj;
                            try {
                                oaid = supplier.getOAID();
                                vaid = supplier.getVAID();
                            } catch (Throwable throwable) {
                                // ignore
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (args != null) {
                            if (args.length == 1) {
                                Object supplierObj = args[0];
                                handleSupplier(supplierObj);
                            } else if (args.length == 2) {
                                Object supplierObj = args[1];
                                handleSupplier(supplierObj);
                            }
                        }
                        return null;
                    }
                }));


            } catch (Throwable ex) {
                Logger.errorMessage(ResourceStringDecoder.decodeString(new byte[]{}, 154), ResourceUtils.decodeAndDecrypt(new byte[]{}, 120));
            }

            // Runs whether or not the MDID step succeeded, but not after the API 23 or client id
            // early returns.
            IdentifierRegistry.register(c, callback);
        } catch (Exception e) {
            // ignore
        }
    }

    public String getOaid() {
        // Lookup only happens when the cached value is null or empty; once initIds has run, later
        // calls on non-matching devices return null until an asynchronous callback sets oaid.
        if (TextUtils.isEmpty(oaid)) {

            if (isVivoDevice()) {
                oaid = DeviceInfoUtils.getOaid(context);
            } else {
                initIds(context);
            }
        }
        return oaid;
    }

    public String getVaid() {
        if (TextUtils.isEmpty(vaid)) {
            if (isVivoDevice()) {
                vaid = DeviceInfoUtils.getVaid(context);
            } else {
                initIds(context);
            }
        }
        return vaid;
    }

    /**
     * Maps the brand type string: one decoded value gives 1, another gives 0, and anything else,
     * including null or an exception, gives 2.
     */
    private int queryBrandType(Context context) {
        try {
            String brandType = DeviceInfoUtils.getBrandType(context);
            if (ResourceUtils.decodeAndDecrypt(new byte[]{}, 189).equals(brandType)) {
                return 1;
            } else if (ResourceStringDecoder.decodeString(new byte[]{}, 69).equals(brandType)) {
                return 0;
            }
        } catch (Exception e) {

        }
        return 2;
    }

    public int getBrandType() {
        // The result is cached only when the manufacturer check matches; on other devices this
        // stays -1 and -1 is returned every time.
        if (brandType == -1 && DeviceIdManager.isVivoDevice()) {
            brandType = queryBrandType(context);
        }
        return brandType;
    }
}
