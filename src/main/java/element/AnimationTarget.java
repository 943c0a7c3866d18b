package element;

import engine.AdContext;

/**
 * What a keyframe animation drives: alpha, size and rotation of one scene element.
 */
public interface AnimationTarget {
    AdContext getRoot();

    void setAlpha(float alpha);

    void setSize(float width, float height);

    void setRotation(float rotation);
}
