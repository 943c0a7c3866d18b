package com.zk.adengine.lk_view;

/**
 * The two faces a scene element shows to its scene: a named element that scene commands address,
 * and a touch target.
 */
public interface ViewEventListener {

    /**
     * A named element; commands set its visibility, animation and clickable state to "true",
     * "false" or "toggle" (animation: "play" or "stop").
     */
    interface ViewElement {
        String getName();

        void setVisibility(String state);

        void setAnimation(String state);

        void setClickable(String state);
    }

    /**
     * A touch target; coordinates are in the scene root's pixels.
     */
    interface TouchHandler {
        boolean isDisabled();

        boolean contains(float x, float y);

        void onTouchDown(float x, float y);

        void onTouchMove(float x, float y);

        void onTouchUp(float x, float y);

        void onTouchCancel(float x, float y);

        void onClick();

        void onDoubleClick();
    }
}
