package app.recycler;

import dynamic.view.BaseView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ControlHandler calls addItem both before isReady is true, from applyData, and after, from action
 * "50".
 */
public class ControllerAdapter extends RecyclerView.Adapter {

    public boolean isReady() {
        throw null;
    }

    public void addItem(Object data) {
        throw null;
    }

    public void setSelectable(boolean enable) {
        throw null;
    }

    public void bind(BaseView.DataBinding binding) {
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

}
