package touch;

import android.content.Context;

import app.exposure.ParamBundle;

/**
 * The first step of a report's parameters: a new bundle, for the app's context, that
 * TouchHandler then fills with the touch and device fields.
 */
public class DeviceInfoProvider implements AdContext {
    public final Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public ParamBundle buildReport() {
        return new ParamBundle();
    }
}
