package app.service3;

import android.support.util.wnVv;

import com.razerdp.annotations.modules.ServiceImpl;

import app.callback2.ServiceHost;

import app.model.IndexCallback;

import org.json.JSONObject;

@ServiceImpl
public class CoreService implements ServiceHost {

    public ServiceDelegate delegate;

    static {
        // Runs once, when the class is first initialized, so it has run before any native method
        // below is called on an instance.
        wnVv.classesInit0(51);
    }

    /**
     * Returns the public field as it stands, with no null check, so callers get null while no
     * delegate has been assigned.
     */
    public static ServiceDelegate getDelegate(CoreService service) {
        return service.delegate;
    }

    @Override
    public native void bindListener(IndexCallback callback, int type, String value, String desc);

    @Override
    public native void reportError(int status, String msg, String detail);

    @Override
    public native int compareValues(String val1, String val2);

    @Override
    public native JSONObject getConfig(String key, boolean allowFallback);

    @Override
    public native void connect();

    @Override
    public native boolean hasPermission(String permission);

    @Override
    public native void onStatus(int status, String message);

    @Override
    public native boolean isEnabled();

    @Override
    public native boolean checkState(boolean flags, String app, String proc);
}
