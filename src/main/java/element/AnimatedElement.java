package element;

import engine.AdContext;

/**
 * What a PositionAnimation drives: the position of one scene element.
 */
public interface AnimatedElement {
    AdContext getRoot();

    void setPosition(float x, float y);
}
