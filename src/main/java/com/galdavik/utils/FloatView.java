/*
 * Shows a draggable floating icon in its own window, snaps it to the nearest side edge when
 * released, and after a delay tucks it half off-screen with a tilt. Touches flow through
 * dispatchTouchEvent: a press cancels pending hide tasks and pops the icon back out, moves clamp
 * the window position in layoutUpDate, and a release runs the edge animation and schedules a hide
 * five seconds later. initFloat must run before any touch, popFloat or firstShowFloat, because it
 * creates mFloatLayoutParams. Hide tasks run on a Timer thread, and every window update is posted
 * through MainThreadHandler.
 */
package com.galdavik.utils;

import app.util.MainThreadHandler;
import app.logging.Logger;
import app.nativebridge.SdkCore;
import app.settings.AppSettings;
import app.crypto.StringDecoder;
import crypto.TextDecoder;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 悬浮球
 */
public class FloatView extends RelativeLayout {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 118);
    private static final String KEY_FLOAT_DIRECTION = StringDecoder.decode(new byte[]{}, 4);
    private final static int DEFAULT_FLOAT_SIZE = 150;
    private final static int FLOAT_ICON_MARGIN = 15;
    /**
     * Static, so it is shared by every instance: clearHiddenQeque cancels pending tasks no matter
     * which view scheduled them. Tasks stay queued after they run until the next clear.
     */
    private static ConcurrentLinkedQueue<TimerTask> mHiddenTaskQeque = new ConcurrentLinkedQueue();
    /**
     * Filled only in onLayout, so it is zero before the first layout pass, and edge positions
     * computed earlier treat the view as zero wide.
     */
    public int mWidth;
    /**
     * view总高度
     */
    public int mHeight;
    /**
     * state bar 高度
     */
    private int mStatusBarHeight;
    /**
     * 屏幕宽
     */
    public int mScreenWidth;
    /**
     * 屏幕高
     */
    public int mScreenHeight;
    /**
     * 窗口管理器
     */
    WindowManager mWindowManager;
    /**
     * Null until initFloat. Its x and y are the window's top-left offset in pixels, because
     * initFloat sets gravity to START|TOP.
     */
    WindowManager.LayoutParams mFloatLayoutParams;
    /**
     * 按下时的屏幕坐标
     */
    private int mStartX, mStartY;
    /**
     * Codes read by getFloatPosition. For X, 1 is the right edge, -1 the left edge, any other
     * positive value an absolute x, and anything else 0. Y uses 0, 1 and -1 as centre, top and
     * bottom. The defaults put the icon at the top left.
     */
    private int mFloatDirectionX = -1;
    private int mFloatDirectionY = 1;//0:center,1:top,-1:bottom
    private boolean isDrag = false;//是否在拖动
    /**
     * In pixels, checked against each axis separately.
     */
    private int mTouchSlop = 5;//滑动阀值
    /**
     * -1 means no touch has been seen yet, and isRightFloat then falls back to the window x.
     */
    private float xInScreen = -1;//x in screen
    /**
     * Cleared on every down and move, and set again only by the snap animation. genHiddenTask1
     * hides only when it is true, so a tap without a drag leaves it false and that task does
     * nothing.
     */
    private boolean isWelt = true;//是否完成边缘吸附效果
    private int mWeltMoveDistance = 0;
    private boolean mHidden = false;
    private boolean isMove = false;
    private ImageView mFloatIcon;
    /**
     * One background thread per view. Tasks run off the main thread, which is why they post their
     * work back to it.
     */
    private Timer mTimer = new Timer();
    public float yInView;
    private float xInView;

    public FloatView(Context context) {
        this(context, null);
    }

    /**
     * Cancelling a task that has already run has no effect, so the whole queue can be cancelled
     * blindly before it is emptied.
     */
    private static void clearHiddenQeque() {
        if (mHiddenTaskQeque.isEmpty()) {
            return;
        }
        for (TimerTask task : mHiddenTaskQeque) {
            if (task != null) {
                task.cancel();
            }
        }
        mHiddenTaskQeque.clear();
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getStatusBarHeight returns 0 when the resource is missing, so 100 px is used in its
        // place.
        mStatusBarHeight = getStatusBarHeight();
        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = 100;
        }
        Pair<Integer, Integer> phoneScreenSize = DeviceInfo.getPhysicalScreenSize(context);
        mScreenWidth = phoneScreenSize.first;
        mScreenHeight = phoneScreenSize.second;
        // With the current activity in fullscreen and landscape, the status bar height is added to
        // the width. The landscape branches later subtract mStatusBarHeight from right-edge
        // positions. A null activity skips this.
        if (isHiddenStatusBar(SdkCore.instance().getCurrentActivity()) && isLandscape()) {
            mScreenWidth += mStatusBarHeight;
        }
        Logger.log(StringDecoder.decode(new byte[]{}, 84), TextDecoder.decode(new byte[]{}, 147) + mScreenWidth + StringDecoder.decode(new byte[]{}, 175) + mScreenHeight + StringDecoder.decode(new byte[]{}, 193) + mStatusBarHeight);
        mWindowManager = (WindowManager) getContext().getSystemService(TextDecoder.decode(new byte[]{}, 169));
        setClickable(true);
        mFloatIcon = new ImageView(context);
        mFloatIcon.setImageResource(ResourceIds.getDrawableId(SdkCore.instance().getContext(), StringDecoder.decode(new byte[]{}, 53)));
        // The 15 px margin on every side makes this view 30 px wider and taller than the icon.
        MarginLayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN);
        addView(mFloatIcon, layoutParams);
    }

    /**
     * Parses the stored position string as two integers and puts them in the direction fields.
     * Call it before initFloat or firstShowFloat for it to affect placement. An empty or missing
     * value, or one without the separator, returns early. A result with more than two parts is
     * ignored. A single part throws on split[1], and a non-numeric part throws in valueOf; both
     * are swallowed by the catch and leave the old values in place.
     */
    public void loadFloatInitPosition() {
        String sss = AppSettings.iconName().skipSplash(TextDecoder.decode(new byte[]{}, 71));
        if (TextUtils.isEmpty(sss)) {
            return;
        }
        if (!sss.contains(StringDecoder.decode(new byte[]{}, 125))) return;
        String[] split = sss.split(TextDecoder.decode(new byte[]{}, 72));
        if (split != null && split.length <= 2) {
            try {
                Integer x = Integer.valueOf(split[0]);
                Integer y = Integer.valueOf(split[1]);
                Logger.log(StringDecoder.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 151) + x + StringDecoder.decode(new byte[]{}, 219) + y);
                mFloatDirectionX = x;
                mFloatDirectionY = y;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Built for the release path. It checks isWelt and mHidden on the timer thread and then posts
     * hiddenFloat, which checks isMove and mHidden again on the main thread.
     */
    private TimerTask genHiddenTask1() {
        return new TimerTask() {
            @Override
            public void run() {
                Logger.log(TextDecoder.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 173));
                Logger.log(TextDecoder.decode(new byte[]{}, 52), TextDecoder.decode(new byte[]{}, 243) + isWelt +
                        TextDecoder.decode(new byte[]{}, 202) + isRightFloat() + StringDecoder.decode(new byte[]{}, 158) + mHidden);
                if (isWelt && !mHidden) {
                    MainThreadHandler.post2(new Runnable() {
                        @Override
                        public void run() {
                            hiddenFloat();
                        }
                    });
                }
            }
        };
    }

    /**
     * Posts hiddenFloat without its own check, so only hiddenFloat's isMove and mHidden guard
     * applies.
     */
    private TimerTask genHiddenTask2() {
        return new TimerTask() {
            @Override
            public void run() {
                Logger.log(StringDecoder.decode(new byte[]{}, 77), TextDecoder.decode(new byte[]{}, 238));
                MainThreadHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        hiddenFloat();
                    }
                });
            }
        };
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Looks the dimension up by resource name and returns 0 when no id is found.
        int resourceId = getResources().getIdentifier(
                TextDecoder.decode(new byte[]{}, 141), TextDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 30));
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The params object is shared and mutable, so the window gets whatever values it holds when
     * the runnable runs, not when this was called.
     */
    private void updateViewLayout(final WindowManager.LayoutParams layoutParams) {
        MainThreadHandler.post2(new Runnable() {
            @Override
            public void run() {
                mWindowManager.updateViewLayout(FloatView.this, layoutParams);
            }
        });
    }

    private boolean isHiddenStatusBar(Activity activity) {
        if (activity == null) return false;
        // True only when the fullscreen system UI flag bit is set on the decor view.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN;
    }
    //dispatch => intercept => touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            // Stores the press position, both on screen and inside the view, for the slop test and
            // for dragging. It then cancels pending hides and restores the icon, which also pops
            // it back to the edge.
            case MotionEvent.ACTION_DOWN: {
                isMove = false;
                isWelt = false;
                mStartX = (int) ev.getRawX();
                mStartY = (int) ev.getRawY();
                yInView = ev.getY();
                xInView = ev.getX();
                xInScreen = ev.getRawX();
                Logger.log(StringDecoder.decode(new byte[]{}, 9), TextDecoder.decode(new byte[]{}, 171) + ev.getRawX() + StringDecoder.decode(new byte[]{}, 117) + ev.getRawY() + TextDecoder.decode(new byte[]{}, 59) + ev.getX() + StringDecoder.decode(new byte[]{}, 104) + ev.getY());
                clearHiddenQeque();

                restFloatStatus();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                isWelt = false;
                int dx = (int) ev.getRawX() - mStartX;
                int dy = (int) ev.getRawY() - mStartY;
                // Example: a move of dx 3, dy 4 stays within the slop of 5 and is not a drag,
                // while dx 6 is. Once isDrag is set it stays set until release.
                boolean canDrag = !(Math.abs(dx) <= mTouchSlop && Math.abs(dy) <= mTouchSlop);
                if (canDrag) {
                    isDrag = true;
                    isMove = true;
                    PopWindowHelper.dismissPopWindow();
                }
                Logger.log(TextDecoder.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 134) + isDrag +
                        StringDecoder.decode(new byte[]{}, 150) + ev.getRawX() + TextDecoder.decode(new byte[]{}, 45) + ev.getRawY() + StringDecoder.decode(new byte[]{}, 72) + ev.getX() + TextDecoder.decode(new byte[]{}, 165) + ev.getY());
                // layoutUpDate changes nothing unless dragging, but a layout update is still
                // posted on every move.
                layoutUpDate(ev);
                updateViewLayout(mFloatLayoutParams);
                xInScreen = ev.getRawX();
                mHidden = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                isMove = false;
                xInScreen = ev.getRawX();
                // Only a real drag snaps to an edge. A plain tap keeps its current x.
                if (isDrag) {
                    //无缝吸附效果
                    startAnim();
                    isDrag = false;
                }
                Logger.log(TextDecoder.decode(new byte[]{}, 146), TextDecoder.decode(new byte[]{}, 192) + ev.getRawX() + TextDecoder.decode(new byte[]{}, 143) + ev.getRawY() + TextDecoder.decode(new byte[]{}, 158) + ev.getX() + TextDecoder.decode(new byte[]{}, 15) + ev.getY());
                //启动隐藏柄任务
                TimerTask t = genHiddenTask1();
                mHiddenTaskQeque.add(t);
                mTimer.schedule(t, 5 * 1000);
                break;
            }
        }
        // Always passes the event on, so clicks still reach the view's own handling.
        return super.dispatchTouchEvent(ev);
    }

    private void layoutUpDate(MotionEvent event) {
        if (!isDrag) {
            return;
        }
        // Subtracting the touch offset inside the view keeps the grabbed point under the finger.
        // Example: raw x 500 with xInView 40 gives a window x of 460.
        int dx = (int) (event.getRawX() - xInView);//屏幕坐标-视图内坐标
        int dy = (int) (event.getRawY() - yInView);//屏幕坐标-视图内坐标
        int topMost;
        // Example: a 1920 px screen, a 180 px view and a 300 px pop menu give a lowest y of 1920 -
        // 180 - 100 = 1640.
        int maxMoveHeight = mScreenHeight - mHeight - PopWindowHelper.getPopMenuHeight() / 3;
        int maxMoveWidth = mScreenWidth - mWidth;
        /**
         * 移动过程真实范围
         */
        if (isLandscape()) {
            topMost = mStatusBarHeight;
            Logger.log(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 101) + dy + TextDecoder.decode(new byte[]{}, 165) + dx + StringDecoder.decode(new byte[]{}, 242) + topMost + TextDecoder.decode(new byte[]{}, 214) + maxMoveHeight);
        } else {
            // In portrait the top limit also leaves a quarter of the pop menu height. Example: 100
            // + 300 / 4 = 175.
            topMost = mStatusBarHeight + PopWindowHelper.getPopMenuHeight() / 4;
            Logger.log(StringDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 31) + dy + TextDecoder.decode(new byte[]{}, 75) + dx + StringDecoder.decode(new byte[]{}, 77) + topMost + TextDecoder.decode(new byte[]{}, 19) + maxMoveHeight);
        }
        // The top limit is tested first, so if it is at or above the bottom limit the top wins.
        if (dy <= topMost) {
            dy = topMost;
        } else if (dy >= maxMoveHeight) {
            dy = maxMoveHeight;
        }
        // Keeps the whole view on screen horizontally, from 0 to mScreenWidth - mWidth.
        if (dx < 0) {
            dx = 0;
        } else if (dx > maxMoveWidth) {
            dx = maxMoveWidth;
        }
        mFloatLayoutParams.x = dx;
        mFloatLayoutParams.y = dy;
    }

    /**
     * 启动伸出效果
     */
    private void popFloat() {
        // Side comes from isRightFloat. A hidden icon is always moved fully back in, and a visible
        // one only when it lies past its edge position.
        if (isRightFloat()) {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            } else {
                if (mFloatLayoutParams.x < (mScreenWidth - mWidth)) {
                    mFloatLayoutParams.x = mScreenWidth - mWidth;
                }
            }
            // Applied after the x is set, so it holds steady. Example: screen 2340, view 180,
            // status bar 80 gives 2160 - 80 = 2080. If x is already 2080, it is raised to 2160 and
            // lowered to 2080 again.
            if (isLandscape()) {
                mFloatLayoutParams.x -= mStatusBarHeight;
            }
        } else {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = 0;
            } else {
                if (mFloatLayoutParams.x > 0) {
                    mFloatLayoutParams.x = 0;
                }
            }
        }
        Logger.log(StringDecoder.decode(new byte[]{}, 250), TextDecoder.decode(new byte[]{}, 61) + mFloatLayoutParams.x);
        updateViewLayout(mFloatLayoutParams);

    }

    /**
     * 延迟隐藏悬浮球
     */
    public void hiddenFloat2(long showWeltDelay) {
        // The delay is in milliseconds, and the task is queued so the next press cancels it.
        // Timer.schedule rejects a negative delay.
        TimerTask t = genHiddenTask2();
        mHiddenTaskQeque.add(t);
        mTimer.schedule(t, showWeltDelay);
    }

    /**
     * 恢复隐藏中的悬浮球
     */
    private void restFloatStatus() {
        // Undoes the alpha and rotation set by hiddenFloat before moving the icon back out.
        mFloatIcon.setAlpha(1f);
        mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
        mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
        mFloatIcon.setRotation(0);
        Logger.log(TextDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 85) + mHidden + StringDecoder.decode(new byte[]{}, 17) + isRightFloat());
        popFloat();
    }

    /**
     * 隐藏悬浮球
     */
    private void hiddenFloat() {
        Logger.log(TextDecoder.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 70) + isMove + TextDecoder.decode(new byte[]{}, 167) + mHidden);
        // Does nothing while a finger is dragging or when the icon is already tucked away.
        if (isMove || mHidden) return;
        Logger.log(TextDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 214) + mWidth + TextDecoder.decode(new byte[]{}, 145) + (mWidth / 2));
        PopWindowHelper.dismissPopWindow();
        // Dims the icon and rotates it 45 degrees about its centre, tilting it toward the edge it
        // is hiding in.
        mFloatIcon.setAlpha(0.8f);
        mHidden = true;
        if (isRightFloat()) {
            mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
            mFloatIcon.setRotation(-45);
            if (isLandscape()) {
                // Pushes half the view past the right edge. Example: 1080 - 180 / 2 = 990. In
                // landscape the status bar height is also subtracted.
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2 - mStatusBarHeight;
            } else {
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2;
            }
            Logger.log(TextDecoder.decode(new byte[]{}, 27), TextDecoder.decode(new byte[]{}, 23) + mFloatLayoutParams.x + StringDecoder.decode(new byte[]{}, 23) + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        } else {
            mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
            mFloatIcon.setRotation(45);
            // Half the view sits left of the screen. Example: a 180 px view gives x = -90.
            // FLAG_LAYOUT_NO_LIMITS allows the negative offset.
            mFloatLayoutParams.x = -(mWidth / 2);
            Logger.log(StringDecoder.decode(new byte[]{}, 204), TextDecoder.decode(new byte[]{}, 224) + mFloatLayoutParams.x + StringDecoder.decode(new byte[]{}, 208) + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        }
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isHidden() {
        return mHidden;
    }

    /**
     * Compares against half the screen using integer division. After any touch it uses the last
     * touch x; before that it uses the window x.
     */
    public boolean isRightFloat() {
        if (xInScreen != -1) {
            return xInScreen > mScreenWidth / 2;
        } else {
            return mFloatLayoutParams.x > mScreenWidth / 2;
        }
    }

    /**
     * Undoes the INVISIBLE set by initFloat, changes the icon image and places the window again
     * from the direction fields. A loadFloatInitPosition call made after initFloat takes effect
     * here.
     */
    public void firstShowFloat() {
        setVisibility(View.VISIBLE);
        setClickable(true);
        mFloatIcon.setImageResource(ResourceIds.getDrawableId(SdkCore.instance().getContext(), TextDecoder.decode(new byte[]{}, 214)));
        Pair<Integer, Integer> position = getFloatPosition();
        mFloatLayoutParams.x = position.first;
        mFloatLayoutParams.y = position.second;
        updateViewLayout(mFloatLayoutParams);
    }

    /**
     * 无缝吸附效果
     */
    private void startAnim() {
        final ValueAnimator animator;
        // The side is chosen from the window's x, not from the touch x that isRightFloat uses.
        if (mFloatLayoutParams.x < mScreenWidth / 2) {//左侧，伸出.
            mWeltMoveDistance = 0;
            Logger.log(StringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 52) + mWeltMoveDistance);
            animator = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        } else {//右侧
            if (isLandscape()) {
                // The landscape target is reduced by the status bar height, matching popFloat and
                // hiddenFloat.
                mWeltMoveDistance = mScreenWidth - mWidth - mStatusBarHeight;
            } else {
                mWeltMoveDistance = mScreenWidth - mWidth;
            }
            Logger.log(StringDecoder.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 124) + mWeltMoveDistance);
            animator = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        }
        // Runs for 200 ms. Each frame writes the animated x into the shared params and posts a
        // window update.
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Set on the first frame rather than at the end, so the five-second hide task sees
                // it as soon as the animation starts.
                isWelt = true;
                mFloatLayoutParams.x = (Integer) animation.getAnimatedValue();
                updateViewLayout(mFloatLayoutParams);
            }
        });
        animator.start();
    }

    public Pair<Integer, Integer> getFloatPosition() {
        //获取默认状态x,y
        Logger.log(StringDecoder.decode(new byte[]{}, 106), TextDecoder.decode(new byte[]{}, 234) + mFloatDirectionX + TextDecoder.decode(new byte[]{}, 109) + mFloatDirectionY);
        int x;
        int y;
        // Example with a 1080 px screen and a 180 px view: X 1 gives 900, X 300 gives 300 and X -5
        // gives 0. When called from initFloat, mWidth is still 0 before layout, so X 1 gives 1080.
        if (mFloatDirectionX == 1) {
            x = mScreenWidth - mWidth;
        } else if (mFloatDirectionX == -1) {
            x = 0;
        } else {
            if (mFloatDirectionX > 0) {//other x
                x = mFloatDirectionX;
            } else {
                x = 0;
            }
        }
        // Example with a 1920 px screen: Y 0 gives 960, Y 1 gives 192 (plus the status bar in
        // landscape), and Y -1 gives 1728 (1536 in landscape). Zero or negative values outside
        // these codes fall back to 192.
        if (mFloatDirectionY == 0) {
            y = (int) (mScreenHeight * 0.5);
        } else if (mFloatDirectionY == 1) {
            y = (int) (mScreenHeight * 0.1);
            if (isLandscape()) {
                y += mStatusBarHeight;
            }
        } else if (mFloatDirectionY == -1) {
            y = (int) (mScreenHeight * 0.9);
            if (isLandscape()) {
                y = (int) (mScreenHeight * 0.8);
            }
        } else {
            if (mFloatDirectionY > 0) {
                y = mFloatDirectionY;//other y
            } else {
                y = (int) (mScreenHeight * 0.1);
            }
        }
        Logger.log(TextDecoder.decode(new byte[]{}, 249), TextDecoder.decode(new byte[]{}, 60) + x + TextDecoder.decode(new byte[]{}, 44) + y);
        return new Pair<Integer, Integer>(x, y);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Records the real laid-out size, which the clamping, hiding and snapping math relies on.
        mWidth = getWidth();
        mHeight = getHeight();
    }

    public void initFloat(int width, int height) {
        // Panel window that takes no focus. Not touch-modal, so touches outside it go to the
        // windows behind. Without limits, so it can sit partly off-screen when hidden.
        mFloatLayoutParams = new WindowManager.LayoutParams(
                width,
                height,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888);
        mFloatLayoutParams.gravity = Gravity.START | Gravity.TOP;
        Pair<Integer, Integer> position = getFloatPosition();
        mFloatLayoutParams.x = position.first;
        mFloatLayoutParams.y = position.second;
        mWindowManager.addView(this, mFloatLayoutParams);
        // Posted to run after the view is attached, so the window exists but stays invisible until
        // firstShowFloat.
        post(new Runnable() {
            @Override
            public void run() {
                Logger.log(TextDecoder.decode(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 20));
                setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Returns the stored code or absolute y, not the computed position.
     */
    public int getFloatDirectionY() {
        return mFloatDirectionY;
    }

    /**
     * Returns the stored code or absolute x, not the computed position.
     */
    public int getFloatDirectionX() {
        return mFloatDirectionX;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
