/*
 * Its event methods share the signatures of all of AdEventListener's, and it adds onTouchMove and
 * onLoaded to them. Beside the events sit device calls (vibration, sound, sensors), one report
 * call, an activity launch and bitmap calls.
 */
package api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

import bitmap.BitmapSource;

/**
 * The engine host as a scene sees it (AdEngine): device services, images, and the events it
 * passes on to the app.
 */
public interface AdReporter {
    void vibrate(long durationMs);

    void loadSound(String name);

    void playSound(String url, float level, boolean looping, boolean overlap);

    void requestSensor(String action, String[] args);

    /**
     * Takes single URLs for touch, click and impression, a title, and string arrays for renders,
     * replacements, drops and exposes.
     */
    void report(String touchUrl, String[] renders, String clickUrl, String[] replacements, String impressionUrl,
                String title, String[] drops, String[] exposes);

    void onViewCreated(View view, Map params);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onEvent(String name, int level, int x, Map params);

    void onClick(String name, int level, int x, int y, Map params);

    void onTouchDown(MotionEvent event, int level, int y);

    void onTouchMove(MotionEvent event, int level, int y);

    void onTouchUp(MotionEvent event, int level, int y);

    void onDoubleTap(String name, int level, int x, int y, Map params);

    void onLongPress(String name, int level, int x, int y, Map params);

    void onMessage(String name, int level, String value);

    void onComplete();

    void refresh();

    void onLoaded();

    void startActivity(Intent intent);

    void clearBitmaps();

    /**
     * Returns the named image, loaded at the given scale and level, as a BitmapSource.
     */
    BitmapSource loadBitmap(String name, float scale, int level);

    /**
     * Makes a bitmap of the given size and Bitmap.Config.
     */
    BitmapSource createBitmap(int width, int height, Bitmap.Config config);
}
