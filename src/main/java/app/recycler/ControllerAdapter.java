package app.recycler;

import dynamic.view.BaseView;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ControlHandler calls addItem both before isReady is true, from applyJsonData, and after, from
 * action "50".
 */
public class ControllerAdapter extends RecyclerView.Adapter {

    public final List<Object> items = new ArrayList<>();
    public boolean selectable;
    public BaseView.DataBinding binding;

    // Ready once a data binding is handed in; items that came before it are kept.
    public boolean isReady() {
        return binding != null;
    }

    public void addItem(Object data) {
        items.add(data);
    }

    public void setSelectable(boolean enable) {
        this.selectable = enable;
    }

    public void bind(BaseView.DataBinding binding) {
        this.binding = binding;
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
        return items.size();
    }

}
