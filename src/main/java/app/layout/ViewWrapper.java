package app.layout;

import android.view.View;

/**
 * A layout for a view that shows a range of items, told when that range changes.
 */
public abstract class ViewWrapper<V extends View> extends ViewLayout<Object> {

    public abstract void onRangeChanged(int position, int count);
}
