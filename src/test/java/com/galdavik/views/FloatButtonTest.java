/*
 * Checks FloatButton's touch handling on its image view. Pressing dims the image to half alpha. A
 * press that moves a few pixels and then lifts restores full alpha and fires the click listener
 * exactly once. The constructor takes a layout and a view id from the app's resources, so there is
 * a real image view to touch.
 */
package com.galdavik.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the draggable overlay button (FloatButton); a touch that stays within 10 px is a click. */
@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {

    @Test
    public void aTapWithASmallWobbleIsAClick() {
        Context context = RuntimeEnvironment.getApplication();
        FloatButton button = new FloatButton(context, R.layout.banner_item, R.id.close_button);
        // A one-element array lets the anonymous listener count clicks, since it can only capture
        // effectively final locals.
        final int[] clicks = {0};
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        ImageView image = button.getmImageView();

        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals(0.5f, image.getAlpha(), 0f);
        // The move is 8 px right and 5 px up from the down point. Both are within the allowance,
        // so the gesture still counts as a tap and not a drag.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 108, 95, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 108, 95, 0));

        assertEquals(1, clicks[0]);
        assertEquals(1f, image.getAlpha(), 0f);
    }
}
