package app.layout;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dynamic.view.BaseView;

import org.json.JSONObject;

/**
 * A BaseView that holds child BaseViews, in drawing order (the last is on top). What it receives
 * (data, data binding, binding callback, events) goes on to each child after itself. Without a
 * view of its own, it measures and lays out its children in the box that holds their views.
 */
public class ContainerLayout extends BaseView {

    public final List<BaseView> children = new ArrayList<>();

    public int getChildCount() {
        return children.size();
    }

    public BaseView getChild(int index) {
        return children.get(index);
    }

    @Override
    public void applyJsonData(JSONObject jsonObject) {
        super.applyJsonData(jsonObject);
        for (BaseView child : children) {
            child.applyJsonData(jsonObject);
        }
    }

    @Override
    public void setDataBinding(DataBinding dataBinding) {
        super.setDataBinding(dataBinding);
        for (BaseView child : children) {
            child.setDataBinding(dataBinding);
        }
    }

    @Override
    public void setBindingCallback(BindingCallback bindingCallback) {
        super.setBindingCallback(bindingCallback);
        for (BaseView child : children) {
            child.setBindingCallback(bindingCallback);
        }
    }

    @Override
    public void dispatchEvent(String s, JSONObject object) {
        super.dispatchEvent(s, object);
        for (BaseView child : children) {
            child.dispatchEvent(s, object);
        }
    }

    /**
     * Puts the children's views into the box this container is rooted at; a child container
     * without a view puts its own children's there.
     */
    public void addViewsTo(ViewGroup box) {
        for (BaseView child : children) {
            if (child.getView() != null) {
                box.addView(child.getView());
            } else if (child instanceof ContainerLayout) {
                ((ContainerLayout) child).addViewsTo(box);
            }
        }
    }

    @Override
    public void applyRenderOffset(int width, int height) {
        if (view != null) {
            super.applyRenderOffset(width, height);
            return;
        }
        for (BaseView child : children) {
            child.applyOffset(width, height);
        }
    }

    // Without a view, the size is the largest of the children's, as they lie over each other.
    @Override
    public int getRenderMode() {
        if (view != null) {
            return super.getRenderMode();
        }
        int width = 0;
        for (BaseView child : children) {
            width = Math.max(width, child.getRenderMode());
        }
        return width;
    }

    @Override
    public int getRendererState() {
        if (view != null) {
            return super.getRendererState();
        }
        int height = 0;
        for (BaseView child : children) {
            height = Math.max(height, child.getRendererState());
        }
        return height;
    }

    @Override
    public void layoutChild(boolean changed, int left, int top, int right, int bottom) {
        if (view != null) {
            super.layoutChild(changed, left, top, right, bottom);
            return;
        }
        // The box holds the children's views, so they are placed in its own coordinates.
        for (BaseView child : children) {
            child.dispatchLayout(changed, 0, 0, right - left, bottom - top);
        }
    }
}
