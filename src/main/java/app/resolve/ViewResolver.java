/*
 * Resolver tied to an ad source and a view. The live request runs a RequestRunner keyed by the
 * source's ad item, with device info built from the view's context and view parameters for the
 * touch type. The fallback is the source's own params.
 */
package app.resolve;

import touch.DeviceInfoProvider;
import touch.RequestRunner;
import touch.TouchHandler;
import touch.ViewRequestParams;
import touch.ViewSource;

import android.view.View;

import app.exposure.ParamBundle;

import app.model.AdItem;

/**
 * 根据广告数据和 view 生成请求数据
 */
public class ViewResolver extends BaseResolver {

    public final ViewSource source;
    public final View view;

    public ViewResolver(ViewSource source, View view) {
        this.source = source;
        this.view = view;
    }

    @Override
    public ParamBundle createRequest(int type) {
        AdItem originAd = source.getAdItem();
        ViewRequestParams params = new ViewRequestParams(view, originAd, source, type);
        DeviceInfoProvider provider = new DeviceInfoProvider(view.getContext(), params);

        TouchHandler handler = new TouchHandler(view.getContext(), provider);
        return new RequestRunner(originAd.getKey(), handler).execute();
    }

    @Override
    public ParamBundle createDefaultRequest() {
        return source != null ? source.getParams() : null;
    }

    @Override
    public String text(int touchType) {
        // createRequest dereferences both fields, so the empty string is returned before any
        // request is built.
        if (source == null || view == null) {
            return "";
        }
        return super.text(touchType);
    }
}
