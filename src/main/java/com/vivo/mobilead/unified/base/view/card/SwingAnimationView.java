/*
 * Shows two padded image frames stacked in one container, with caller content placed in the right
 * one, and can tilt them apart as a swing. The constructor sets the scale and then builds both
 * frames from resource bitmaps, with every size multiplied by that scale. startSwing starts two
 * animators that turn the frames in opposite directions over the current duration, and cancelSwing
 * stops both. Only the right-frame animator reports to the inherited listener. Turning animation
 * off sets the duration to zero and starts the swing, so the frames jump straight to their end
 * values.
 */
package com.vivo.mobilead.unified.base.view.card;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;

public class SwingAnimationView extends AnimationContainer {


    private FrameLayout leftFrame;
    
    private FrameLayout rightFrame;
    /**
     * Multiplier for every dp size and for the bitmaps. It stays 0 if only the two-argument
     * constructor runs.
     */
    private float scale;
    /**
     * Animation length in milliseconds. setAnimationEnable(false) sets it to 0, and that value
     * holds for every later swing.
     */
    private int duration = 200;
    /**
     * Animates the right frame and carries the listener. startSwing checks whether it is already
     * running to avoid starting the swing twice.
     */
    private ObjectAnimator frontAnimator;
    private ObjectAnimator backAnimator;

    /**
     * scale must be set before initViews, because initViews multiplies every size by it.
     */
    public SwingAnimationView(Context context, float scale) {
        this(context, null);
        this.scale = scale;
        initViews();
    }

    /**
     * Returns a new filtered bitmap scaled equally on both axes, e.g. 200x300 at scale 0.5 becomes
     * 100x150.
     */
    private Bitmap scaleBitmap(Bitmap origin, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    private void initViews() {
        // With scale 1 these are 24, 268 and 479.3 dp before dip2px. With scale 0.5 they become
        // 12, 134 and 239.65 dp.
        int padding = DensityUtils.dip2px(getContext(), 24 * scale);
        int width = DensityUtils.dip2px(getContext(), 268 * scale);
        int height = DensityUtils.dip2px(getContext(), 479.3f * scale);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                width,
                height
        );
        leftFrame = new FrameLayout(getContext());
        // The image is scaled, but FIT_XY with fixed layout params still stretches it to width by
        // height.
        Bitmap bitmap = ResourceUtils.loadBitmap(getContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 224));
        bitmap = scaleBitmap(bitmap, this.scale);
        ImageView leftIv = new ImageView(getContext());
        leftIv.setScaleType(ImageView.ScaleType.FIT_XY);
        leftIv.setImageBitmap(bitmap);
        leftFrame.addView(leftIv);
        leftIv.setLayoutParams(layoutParams);
        leftFrame.setPadding(padding, padding, padding, padding);
        // The left frame is added first, so the right frame, added later, draws above it in the
        // FrameLayout.
        addView(leftFrame);

        Bitmap bitmap1 = ResourceUtils.loadBitmap(getContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 222));
        bitmap1 = scaleBitmap(bitmap1, this.scale);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                width,
                height
        );
        rightFrame = new FrameLayout(getContext());
        ImageView rightIv = new ImageView(getContext());
        rightIv.setScaleType(ImageView.ScaleType.FIT_XY);
        rightIv.setImageBitmap(bitmap1);
        rightFrame.addView(rightIv);
        rightIv.setLayoutParams(layoutParams1);
        rightFrame.setPadding(padding, padding, padding, padding);
        addView(rightFrame);

    }

    /**
     * Builds no child views, so leftFrame and rightFrame stay null and the swing and content
     * methods return early.
     */
    public SwingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addContentView(View view) {
        // Content can only be added after initViews has created rightFrame.
        if(rightFrame == null || view == null){
            return;
        }
        // At scale 1 the content gets 35.6 dp of padding above and below, and none at the sides.
        int padding = DensityUtils.dip2px(getContext(), 35.6f * scale);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(view);
        frameLayout.setPadding(0, padding, 0, padding);
        rightFrame.addView(frameLayout);
    }

    @Override
    public void startSwing() {

        // A running swing is left alone, so repeated calls do not create new animators.
        if (frontAnimator != null && frontAnimator.isStarted()) {
            return;
        }
        // Only swing while the left frame is not already at either end rotation
        if (leftFrame == null || leftFrame.getRotation() == 5) {
            return;
        }
        if (leftFrame == null || leftFrame.getRotation() == -5) {
            return;
        }

        // Hardware layers are set on both frames before their animators start.
        rightFrame.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
        // The right frame animates a property from 0 to 5.
        frontAnimator = ObjectAnimator.ofFloat(rightFrame, StringDecoder.decode(new byte[]{}, 106), 0f, 5f);
        frontAnimator.setDuration(duration);


        // Only this animator notifies the listener, so callers see the end of the swing through
        // the right frame.
        frontAnimator.addListener(animatorListener);

        leftFrame.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
        // The left frame animates the same kind of change in the opposite direction, from 0 to -5,
        // so the two frames split apart.
        backAnimator = ObjectAnimator.ofFloat(leftFrame, StringDecoder2.decodeAndDecrypt(new byte[]{}, 54), 0f, -5f);
        backAnimator.setDuration(duration);


        frontAnimator.start();
        backAnimator.start();
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        // Only stores the listener. It takes effect when the next startSwing attaches it to a new
        // animator.
        this.animatorListener = listener;
    }

    @Override
    public void cancelSwing() {
        if (frontAnimator != null) {
            frontAnimator.cancel();
            // cancel() already delivers the cancel and end callbacks to the listener before it is
            // detached here.
            frontAnimator.removeListener(animatorListener);
        }
        if (backAnimator != null) {
            backAnimator.cancel();
        }
    }

    @Override
    public void setAnimationEnable(boolean isVideoPlayable) {
        super.setAnimationEnable(isVideoPlayable);
        // With duration 0 the swing finishes at once, so the frames show their end positions
        // without motion.
        if (!isVideoPlayable) {
            duration = 0;
            startSwing();
        }

    }

}
