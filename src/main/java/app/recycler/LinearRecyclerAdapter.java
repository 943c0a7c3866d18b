/*
 * Wraps the custom recycler view and converts view metrics into the layout params that recycler
 * children need.
 */
package app.recycler;

import dynamic.view.LayoutParamsWrapper;
import dynamic.view.ViewMetrics;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.ViewWrapper;

public class LinearRecyclerAdapter extends ViewWrapper<CustomRecyclerView> {

    public LinearLayoutManager layoutManager;

    @Override
    public void onRangeChanged(int position, int count) { }

    @Override
    public ViewGroup.LayoutParams createLayoutParams(ViewMetrics metrics) {
        LayoutParamsWrapper layout = new LayoutParamsWrapper(metrics);
        // Metrics become wrapper params first, then RecyclerView.LayoutParams, which a
        // RecyclerView expects for its children.
        return new RecyclerView.LayoutParams(layout);
    }

    public void setOrientation(int orientation) {
        // Needs layoutManager to be assigned first; LinearLayoutManager rejects values other than
        // HORIZONTAL or VERTICAL.
        layoutManager.setOrientation(orientation);
    }

}
