package app.layout;

import java.util.ArrayList;
import java.util.List;

import dynamic.view.BaseView;

/**
 * A BaseView that holds child BaseViews, in drawing order (the last is on top).
 */
public class ContainerLayout extends BaseView {

    public final List<BaseView> children = new ArrayList<>();

    public int getChildCount() {
        return children.size();
    }

    public BaseView getChild(int index) {
        return children.get(index);
    }
}
