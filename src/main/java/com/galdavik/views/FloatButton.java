/*
 * Inflates a layout and adds it to the screen as a floating window through WindowManager, which
 * the user can drag or tap. The constructor inflates the view and attaches the touch listener to
 * its image. show() installs the WindowManager.LayoutParams that drags later read back and edit,
 * and hide() removes the window. onTouch tells a tap from a drag by distance from the touch-down
 * point, and passes taps to the listener set through setOnClickListener.
 */
package com.galdavik.views;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import app.logging.Logger;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatButton implements View.OnTouchListener {

    private String TAG = StringDecoder.decode(new byte[]{}, 59);

    private WindowManager mWindowManager;
    private View mFloatView;
    private ImageView mImageView;
    private View.OnClickListener mClickListener;
    private boolean isMove;
    private float mLastY;
    private float mLastX;

    /**
     * Subtracted from the raw touch Y during drags, so the window's y follows the finger below the
     * status bar.
     */
    private int mStatusBarHeight;

    private Context mContext;

    public FloatButton(Context context, int layoutId, int imgId) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 51));
        mStatusBarHeight = getStatusBarHeight();
        mFloatView = LayoutInflater.from(mContext).inflate(layoutId, null);
        mImageView = (ImageView) mFloatView.findViewById(imgId);
        mImageView.setOnTouchListener(this);
    }

    /**
     * Looks up a dimension resource by name; getIdentifier returns 0 when nothing matches, so the
     * height stays 0 then.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = mContext.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 121),
                StringDecoder2.decode(new byte[]{}, 175),
                StringDecoder2.decode(new byte[]{}, 211));
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Edits the params already attached by show() and pushes them back, so this only works while
     * the view is added.
     */
    private void updateViewPosition(int x, int y) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) mFloatView.getLayoutParams();
        lp.x = x;
        lp.y = y;
        mWindowManager.updateViewLayout(mFloatView, lp);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers where the press started, because every later move is measured from
                // this point, not from the previous move.
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                // Dims the image while pressed; ACTION_UP restores full opacity.
                mImageView.setAlpha(0.5f);
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();
                // The touch point becomes the window's top-left corner. For example, a finger at
                // raw (300, 500) with a 60-pixel status bar moves the window to (300, 440).
                int y = (int) event.getRawY() - mStatusBarHeight;
                float moveX = event.getRawX() - mLastX;
                float moveY = event.getRawY() - mLastY;
                // Only treat the gesture as a drag once it moves past a small threshold
                if (Math.abs(moveX) > 10 || Math.abs(moveY) > 10) {
                    updateViewPosition(x, y);
                    isMove = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                mImageView.setAlpha(1f);
                // A press that wandered at most 10 pixels on each axis, such as 8 pixels of
                // jitter, still counts as a click.
                if (!isMove) {
                    mClickListener.onClick(v);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the view's own click handling out, so taps reach the caller
        // only through mClickListener.
        return true;
    }

    public void show(int x, int y) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        String model = Build.MODEL;
        Logger.log(TAG, StringDecoder2.decode(new byte[]{}, 77) + model);
        // The window type depends on whether the device model matches one fixed string, compared
        // without regard to case.
        if (model.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 243))) {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }
        lp.format = 1;
        // Not focusable, so key input keeps going to the windows behind the button.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Left and top gravity make x and y offsets from the top-left corner, matching what
        // updateViewPosition writes.
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.x = x;
        lp.y = y;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowManager.addView(mFloatView, lp);
    }

    public ImageView getmImageView() {
        return mImageView;
    }

    public void hide() {
        mWindowManager.removeView(mFloatView);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

}
