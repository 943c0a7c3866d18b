package dynamic.view;

import app.scratch.ScratchContext;

/**
 * Told about gestures on a view of the tree: whether a gesture config is taken, and when a
 * gesture goes down and up.
 */
public interface GestureListener {

    boolean isAccepted(BaseView view, ScratchContext info);

    void onGestureDown(BaseView view, ScratchContext info);

    void onGestureUp(BaseView view, ScratchContext info);
}
