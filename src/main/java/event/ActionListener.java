package event;

import com.zk.adengine.lk_view.ViewEventListener;

import element.AnimatedElement;
import element.AnimationTarget;

import engine.AdContext;

/**
 * A group element of an XML scene: what its animations, its parent and the scene's commands do
 * to it.
 */
public interface ActionListener extends AnimationTarget, AnimatedElement, ViewEventListener.ViewElement {
    String getName();

    AdContext getRoot();

    void start();

    void play();

    void stop();

    void dispatchEvent(String event);

    void setVisible(float value);

    void setVisibility(float visibility);

    void setOffset(float x, float y);

    void setRotationX(float value);

    void setRotationY(float value);

    void setProperty(String name, float value);

    void onLayoutChanged(float width, float height);
}
