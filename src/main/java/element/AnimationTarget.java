package element;

import engine.AdContext;

/**
 * A scene element as its keyframe animations and its button state (LayoutParser) drive it:
 * alpha, size, rotation, scale, offset, and its own animations.
 */
public interface AnimationTarget {
    AdContext getRoot();

    void setAlpha(float alpha);

    void setSize(float width, float height);

    void setRotation(float rotation);

    void setScale(float scale);

    void translate(float dx, float dy);

    // Starts the element's animations.
    void startAnimation();

    // Rewinds them to their first frame.
    void cancelAnimation();

    // Stops them where they are.
    void endAnimation();
}
