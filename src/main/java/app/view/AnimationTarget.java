package app.view;

/**
 * An element of a button state (Normal or Pressed) that LayoutParser shows and hides.
 */
public interface AnimationTarget {
    void setAlpha(float alpha);

    void setScale(float scale);

    void startAnimation();

    void cancelAnimation();

    void endAnimation();

    void translate(float dx, float dy);
}
