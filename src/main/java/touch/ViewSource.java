package touch;

import android.view.View;

import java.lang.ref.WeakReference;

import app.exposure.ParamBundle;
import app.model.AdItem;

/**
 * One ad view that ViewTracker follows: the view (held weakly), its ad, the render id it was shown
 * with, and the report parameters kept for it.
 */
public class ViewSource {
    public final int viewId;
    public WeakReference<View> view;
    public AdItem adItem;
    public String payload;
    public ParamBundle params = new ParamBundle();

    public ViewSource(int viewId, View view, AdItem adItem) {
        this.viewId = viewId;
        this.view = new WeakReference<>(view);
        this.adItem = adItem;
    }

    public void setPayload(String renderId) {
        payload = renderId;
    }

    public AdItem getAdItem() {
        return adItem;
    }

    public ParamBundle getParams() {
        return params;
    }

    // Drops what it holds of the view with this id.
    public void release(int id) {
        if (id == viewId) {
            view.clear();
        }
    }
}
