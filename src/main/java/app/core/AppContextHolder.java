package app.core;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

import app.util.LogUtil;

import touch.TouchHandler;

/**
 * The SDK's hold on the host app: the application Context of the running Application, and the
 * SDK settings.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private final JSONObject settings = new JSONObject();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Sets TouchHandler's touch, click and device report switches from the SDK settings (false
     * where they hold none); true when this process has an application Context to give.
     */
    public boolean init() {
        TouchHandler.touchReportEnabled = settings.optBoolean("touchReportEnabled", false);
        TouchHandler.clickReportEnabled = settings.optBoolean("clickReportEnabled", false);
        TouchHandler.deviceInfoEnabled = settings.optBoolean("deviceInfoEnabled", false);
        TouchHandler.useCachedDeviceId = settings.optBoolean("useCachedDeviceId", false);
        return getContext() != null;
    }

    public boolean ensureInitialized() {
        return init();
    }

    public boolean prepare() {
        return init();
    }

    /** The application Context of the running Application, or null before it exists. */
    public Context getContext() {
        Application app = ActivityThread.currentApplication();
        return app == null ? null : app.getApplicationContext();
    }

    public Context requireContext() {
        Context ctx = getContext();
        if (ctx == null) {
            throw new IllegalStateException("no application context");
        }
        return ctx;
    }

    public String getPackageName() {
        Context ctx = getContext();
        return ctx == null ? null : ctx.getPackageName();
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public JSONObject getSettings() {
        return settings;
    }

    /**
     * The integer setting "intValue" of the SDK settings (the web view pool's size and the number
     * of renderer crashes a web view absorbs); 1 when unset.
     */
    public int getIntValue() {
        return settings.optInt("intValue", 1);
    }

    public String getServerUrl() {
        return settings.optString("serverUrl", null);
    }

    public boolean isBlockEnabled() {
        return settings.optBoolean("block", false);
    }

    public void clear() {
        settings.remove("serverUrl");
        settings.remove("block");
    }

    public void reportFailure() {
        LogUtil.logMessage("SDK call failed before initialization");
    }
}
