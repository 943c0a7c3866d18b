package app.service3;

import app.nativebridge.AdRequest;
import app.nativebridge.AdResponse;
import app.nativebridge.SdkCore;

import android.support.util.wnVv;

public class Callback2 implements SdkCore.ConfigCallback {

    public final CoreService service;

    static {
        wnVv.classesInit0(95);
    }

    /**
     * The service is final, so it cannot be replaced after construction.
     */
    public Callback2(CoreService service) {
        this.service = service;
    }

    @Override
    public native void onConfig(AdResponse response, AdRequest request);
}
