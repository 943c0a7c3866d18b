package api;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

/**
 * What the host app hears from an AdEngine scene: its view, touches, clicks, messages and the end
 * of loading.
 */
public interface AdEventListener {
    void onViewCreated(View view, Map params);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onEvent(String name, int level, int x, Map params);

    void onClick(String name, int level, int x, int y, Map params);

    void onDoubleTap(String name, int level, int x, int y, Map params);

    void onLongPress(String name, int level, int x, int y, Map params);

    void onTouchDown(MotionEvent event, int level, int y);

    void onTouchUp(MotionEvent event, int level, int y);

    void onMessage(String name, int level, String value);

    void loadSound(String name);

    void onComplete();

    void refresh();
}
