package touch;

import android.content.Context;

import app.exposure.ParamBundle;

/**
 * The first step of a report's parameters: a new bundle, for the app's context (and the tracked
 * view's request, if any), that TouchHandler then fills with the touch and device fields.
 */
public class DeviceInfoProvider implements AdContext {
    public final Context context;
    public final ViewRequestParams params;

    public DeviceInfoProvider(Context context) {
        this(context, null);
    }

    public DeviceInfoProvider(Context context, ViewRequestParams params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public ParamBundle buildReport() {
        return new ParamBundle();
    }
}
