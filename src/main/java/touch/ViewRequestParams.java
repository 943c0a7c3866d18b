package touch;

import android.view.View;

import app.model.AdItem;

/**
 * What a report for a tracked ad view is built from: the view, its ad, its tracker and the kind of
 * report (the touch type).
 */
public class ViewRequestParams {
    public final View view;
    public final AdItem adItem;
    public final ViewSource source;
    public final int type;

    public ViewRequestParams(View view, AdItem adItem, ViewSource source, int type) {
        this.view = view;
        this.adItem = adItem;
        this.source = source;
        this.type = type;
    }
}
