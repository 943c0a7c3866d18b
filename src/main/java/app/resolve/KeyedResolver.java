/*
 * Resolver whose live request comes from running a RequestRunner for the stored key, using device
 * info built from the context held by AppContextHolder. The fallback is a fresh, empty ParamBundle
 * on each call.
 */
package app.resolve;

import touch.DeviceInfoProvider;
import touch.RequestRunner;
import touch.TouchHandler;

import android.content.Context;

import app.exposure.ParamBundle;

import app.core.AppContextHolder;

/**
 * 根据 key 生成请求数据
 */
public class KeyedResolver extends BaseResolver {

    public final String key;

    public KeyedResolver(String key) {
        this.key = key;
    }

    @Override
    public ParamBundle createRequest(int type) {
        Context context = AppContextHolder.getInstance().getContext();
        DeviceInfoProvider provider = new DeviceInfoProvider(context);

        TouchHandler handler = new TouchHandler(context, provider);
        return new RequestRunner(key, handler).execute();
    }

    @Override
    public ParamBundle createDefaultRequest() {
        return new ParamBundle();
    }
}
